// Host stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Monster extends Mob {
    protected Monster(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_33035_() {
        return new AttributeSupplier.Builder()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22277_, 16.0D)
            .m_22268_(Attributes.f_22281_, 2.0D);
    }

    // The last attacker, else the nearest player.
    @Override
    protected void m_8099_() {
        // Every monster gets these here; in the game each kind adds its own.
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
}
