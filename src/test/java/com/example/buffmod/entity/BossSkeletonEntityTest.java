/*
 * JUnit tests that fix the Skeleton Wizard boss's behaviour from outside. JUnit builds a new
 * instance per test, so each test gets its own level, a player at the origin and a freshly spawned
 * boss, created in field order. The tests advance the clock with ExampleHost.tick, hurt the boss
 * with magic damage and move entities by hand. They then check attributes, gear, effects and the
 * summons found through the BossOwner UUID in their persistent data.
 */
package com.example.buffmod.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.buffmod.registry.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.ExampleHost;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class BossSkeletonEntityTest {
    // The player stands at the origin, 10 blocks from the boss.
    private final ServerPlayer[] player = new ServerPlayer[1];
    private final ServerLevel level = ExampleHost.level(player);
    private final BossSkeletonEntity boss = ModEntities.BOSS_SKELETON.get().m_262496_(level, new BlockPos(10, 0, 0));
    private final DamageSource magic = boss.m_269291_().m_269425_();

    /**
     * Scans a cube reaching 99 blocks each way from the origin; an entity with no BossOwner key
     * gives null here, which never equals the boss UUID, so only the boss's own summons pass.
     */
    private <T extends Entity> List<T> owned(Class<T> type) {
        return level.m_6443_(type, new AABB(-99, -99, -99, 99, 99, 99), e -> boss.m_20148_().equals(e.getPersistentData().m_128342_("BossOwner")));
    }

    /**
     * Order matches the expected lists: head, chest, legs, feet, then main hand.
     */
    private List<Item> gear(Mob mob) {
        return List.of(mob.m_6844_(EquipmentSlot.HEAD).m_41720_(), mob.m_6844_(EquipmentSlot.CHEST).m_41720_(),
            mob.m_6844_(EquipmentSlot.LEGS).m_41720_(), mob.m_6844_(EquipmentSlot.FEET).m_41720_(), mob.m_21205_().m_41720_());
    }

    @Test
    void spawnsNamedArmedAndKept() {
        assertEquals("\u00a7c\u00a7lSkeleton Wizard", boss.m_7770_().getString());
        assertEquals(List.of(235.0, 12.0, 0.3, 35.0), List.of(boss.m_21133_(Attributes.f_22276_), boss.m_21133_(Attributes.f_22281_),
            boss.m_21133_(Attributes.f_22279_), boss.m_21133_(Attributes.f_22277_)));
        assertEquals(List.of(ModItems.RENATION_HELMET.get(), ModItems.RENATION_CHESTPLATE.get(), ModItems.RENATION_LEGGINGS.get(),
            ModItems.RENATION_BOOTS.get(), Items.f_42411_), gear(boss));
        for (EquipmentSlot slot : EquipmentSlot.values()) assertEquals(0.0F, boss.m_21519_(slot));
        assertFalse(boss.m_6785_(1000));
    }

    @Test
    void bossBarShowsHealthToThoseWhoSeeIt() {
        ServerBossEvent bar = boss.bossEvent;
        assertTrue(bar.m_18864_());
        assertEquals(List.of(player[0]), List.copyOf(bar.m_8324_()));
        // 47 of 235 health leaves 188, and 188 / 235 is exactly 0.8, the progress expected after
        // one tick.
        boss.m_6469_(magic, 47);
        level.m_8793_();
        assertEquals(0.8F, bar.m_142717_(), 1e-6);
        // Discarded entities leave the level on its next tick, and that is when players are taken
        // off the bar.
        boss.m_146870_();
        level.m_8793_();
        assertTrue(bar.m_8324_().isEmpty());
    }

    @Test
    void enrageRenewsBuffsAndBlocksHealing() {
        boss.m_6034_(100, 0, 0);
        boss.m_21153_(119);
        // At 119 health there are no effects by tick 99; by tick 200 all four are on, each with
        // 101 ticks left to run.
        ExampleHost.tick(level, 99);
        assertTrue(boss.m_21220_().isEmpty());
        ExampleHost.tick(level, 101);
        for (MobEffect effect : List.of(MobEffects.f_19600_, ModEffects.ANTIREGENERATION.get(), MobEffects.f_19606_, MobEffects.f_19596_)) {
            assertEquals(101, boss.m_21124_(effect).m_19557_());
        }
        // ANTIREGENERATION cancels the heal of 50, leaving 119; once it is removed, the same heal
        // reaches 169.
        boss.m_5634_(50);
        assertEquals(119, boss.m_21223_());
        boss.m_21195_(ModEffects.ANTIREGENERATION.get());
        boss.m_5634_(50);
        assertEquals(169, boss.m_21223_());
    }

    @Test
    void skillOneSummonsZombiesAndWitchOnItsTarget() {
        boss.m_21153_(100);
        // At 100 health, 120 ticks bring six zombies and one blood witch, all in the same five
        // items, 2 to 5 blocks from the boss, aimed at the player and carrying two effects.
        ExampleHost.tick(level, 120);
        List<Mob> minions = new ArrayList<>(owned(Zombie.class));
        assertEquals(6, minions.size());
        minions.addAll(owned(BloodWitchEntity.class));
        assertEquals(7, minions.size());
        for (Mob minion : minions) {
            assertEquals(List.of(Items.f_42468_, Items.f_42469_, Items.f_42470_, Items.f_42471_, Items.f_42383_), gear(minion));
            assertTrue(minion.m_20270_(boss) >= 2 && minion.m_20270_(boss) <= 5);
            assertSame(player[0], minion.m_5448_());
            assertTrue(minion.m_21023_(MobEffects.f_19600_) && minion.m_21023_(MobEffects.f_19606_));
        }
    }

    @Test
    void skillTwoSummonsArmedSkeletons() {
        // By tick 80 three skeletons stand, each with level 3 of the same enchantment on its
        // main-hand item.
        ExampleHost.tick(level, 80);
        List<AbstractSkeleton> skeletons = owned(AbstractSkeleton.class);
        assertEquals(3, skeletons.size());
        for (AbstractSkeleton skeleton : skeletons) {
            assertEquals(List.of(Items.f_42464_, Items.f_42465_, Items.f_42466_, Items.f_42467_, Items.f_42411_), gear(skeleton));
            assertEquals(3, EnchantmentHelper.m_44843_(Enchantments.f_44988_, skeleton.m_21205_()));
        }
    }

    @Test
    void skillThreePhantomsExplodeSparingTheBoss() {
        ExampleHost.tick(level, 160);
        List<ExplodingPhantomEntity> phantoms = owned(ExplodingPhantomEntity.class);
        assertEquals(4, phantoms.size());
        // Phantom one block from the player and the boss one block past it: the boss is inside the
        // blast yet must keep its health, while the 20-health player dies and the phantom is
        // removed.
        phantoms.get(0).m_6034_(1, 0, 0);
        boss.m_6034_(2, 0, 0);
        float health = boss.m_21223_();
        assertTrue(phantoms.get(0).m_7327_(player[0]));
        assertTrue(phantoms.get(0).m_213877_() && player[0].m_21224_());
        assertEquals(health, boss.m_21223_());
    }

    @Test
    void skillFourSwapsWithUndeadOnSafeGroundThenWaits() {
        Zombie zombie = new Zombie(EntityType.f_20501_, level);
        // Zombie 3 blocks up at x 14.5, so the first 5-damage hit must not swap the boss onto that
        // spot.
        zombie.m_6034_(14.5, 3, 0.5);
        level.m_7967_(zombie);
        boss.m_6469_(magic, 5);
        // With the zombie on the ground, a 0.5 hit still leaves the boss at its starting 10.5,
        // while the next 5 swaps the two.
        zombie.m_6034_(14.5, 0, 0.5);
        boss.m_6469_(magic, 0.5F);
        assertEquals(10.5, boss.m_20185_());
        boss.m_6469_(magic, 5);
        assertEquals(List.of(14.5, 10.5), List.of(boss.m_20185_(), zombie.m_20185_()));
        // A second 5 right after leaves it in place while the swap waits; after 160 ticks away and
        // a move back, the same hit swaps again.
        boss.m_6469_(magic, 5);
        assertEquals(14.5, boss.m_20185_());
        boss.m_6034_(100, 0, 0);
        ExampleHost.tick(level, 160);
        boss.m_6034_(14.5, 0, 0.5);
        boss.m_6469_(magic, 5);
        assertEquals(10.5, boss.m_20185_());
    }

    @Test
    void ownMinionsAreNeverTakenAsAttacker() {
        ExampleHost.tick(level, 80);
        owned(AbstractSkeleton.class).get(0).m_7327_(boss);
        assertNull(boss.m_21188_());
        player[0].m_7327_(boss);
        assertSame(player[0], boss.m_21188_());
    }

    @Test
    void deadTargetIsDroppedByBossAndMinions() {
        ExampleHost.tick(level, 80);
        // 100 magic damage kills the 20-health player; one tick later the boss and each skeleton
        // have no target.
        player[0].m_6469_(magic, 100);
        level.m_8793_();
        assertNull(boss.m_5448_());
        for (AbstractSkeleton minion : owned(AbstractSkeleton.class)) assertNull(minion.m_5448_());
    }

    @Test
    void arrowsCarryPureDamageThatHurtsOnceASecond() {
        // 3 blocks from the player, the boss's arrows give PURE_DAMAGE at amplifier 2 to 4 within
        // 23 ticks; discarding the boss stops further arrows.
        boss.m_6034_(3.5, 0, 0.5);
        ExampleHost.tick(level, 23);
        MobEffectInstance effect = player[0].m_21124_(ModEffects.PURE_DAMAGE.get());
        int amplifier = effect.m_19564_();
        assertTrue(amplifier >= 2 && amplifier <= 4 && effect.m_19557_() > 195);
        boss.m_146870_();
        float health = player[0].m_21223_();
        // Any 20 consecutive ticks hold exactly one duration divisible by 20, so one hit of
        // amplifier + 1: at amplifier 3 that is 4 health.
        ExampleHost.tick(level, 20);
        assertEquals(health - amplifier - 1, player[0].m_21223_());
    }

    @Test
    void saveAndLoadKeepCooldownsAndEnrage() {
        // 120 damage leaves 115; 30 ticks later, the saved tag must load into a new boss and save
        // back unchanged.
        boss.m_6469_(magic, 120);
        ExampleHost.tick(level, 30);
        CompoundTag saved = new CompoundTag(), again = new CompoundTag();
        boss.m_7380_(saved);
        BossSkeletonEntity loaded = ModEntities.BOSS_SKELETON.get().m_20615_(level);
        loaded.m_7378_(saved);
        loaded.m_7380_(again);
        assertEquals(saved, again);
    }

    @Test
    void deathDropsPhantomStaffAndDiamonds() {
        // Killing blow; the two drops are found in the boss's box, the staff first, then 1 or 2 of
        // the second item.
        boss.m_6469_(magic, 1000);
        List<ItemEntity> drops = level.m_6443_(ItemEntity.class, boss.m_20191_(), e -> true);
        assertEquals(List.of(ModItems.PHANTOM_STAFF.get(), Items.f_42415_), List.of(drops.get(0).m_32055_().m_41720_(), drops.get(1).m_32055_().m_41720_()));
        assertTrue(drops.size() == 2 && List.of(1, 2).contains(drops.get(1).m_32055_().m_41613_()));
    }
}
