// Host stand-in.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

// Flies straight, no gravity or spread, and is gone after a hit or 100 ticks.
public abstract class Projectile extends Entity {
    private static final EntityType<Projectile> TYPE = new EntityType<>(null, 0.5F, 0.5F, null);
    private Entity owner;
    private double dx, dy, dz;

    protected Projectile(Level level) { super(TYPE, level); }

    public void m_5602_(@Nullable Entity owner) { this.owner = owner; }
    @Nullable public Entity m_19749_() { return owner; }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        dx = x / length * velocity;
        dy = y / length * velocity;
        dz = z / length * velocity;
    }

    protected void m_5790_(EntityHitResult result) {}

    @Override
    public void m_8119_() {
        // Ten steps, so that no box on the way is skipped.
        for (int step = 1; step <= 10; step++) {
            double x = m_20185_() + dx * step / 10, y = m_20186_() + dy * step / 10, z = m_20189_() + dz * step / 10;
            // Each step tests a single point, so a hit needs a box that holds one; the game sweeps
            // the projectile's own box along the path.
            for (LivingEntity hit : m_9236_().m_6443_(LivingEntity.class, new AABB(x, y, z, x, y, z), e -> e != owner && e.m_6084_())) {
                m_5790_(new EntityHitResult(hit));
                m_146870_();
                return;
            }
        }
        m_6034_(m_20185_() + dx, m_20186_() + dy, m_20189_() + dz);
        if (f_19797_ > 100) m_146870_();
    }
}
