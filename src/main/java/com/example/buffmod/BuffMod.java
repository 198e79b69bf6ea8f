/*
 * Entry point the mod loader builds: the constructor hands the item, effect and entity-type
 * deferred registers to the mod event bus, then adds two listeners, one on that bus to give the
 * four entity types their attribute sets and one on the Forge game bus to cancel heals.
 */
package com.example.buffmod;

import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Witch;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(BuffMod.MODID)
public class BuffMod {
    public static final String MODID = "buffmod";

    public BuffMod() {
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEffects.EFFECTS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        // Forge needs an attribute supplier for each living entity type, and spawning a living
        // type that has none fails, so every type in ModEntities must get an entry in
        // onAttributeCreation.
        modBus.addListener(this::onAttributeCreation);
        MinecraftForge.EVENT_BUS.addListener(ModEffects::onLivingHeal);
    }

    private void onAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.BOSS_SKELETON.get(), BossSkeletonEntity.m_32166_().m_22265_());
        event.put(ModEntities.EFFECT_MASTER.get(), EffectMasterEntity.createAttributes().m_22265_());
        // BLOOD_WITCH takes Witch's builder and EXPLODING_PHANTOM the plain Monster one, not
        // builders of their own.
        event.put(ModEntities.BLOOD_WITCH.get(), Witch.m_34155_().m_22265_());
        event.put(ModEntities.EXPLODING_PHANTOM.get(), Monster.m_33035_().m_22265_());
    }
}
