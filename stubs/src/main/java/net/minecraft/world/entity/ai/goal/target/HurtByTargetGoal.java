// Host stand-in.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.*;

// Turns on the last living attacker.
public class HurtByTargetGoal extends TargetGoal {
    public HurtByTargetGoal(Mob mob) { super(mob); }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_21188_();
        // Skips the game's hurt-time and can-attack checks.
        return attacker != null && attacker.m_6084_() && attacker != f_26135_.m_5448_();
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(f_26135_.m_21188_()); }
}
