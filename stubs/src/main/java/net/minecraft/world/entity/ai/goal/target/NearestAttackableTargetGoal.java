// Host stand-in.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;

// Without a living target: the nearest one of the class within FOLLOW_RANGE.
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetClass;
    private T found;

    /**
     * mustSee is ignored, so hidden targets count too; the game needs line of sight when it is
     * set.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetClass, boolean mustSee) {
        super(mob);
        this.targetClass = targetClass;
    }

    @Override
    public boolean m_8036_() {
        if (f_26135_.m_5448_() != null && f_26135_.m_5448_().m_6084_()) return false;
        double range = f_26135_.m_21133_(Attributes.f_22277_);
        found = f_26135_.m_9236_().m_6443_(targetClass, f_26135_.m_20191_().m_82400_(range),
                e -> e != f_26135_ && e.m_6084_() && e.m_20270_(f_26135_) <= range)
            .stream().min(Comparator.comparingDouble(e -> e.m_20270_(f_26135_))).orElse(null);
        return found != null;
    }

    @Override
    public void m_8056_() { f_26135_.m_6710_(found); }
}
