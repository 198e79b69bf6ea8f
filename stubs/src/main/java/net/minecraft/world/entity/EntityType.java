// Host stand-in.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = new EntityType<>(Zombie::new, 0.6F, 1.95F, Monster.m_33035_().m_22265_());
    public static final EntityType<Skeleton> f_20524_ = new EntityType<>(Skeleton::new, 0.6F, 1.99F, Skeleton.m_32166_().m_22265_());
    public static final EntityType<Stray> f_20481_ = new EntityType<>(Stray::new, 0.6F, 1.99F, Skeleton.m_32166_().m_22265_());
    public static final EntityType<WitherSkeleton> f_20497_ = new EntityType<>(WitherSkeleton::new, 0.7F, 2.4F, Skeleton.m_32166_().m_22265_());

    private final BiFunction<EntityType<T>, Level, T> factory;
    final float width, height;
    public AttributeSupplier attributes;

    public EntityType(BiFunction<EntityType<T>, Level, T> factory, float width, float height, AttributeSupplier attributes) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributes = attributes;
    }

    public T m_20615_(Level level) { return factory.apply(this, level); }

    // The spawn path of /summon: create, fill the spawn equipment, add.
    public T m_262496_(ServerLevel level, BlockPos pos) {
        T entity = m_20615_(level);
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (entity instanceof Mob mob) mob.m_213945_(level.m_213780_(), new DifficultyInstance());
        level.m_7967_(entity);
        return entity;
    }

    public static class Builder<T extends Entity> {
        private final BiFunction<EntityType<T>, Level, T> factory;
        private float width = 1.0F, height = 1.0F;

        private Builder(BiFunction<EntityType<T>, Level, T> factory) { this.factory = factory; }

        public static <T extends Entity> Builder<T> m_20704_(BiFunction<EntityType<T>, Level, T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Built types carry no attributes, so constructing a living entity of one throws until
         * attributes is set; the game looks them up in registered defaults instead.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, width, height, null); }
    }
}
