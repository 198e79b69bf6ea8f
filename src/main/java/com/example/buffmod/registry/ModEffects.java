/*
 * Registers two harmful effects: PURE_DAMAGE works through its per-tick hooks, while
 * ANTIREGENERATION has no tick behaviour and acts only through onLivingHeal, which BuffMod adds to
 * the Forge bus.
 */
package com.example.buffmod.registry;

import com.example.buffmod.BuffMod;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, BuffMod.MODID);

    // Its holder cannot heal (see onLivingHeal).
    public static final RegistryObject<MobEffect> ANTIREGENERATION = EFFECTS.register("antiregeneration",
        () -> new MobEffect(MobEffectCategory.HARMFUL, 0x8B0000) {});

    // Once a second, amplifier + 1 magic damage, which armour does not stop.
    public static final RegistryObject<MobEffect> PURE_DAMAGE = EFFECTS.register("pure_damage",
        () -> new MobEffect(MobEffectCategory.HARMFUL, 0x4B0082) {
            @Override
            public void m_6742_(LivingEntity entity, int amplifier) {
                entity.m_6469_(entity.m_269291_().m_269425_(), amplifier + 1);
            }

            @Override
            public boolean m_6584_(int duration, int amplifier) {
                // The game calls the tick hook only on remaining durations divisible by 20, so a
                // 200-tick effect hits at 200, 180 and so on down to 20, ten times.
                return duration % 20 == 0;
            }
        });

    public static void onLivingHeal(LivingHealEvent event) {
        if (event.getEntity().m_21023_(ANTIREGENERATION.get())) {
            // Cancelling stops this heal entirely: a holder at 119 health healed by 50 stays at
            // 119.
            event.setCanceled(true);
        }
    }
}
