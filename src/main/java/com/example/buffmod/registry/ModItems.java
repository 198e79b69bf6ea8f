/*
 * Registers thirteen items through item(), each a bare Item with default properties named
 * buffmod:<name>. The static fields fill ITEMS when the class first loads, which happens when
 * BuffMod reads ITEMS, so every entry is queued before ITEMS.register hands them to the bus.
 */
package com.example.buffmod.registry;

import com.example.buffmod.BuffMod;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, BuffMod.MODID);

    /**
     * The tests expect these four pieces on the skeleton boss, and the helmet and sword on the
     * effect master's illusions.
     */
    public static final RegistryObject<Item> RENATION_HELMET = item("renation_helmet");
    public static final RegistryObject<Item> RENATION_CHESTPLATE = item("renation_chestplate");
    public static final RegistryObject<Item> RENATION_LEGGINGS = item("renation_leggings");
    public static final RegistryObject<Item> RENATION_BOOTS = item("renation_boots");
    public static final RegistryObject<Item> RENATION_SWORD = item("renation_sword");
    public static final RegistryObject<Item> GAZE_HELMET = item("gaze_helmet");
    public static final RegistryObject<Item> GAZE_CHESTPLATE = item("gaze_chestplate");
    public static final RegistryObject<Item> GAZE_LEGGINGS = item("gaze_leggings");
    public static final RegistryObject<Item> GAZE_BOOTS = item("gaze_boots");
    /**
     * The effect master holds this sword in its main hand and the ring below in its off hand,
     * going by its spawn test.
     */
    public static final RegistryObject<Item> TUCAMENTU_SWORD = item("tucamentu_sword");
    public static final RegistryObject<Item> RING_OF_OTHER_LIFE = item("ring_of_other_life");
    public static final RegistryObject<Item> PHANTOM_STAFF = item("phantom_staff");
    public static final RegistryObject<Item> SEE_YOU = item("see_you");

    // Plain items: the bosses only wear, wield and drop them.
    private static RegistryObject<Item> item(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }
}
