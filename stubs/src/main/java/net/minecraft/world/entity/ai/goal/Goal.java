// Host stand-in (Minecraft/Forge).
package net.minecraft.world.entity.ai.goal;

// Kept by its selector; only target goals act here (see Mob), the others do nothing.
public abstract class Goal {
    public boolean m_8036_() { return false; }
    public void m_8056_() {}
}
