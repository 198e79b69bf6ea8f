// Host stand-in.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { RED, PURPLE }
    public enum BossBarOverlay { PROGRESS }

    private float progress = 1.0F;
    private boolean darkenScreen;

    /**
     * Drops name, color and overlay, which Minecraft's BossEvent keeps.
     */
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {}

    public float m_142717_() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }
    public boolean m_18864_() { return darkenScreen; }
    public BossEvent m_8321_(boolean darken) { darkenScreen = darken; return this; }
}
