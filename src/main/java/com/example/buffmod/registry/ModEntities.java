/*
 * Declares the four entity types, all in the MONSTER category, under the mod id; their suppliers
 * run when Forge fires registration for ENTITIES, which BuffMod attaches to the mod bus, and
 * BuffMod's attribute listener gives each of them attributes.
 */
package com.example.buffmod.registry;

import com.example.buffmod.BuffMod;
import com.example.buffmod.entity.BloodWitchEntity;
import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.entity.ExplodingPhantomEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * Declared first because static fields initialise top to bottom; the register calls below
     * would otherwise find ENTITIES null.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, BuffMod.MODID);

    /**
     * The registry name is joined to the mod id, so this type becomes buffmod:boss_skeleton; get()
     * on the RegistryObject fails until that registration has run.
     */
    public static final RegistryObject<EntityType<BossSkeletonEntity>> BOSS_SKELETON = ENTITIES.register("boss_skeleton",
        () -> EntityType.Builder.m_20704_(BossSkeletonEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("boss_skeleton"));
    public static final RegistryObject<EntityType<EffectMasterEntity>> EFFECT_MASTER = ENTITIES.register("effect_master",
        () -> EntityType.Builder.m_20704_(EffectMasterEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("effect_master"));
    public static final RegistryObject<EntityType<BloodWitchEntity>> BLOOD_WITCH = ENTITIES.register("blood_witch",
        () -> EntityType.Builder.m_20704_(BloodWitchEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("blood_witch"));
    public static final RegistryObject<EntityType<ExplodingPhantomEntity>> EXPLODING_PHANTOM = ENTITIES.register("exploding_phantom",
        () -> EntityType.Builder.m_20704_(ExplodingPhantomEntity::new, MobCategory.MONSTER).m_20699_(0.9F, 0.5F).m_20712_("exploding_phantom"));
}
