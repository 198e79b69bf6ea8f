// Host stand-in.
package net.minecraft.world.entity.projectile;

import java.util.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class Arrow extends Projectile {
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(Level level, double x, double y, double z) {
        super(level);
        m_6034_(x, y, z);
    }

    public Arrow(Level level, LivingEntity shooter) {
        this(level, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    public void m_36870_(MobEffectInstance effect) { effects.add(effect); }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Every hit deals a flat 2 here; the game scales an arrow's damage by its speed.
        if (result.m_82443_() instanceof LivingEntity target && target.m_6469_(new DamageSource(this, m_19749_()), 2.0F)) {
            for (MobEffectInstance e : effects) target.m_7292_(new MobEffectInstance(e.m_19544_(), e.m_19557_(), e.m_19564_()));
        }
    }
}
