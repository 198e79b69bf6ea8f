/*
 * JUnit tests for the Effect Master boss, each run on a fresh level with one player at the origin.
 * They read its gear and attributes, then tick the level to check targeting, its bar, its effect
 * arrows, the wither-skull cast, the illusions it spawns and its drop. addHarmfulEffects puts five
 * long harmful effects on the master for the cast test.
 */
package com.example.buffmod.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.buffmod.registry.*;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.ExampleHost;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class EffectMasterEntityTest {
    // The player stands at the origin, 10 blocks from the master.
    private final ServerPlayer[] player = new ServerPlayer[1];
    private final ServerLevel level = ExampleHost.level(player);
    private final EffectMasterEntity master = ModEntities.EFFECT_MASTER.get().m_262496_(level, new BlockPos(10, 0, 0));

    /**
     * Every entity of the type within 99 blocks of the origin, whoever owns it.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return level.m_6443_(type, new AABB(-99, -99, -99, 99, 99, 99), e -> true);
    }

    private void addHarmfulEffects() {
        for (MobEffect effect : List.of(MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19597_, MobEffects.f_19602_, ModEffects.ANTIREGENERATION.get())) {
            // 1000 ticks at amplifier 0, so none runs out during a test.
            master.m_7292_(new MobEffectInstance(effect, 1000, 0));
        }
    }

    @Test
    void spawnsKeptInGazeGearAndTargetsNearestPlayer() {
        assertTrue(master.m_21532_());
        List<Item> gear = List.of(ModItems.TUCAMENTU_SWORD.get(), ModItems.RING_OF_OTHER_LIFE.get(), ModItems.GAZE_BOOTS.get(),
            ModItems.GAZE_LEGGINGS.get(), ModItems.GAZE_CHESTPLATE.get(), ModItems.GAZE_HELMET.get());
        // The list follows EquipmentSlot's declared order, main hand, off hand, feet, legs, chest,
        // head, so the ring sits in the off hand.
        for (EquipmentSlot slot : EquipmentSlot.values()) assertSame(gear.get(slot.ordinal()), master.m_6844_(slot).m_41720_());
        assertEquals(List.of(125.0, 12.0, 12.0, 0.48, 40.0, 0.8), List.of(master.m_21133_(Attributes.f_22276_), master.m_21133_(Attributes.f_22281_),
            master.m_21133_(Attributes.f_22284_), master.m_21133_(Attributes.f_22279_), master.m_21133_(Attributes.f_22277_), master.m_21133_(Attributes.f_22282_)));
        // One tick is enough for the master to pick the player as its target.
        level.m_8793_();
        assertSame(player[0], master.m_5448_());
    }

    @Test
    void bossBarShowsHealthToThoseWhoSeeIt() {
        assertEquals(List.of(player[0]), List.copyOf(master.bossEvent.m_8324_()));
        // 25 of 125 health leaves 100, and 100 / 125 is 0.8.
        master.m_6469_(master.m_269291_().m_269425_(), 25);
        level.m_8793_();
        assertEquals(0.8F, master.bossEvent.m_142717_(), 1e-6);
        master.m_146870_();
        level.m_8793_();
        assertTrue(master.bossEvent.m_8324_().isEmpty());
    }

    @Test
    void retaliatesAgainstPlayersButNotOtherEffectMasters() {
        master.m_6034_(100, 0, 0);
        // A second master 2 blocks away hits it, and it must not turn on its own kind, yet it
        // turns on the player 100 blocks off.
        ModEntities.EFFECT_MASTER.get().m_262496_(level, new BlockPos(98, 0, 0)).m_7327_(master);
        level.m_8793_();
        assertNull(master.m_5448_());
        player[0].m_7327_(master);
        level.m_8793_();
        assertSame(player[0], master.m_5448_());
    }

    @Test
    void deadTargetIsDroppedBeforeAnyAttack() {
        // The shooting test finds two arrows after 17 ticks; here the 17th tick follows the kill
        // and adds none, so the dead target was dropped first.
        ExampleHost.tick(level, 16);
        player[0].m_6469_(master.m_269291_().m_269425_(), 100);
        level.m_8793_();
        assertNull(master.m_5448_());
        assertEquals(1, all(Arrow.class).size());
    }

    @Test
    void witherSkullsHitByTheHarmfulEffectsCountedAtTheCastEnd() {
        // Master placed close to a skeleton boss it is told to target; with five harmful effects
        // on it, one tick starts the cast.
        master.m_6034_(2.5, 0, 10);
        BossSkeletonEntity target = ModEntities.BOSS_SKELETON.get().m_262496_(level, new BlockPos(4, 0, 10));
        master.m_6710_(target);
        addHarmfulEffects();
        level.m_8793_();
        assertTrue(master.isCastingWitherSkull());
        master.m_7292_(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 1000, 0));
        // The cast runs past tick 40 and ends on tick 41 with three skulls, leaving the master
        // four effects after PURE_DAMAGE joined mid-cast.
        ExampleHost.tick(level, 39);
        assertTrue(master.isCastingWitherSkull());
        level.m_8793_();
        assertEquals(3, all(WitherSkull.class).size());
        assertEquals(4, master.m_21220_().size());
        ExampleHost.tick(level, 3);
        // The boss starts at 235; what it lost to the skulls must be a positive multiple of 54,
        // with the master recorded as its attacker.
        float lost = 235 - target.m_21223_();
        assertTrue(lost > 0 && lost % 54 == 0);
        assertSame(master, target.m_21188_());
        // Putting the effects back straight after starts no new cast.
        addHarmfulEffects();
        level.m_8793_();
        assertFalse(master.isCastingWitherSkull());
    }

    @Test
    void shootsEffectArrowsFromAfarAndTakesTheSwordUpClose() {
        // Out of reach after 17 ticks, the main hand holds an item with level 3 of that
        // enchantment, and two arrows are out, each carrying one effect at amplifier 1 that lasts
        // 400 ticks, or 1 tick for the one effect singled out.
        ExampleHost.tick(level, 17);
        assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44988_, master.m_21205_()));
        List<Arrow> arrows = all(Arrow.class);
        assertEquals(2, arrows.size());
        for (Arrow arrow : arrows) {
            MobEffectInstance effect = arrow.effects.get(0);
            assertTrue(List.of(MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19597_, MobEffects.f_19602_).contains(effect.m_19544_()));
            assertEquals(List.of(effect.m_19544_() == MobEffects.f_19602_ ? 1 : 400, 1), List.of(effect.m_19557_(), effect.m_19564_()));
        }
        // Two blocks from the player, one tick brings the sword back to hand.
        master.m_6034_(2, 0, 0);
        level.m_8793_();
        assertSame(ModItems.TUCAMENTU_SWORD.get(), master.m_21205_().m_41720_());
    }

    @Test
    void illusionsAppearArmedThenVanishWithoutActingOrDropping() {
        List<EffectMasterEntity> illusions = List.of();
        // Ticks in steps of 160, up to the master's 1600th tick, until illusions show within 2
        // blocks of it.
        while (illusions.isEmpty() && master.f_19797_ < 1600) {
            ExampleHost.tick(level, 160);
            illusions = level.m_6443_(EffectMasterEntity.class, master.m_20191_().m_82400_(2), EffectMasterEntity::isIllusion);
        }
        assertEquals(2, illusions.size());
        for (EffectMasterEntity illusion : illusions) {
            ItemStack helmet = illusion.m_6844_(EquipmentSlot.HEAD), sword = illusion.m_21205_();
            assertEquals(List.of(ModItems.RENATION_HELMET.get(), 4, ModItems.RENATION_SWORD.get(), 5, 50.0F, player[0]), List.of(helmet.m_41720_(),
                EnchantmentHelper.m_44843_(Enchantments.f_44965_, helmet), sword.m_41720_(), EnchantmentHelper.m_44843_(Enchantments.f_44977_, sword),
                illusion.m_21223_(), illusion.m_5448_()));
            assertTrue(illusion.m_6844_(EquipmentSlot.OFFHAND).m_41619_() && !illusion.m_21532_());
        }
        // Killing one illusion with 100 damage must leave no item on the ground.
        illusions.get(0).m_6469_(master.m_269291_().m_269425_(), 100);
        assertTrue(all(ItemEntity.class).isEmpty());
        EffectMasterEntity illusion = illusions.get(1), reloaded = ModEntities.EFFECT_MASTER.get().m_20615_(level);
        CompoundTag saved = new CompoundTag();
        illusion.m_7380_(saved);
        reloaded.m_7378_(saved);
        level.m_7967_(reloaded);
        // Neither illusion shoots in these 199 ticks; on the next tick the original is gone, and
        // so is the copy reloaded from its tag, which still reads as an illusion.
        ExampleHost.tick(level, 199);
        assertTrue(level.m_6443_(Arrow.class, master.m_20191_().m_82400_(99), a -> a.m_19749_() == illusion).isEmpty());
        assertFalse(illusion.m_213877_());
        level.m_8793_();
        assertTrue(illusion.m_213877_() && reloaded.m_213877_() && reloaded.isIllusion());
    }

    @Test
    void deathDropsSeeYouWithLootingBonus() {
        ItemStack sword = new ItemStack(Items.f_42383_);
        sword.m_41663_(Enchantments.f_44982_, 2);
        player[0].m_8061_(EquipmentSlot.MAINHAND, sword);
        // At 1 health one hit kills; the player's level-2 sword enchantment, the looting bonus of
        // the test name, gives 18 to 23 of the drop.
        master.m_21153_(1);
        player[0].m_7327_(master);
        ItemStack drop = all(ItemEntity.class).get(0).m_32055_();
        assertSame(ModItems.SEE_YOU.get(), drop.m_41720_());
        assertTrue(drop.m_41613_() >= 18 && drop.m_41613_() <= 23);
    }
}
