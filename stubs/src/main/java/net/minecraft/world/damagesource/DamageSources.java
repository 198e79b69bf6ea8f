// Host stand-in.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269383_(Entity skull, Entity owner) { return new DamageSource(skull, owner); }
    public DamageSource m_269425_() { return new DamageSource(null, null); }
}
