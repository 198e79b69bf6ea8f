// Host stand-in.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

// Flat ground: solid below y = 0, air from y = 0 up.
public abstract class Level {
    public enum ExplosionInteraction { NONE }

    private static final BlockState AIR = new BlockState(true), SOLID = new BlockState(false);
    public final boolean f_46443_ = false;
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random;
    private final Difficulty difficulty;

    protected Level(long seed, Difficulty difficulty) {
        this.random = RandomSource.m_216335_(seed);
        this.difficulty = difficulty;
    }

    public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return random; }
    public Difficulty m_46791_() { return difficulty; }
    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() < 0 ? SOLID : AIR; }

    public boolean m_7967_(Entity entity) {
        for (Entity e : entities) {
            if (entity instanceof ServerPlayer player) e.m_6457_(player);
            if (e instanceof ServerPlayer player) entity.m_6457_(player);
        }
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    // Hurts each living entity within twice the power, less the farther it is, sparing the source.
    public void m_254849_(@Nullable Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        double radius = power * 2.0;
        for (LivingEntity e : m_6443_(LivingEntity.class, new AABB(x, y, z, x, y, z).m_82400_(radius), e -> e != source)) {
            double dx = e.m_20185_() - x, dy = e.m_20186_() - y, dz = e.m_20189_() - z;
            double impact = 1.0 - Math.sqrt(dx * dx + dy * dy + dz * dz) / radius;
            // Unlike the game, blocks in the way do not lessen this damage, and nobody is pushed
            // back.
            if (impact > 0) e.m_6469_(new DamageSource(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * radius + 1.0));
        }
    }
}
