// Host stand-in.
package net.minecraft.world.entity.ai.goal;

// Only target goals act here (see Mob).
public abstract class Goal {
    public boolean m_8036_() { return false; }
    public void m_8056_() {}
}
