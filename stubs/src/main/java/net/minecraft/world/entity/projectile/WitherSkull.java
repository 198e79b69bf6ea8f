// Host stand-in.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class WitherSkull extends Projectile {
    public WitherSkull(Level level, LivingEntity owner, double xPower, double yPower, double zPower) {
        super(level);
        m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        m_5602_(owner);
        m_6686_(xPower, yPower, zPower, 1.0F, 0.0F);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Unlike the game, no effect and no blast follow the hit.
        if (result.m_82443_() instanceof LivingEntity target) target.m_6469_(m_269291_().m_269383_(this, m_19749_()), 8.0F);
    }
}
