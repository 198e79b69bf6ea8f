// Host stand-in.
package net.minecraft.world.entity;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("no attributes for this type");
        health = m_21233_();
    }

    public double m_21133_(Attribute attribute) { return m_6095_().attributes.m_22245_(attribute); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public boolean m_21224_() { return health <= 0.0F; }

    @Override
    public boolean m_6084_() { return super.m_6084_() && !m_21224_(); }

    /**
     * Damage comes straight off health here, with none of the game's armor, resistance or short
     * immunity after a hit.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || m_21224_()) return false;
        m_21153_(health - amount);
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        if (m_21224_()) {
            int looting = source.m_7639_() instanceof LivingEntity killer ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, killer.m_21205_()) : 0;
            m_7472_(source, looting, source.m_7639_() != null);
        }
        return true;
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}

    /**
     * Unlike the game, which heals only while health is above zero, this also raises a dead
     * entity.
     */
    public void m_5634_(float amount) {
        LivingHealEvent event = MinecraftForge.EVENT_BUS.post(new LivingHealEvent(this, amount));
        if (!event.isCanceled()) m_21153_(health + event.getAmount());
    }

    public boolean m_7327_(Entity target) {
        return target instanceof LivingEntity living
            && living.m_6469_(new DamageSource(this, this), (float) m_21133_(Attributes.f_22281_));
    }

    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(@Nullable LivingEntity mob) { lastHurtByMob = mob; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public RandomSource m_217043_() { return f_19796_; }

    public boolean m_7292_(MobEffectInstance effect) {
        // A new effect of a kind already held replaces the old one outright; the game keeps the
        // stronger or longer of the two.
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public void m_21195_(MobEffect effect) { effects.remove(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The dead leave the level on their next tick.
        if (m_21224_()) {
            m_146870_();
            return;
        }
        for (MobEffectInstance effect : new ArrayList<>(effects.values())) {
            if (!effect.m_19552_(this)) effects.remove(effect.m_19544_(), effect);
        }
    }
}
