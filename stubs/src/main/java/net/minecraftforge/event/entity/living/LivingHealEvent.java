// Host stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.*;

public class LivingHealEvent extends Event implements ICancellableEvent {
    private final LivingEntity entity;
    /**
     * Final with no setter here, unlike Forge, where listeners may change the amount.
     */
    private final float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public LivingEntity getEntity() { return entity; }
    public float getAmount() { return amount; }
}
