// Host stand-in.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        // The ambient and display flags are dropped here, where the game keeps them on the
        // instance.
        this(effect, duration, amplifier);
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }

    // One tick of the effect on its holder; false once it has run out.
    public boolean m_19552_(LivingEntity holder) {
        if (effect.m_6584_(duration, amplifier)) effect.m_6742_(holder, amplifier);
        return --duration > 0;
    }
}
