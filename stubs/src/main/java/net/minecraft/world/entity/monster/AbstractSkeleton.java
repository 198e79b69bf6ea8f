// Host stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_32166_() { return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D); }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    // The bow goal: with a living target and a bow in hand, a shot every 20 ticks.
    @Override
    public void m_8119_() {
        super.m_8119_();
        LivingEntity target = m_5448_();
        if (!m_213877_() && target != null && target.m_6084_() && m_21205_().m_41720_() == Items.f_42411_ && f_19797_ % 20 == 0) {
            m_6504_(target, 1.0F);
        }
    }

    // The host's own skeletons' shot is left out: only the mod's skeletons shoot here.
    @Override
    public void m_6504_(LivingEntity target, float power) {}
}
