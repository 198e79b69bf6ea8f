/*
 * A phantom whose landed attack ends in an explosion at its own position, after which it removes
 * itself; setOwner picks the entity named as the blast's source.
 */
package com.example.buffmod.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;

public class ExplodingPhantomEntity extends Phantom {

    /**
     * Null until setOwner runs; a null owner gives a blast with no source entity.
     */
    @Nullable
    private LivingEntity owner;

    public ExplodingPhantomEntity(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner;
    }

    // A landed attack blows it up where it is; the owner is the blast's source and is spared.
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        if (hit) {
            // NONE as the interaction leaves blocks intact, so only entities feel the power-3
            // blast.
            this.m_9236_().m_254849_(owner, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
            this.m_146870_();
        }
        return hit;
    }
}
