/*
 * A skeleton boss that, while it has a target, summons helper mobs on three separate countdowns,
 * and can trade places with a nearby mob when hit. Each summoned helper is tagged with the boss's
 * m_20148_ value under "BossOwner". The counting, own-minion and target-clearing code finds
 * helpers by that tag. The state shared across calls is four cooldown counters, an enrage flag set
 * once health drops, and a timer that reapplies enrage effects. The cooldowns and the enrage flag
 * are saved to and loaded from NBT; the timer is not.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 骷髅Boss
 *
 * 技能1: 召唤僵尸 + 血女
 * 技能2: 召唤随机骷髅（普通/流浪者/凋零骷髅）
 * 技能3: 召唤爆炸幻翼
 * 技能4: 受伤时与附近亡灵交换位置
 */
public class BossSkeletonEntity extends Skeleton {

    /**
     * Cooldowns count down by one per call of m_8119_. These starting values make skill 2 fire
     * first (after 80 steps), then skill 1 at 120 and skill 3 at 160, once a target exists.
     */
    private int skill1Cooldown = 120;
    private int skill2Cooldown = 80;
    private int skill3Cooldown = 160;
    /**
     * Starts at 0, so the first qualifying hit can trigger a swap at once.
     */
    private int skill4Cooldown = 0;
    /**
     * Becomes true once and is never set back to false here; only loading from NBT can change it
     * back.
     */
    private boolean isEnraged = false;
    /**
     * The boss bar's player set is changed only by the two player callbacks below.
     */
    public final ServerBossEvent bossEvent;
    private int enrageEffectTimer = 0;
    /**
     * These caps limit how many tagged helpers may exist inside the 50-block search box. Helpers
     * farther away are not counted.
     */
    private static final int MAX_ZOMBIES = 15;
    private static final int MAX_BLOOD_WITCHES = 5;
    private static final int MAX_SKELETONS = 15;

    public BossSkeletonEntity(EntityType<? extends Skeleton> type, Level worldIn) {
        super(type, worldIn);
        this.m_6593_(Component.m_237113_("\u00a7c\u00a7lSkeleton Wizard"));
        this.m_20340_(true);
        this.f_21364_ = 150;

        this.bossEvent = new ServerBossEvent(
            this.m_7770_(),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.PROGRESS
        );
        this.bossEvent.m_8321_(true);
    }

    // ===== 属性、装备 =====

    public static AttributeSupplier.Builder m_32166_() {
        // Starts from the Skeleton builder and overrides four attribute values.
        return Skeleton.m_32166_()
            .m_22268_(Attributes.f_22276_, 235.0D)
            .m_22268_(Attributes.f_22281_, 12.0D)
            .m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_213945_(RandomSource randomSource, DifficultyInstance difficulty) {
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RENATION_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RENATION_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.RENATION_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.RENATION_BOOTS.get()));
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        // Applies m_21409_ with 0.0 to every EquipmentSlot value, not only the five slots filled
        // above.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            this.m_21409_(slot, 0.0F);
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Returns false for every distance given.
        return false;
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    // ===== 核心逻辑 =====

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().m_5776_()) return;

        // The bar progress is set to the ratio of m_21223_ to m_21233_, recomputed on every step.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // 推进技能冷却
        if (skill1Cooldown > 0) {
            skill1Cooldown--;
        }
        if (skill2Cooldown > 0) {
            skill2Cooldown--;
        }
        if (skill3Cooldown > 0) {
            skill3Cooldown--;
        }
        if (skill4Cooldown > 0) {
            skill4Cooldown--;
        }

        // 血量低于120时进入狂暴
        if (!isEnraged && this.m_21223_() < 120.0F) {
            isEnraged = true;
        }

        // 狂暴效果：每100 tick刷新一次
        if (isEnraged) {
            enrageEffectTimer++;
            // The effects last 101 steps and are reapplied every 100, so each new copy is added
            // one step before the old one would end.
            if (enrageEffectTimer >= 100) {
                enrageEffectTimer = 0;
                this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 101, 0, false, false, true));
                this.m_7292_(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), 101, 0, false, false, true));
                this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 101, 0, false, false, true));
                this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 101, 0, false, false, true));
            }
        } else {
            // Reset while not enraged, so the first refresh comes 100 steps after enrage begins.
            enrageEffectTimer = 0;
        }

        // Skills fire only while m_5448_ is non-null; with no target, the cooldowns still run
        // down.
        if (this.m_5448_() != null) {
            dispatchSkills((ServerLevel) this.m_9236_());
        }

        // 目标死亡后清除Boss和召唤物的目标
        if (this.m_5448_() != null && !this.m_5448_().m_6084_()) {
            // This runs after dispatchSkills, so summons in this same step are still bound to the
            // old target before it is cleared.
            clearAllTargets((ServerLevel) this.m_9236_());
        }
    }

    private void dispatchSkills(ServerLevel serverLevel) {
        // Each skill resets its own cooldown after it fires, whether the cap allowed any spawns or
        // not. For example, skill 1 with 15 zombies already present spawns none and still waits
        // 500 steps.
        if (skill1Cooldown <= 0) {
            summonZombiesAndWitch(serverLevel);
            skill1Cooldown = 500;
        }
        if (skill2Cooldown <= 0) {
            summonSkeletons(serverLevel);
            skill2Cooldown = 400;
        }
        if (skill3Cooldown <= 0) {
            summonExplodingPhantoms(serverLevel);
            skill3Cooldown = 250;
        }
    }

    private int countMinionsOfType(ServerLevel serverLevel, Class<? extends LivingEntity> clazz) {
        // The box is the boss's bounding box grown by 50 blocks. Only entities that pass m_6084_
        // and carry this boss's "BossOwner" value are counted.
        AABB searchBox = this.m_20191_().m_82400_(50.0);
        return serverLevel.m_6443_(clazz, searchBox,
                e -> e.m_6084_() && e.getPersistentData().m_128403_("BossOwner")
                && e.getPersistentData().m_128342_("BossOwner").equals(this.m_20148_())).size();
    }

    private int countSkeletonMinions(ServerLevel serverLevel) {
        AABB searchBox = this.m_20191_().m_82400_(50.0);
        // AbstractSkeleton covers all three classes that createRandomSkeleton can return, so one
        // count caps the mixed group.
        return serverLevel.m_6443_(AbstractSkeleton.class, searchBox,
                e -> e.m_6084_() && e.getPersistentData().m_128403_("BossOwner")
                && e.getPersistentData().m_128342_("BossOwner").equals(this.m_20148_())).size();
    }

    // ===== 技能实现 =====

    private void summonZombiesAndWitch(ServerLevel serverLevel) {
        int existingZombies = countMinionsOfType(serverLevel, Zombie.class);
        // Spawns up to 6, limited by the room left under the cap. For example, 12 existing zombies
        // gives min(6, 3) = 3. If 15 or more exist, the count is zero or negative and the loop
        // does not run.
        int zombiesToSpawn = Math.min(6, MAX_ZOMBIES - existingZombies);
        for (int i = 0; i < zombiesToSpawn; i++) {
            Zombie zombie = new Zombie(EntityType.f_20501_, serverLevel);
            positionNearby(serverLevel, zombie);
            equipIronArmorAndSword(zombie);
            applyEnrageBuffs(zombie);
            bindMinion(zombie);
            serverLevel.m_7967_(zombie);
        }

        int existingWitches = countMinionsOfType(serverLevel, BloodWitchEntity.class);
        // At most one witch per cast, and only while fewer than MAX_BLOOD_WITCHES are counted.
        if (existingWitches < MAX_BLOOD_WITCHES) {
            BloodWitchEntity witch = new BloodWitchEntity(ModEntities.BLOOD_WITCH.get(), serverLevel);
            positionNearby(serverLevel, witch);
            equipIronArmorAndSword(witch);
            applyEnrageBuffs(witch);
            bindMinion(witch);
            serverLevel.m_7967_(witch);
        }
    }

    private void summonSkeletons(ServerLevel serverLevel) {
        int existingSkeletons = countSkeletonMinions(serverLevel);
        // Up to 3 per cast. For example, 14 existing skeletons gives min(3, 1) = 1.
        int skeletonCount = Math.min(3, MAX_SKELETONS - existingSkeletons);
        for (int i = 0; i < skeletonCount; i++) {
            AbstractSkeleton skeleton = createRandomSkeleton(serverLevel);
            positionNearby(serverLevel, skeleton);
            equipChainArmorAndPowerBow(skeleton);
            applyEnrageBuffs(skeleton);
            bindMinion(skeleton);
            serverLevel.m_7967_(skeleton);
        }
    }

    private AbstractSkeleton createRandomSkeleton(ServerLevel serverLevel) {
        // Case 0 gives a Skeleton, case 1 a Stray, and any other result a WitherSkeleton.
        switch (serverLevel.m_213780_().m_188503_(3)) {
            case 0:
                return new Skeleton(EntityType.f_20524_, serverLevel);
            case 1:
                return new Stray(EntityType.f_20481_, serverLevel);
            default:
                return new WitherSkeleton(EntityType.f_20497_, serverLevel);
        }
    }

    private void summonExplodingPhantoms(ServerLevel serverLevel) {
        // Four phantoms per cast, with no count check. Each gets setOwner(this) as well as the
        // shared "BossOwner" tag.
        for (int i = 0; i < 4; i++) {
            ExplodingPhantomEntity phantom = new ExplodingPhantomEntity(ModEntities.EXPLODING_PHANTOM.get(), serverLevel);
            positionNearby(serverLevel, phantom);
            applyEnrageBuffs(phantom);
            phantom.setOwner(this);
            bindMinion(phantom);
            serverLevel.m_7967_(phantom);
        }
    }

    // ===== 被攻击回调 =====

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The swap is considered only after super reports the hit landed. It also needs an amount
        // above 0.8, a ready cooldown, and m_5776_ being false.
        boolean wasHurt = super.m_6469_(source, amount);
        if (wasHurt && amount > 0.8F && skill4Cooldown <= 0 && !this.m_9236_().m_5776_()) {
            trySwapWithUndead((ServerLevel) this.m_9236_());
        }
        return wasHurt;
    }

    @Override
    public void m_6703_(@Nullable LivingEntity lastHurtByMob) {
        // 忽略来自自己召唤物的伤害来源
        if (lastHurtByMob != null && isMyMinion(lastHurtByMob)) {
            return;
        }
        super.m_6703_(lastHurtByMob);
    }

    private void trySwapWithUndead(ServerLevel serverLevel) {
        // Searches 6 blocks around the boss. Candidates are every other entity that passes m_6084_
        // and has m_6336_ equal to MobType.f_21641_, including other entities not summoned by this
        // boss.
        AABB searchBox = this.m_20191_().m_82400_(6.0);
        List<LivingEntity> nearbyUndead = serverLevel.m_6443_(LivingEntity.class, searchBox,
                e -> e != this && e.m_6084_() && e.m_6336_() == MobType.f_21641_);
        if (nearbyUndead.isEmpty()) {
            return;
        }
        // Picks one candidate at random, using the list size as the bound.
        LivingEntity swapTarget = nearbyUndead.get(serverLevel.m_213780_().m_188503_(nearbyUndead.size()));
        // The boss position is read before either entity moves, so the target can be sent to where
        // the boss was.
        Vec3 bossPos = this.m_20182_();
        Vec3 targetPos = swapTarget.m_20182_();
        // Only the target's block position is checked. If it fails, nothing moves and
        // skill4Cooldown stays at 0, so the next qualifying hit tries again with a fresh random
        // pick.
        if (isSafePosition(serverLevel, swapTarget.m_20183_())) {
            this.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
            swapTarget.m_6021_(bossPos.f_82479_, bossPos.f_82480_, bossPos.f_82481_);
            skill4Cooldown = 160;
        }
    }

    // 脚下和头部为空气，下方为实心方块
    private boolean isSafePosition(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()
                && !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    // ===== 远程攻击（弓箭，纯伤效果） =====

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        Arrow arrow = new Arrow(this.m_9236_(), this);

        int duration = 200;
        // 2 plus m_188503_(3), so the amplifier is 2, 3 or 4.
        int amplifier = 2 + this.m_9236_().m_213780_().m_188503_(3);
        arrow.m_36870_(new MobEffectInstance(
            ModEffects.PURE_DAMAGE.get(),
            duration,
            amplifier
        ));

        double dx = target.m_20185_() - this.m_20185_();
        // Aims at a third of the target's height, measured from the arrow's own spawn height.
        double dy = target.m_20227_(0.333333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDist = Math.sqrt(dx * dx + dz * dz);

        // Raises the aim by a fifth of the horizontal distance; for example, a target 10 blocks
        // away adds 2 to dy. The last argument is 14 minus four times m_19028_, so a value of 3
        // gives 2.
        arrow.m_6686_(dx, dy + horizontalDist * 0.2D, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(arrow);
    }

    // ===== 通用方法 =====

    private void positionNearby(ServerLevel serverLevel, Entity entity) {
        // A random angle and a radius of 2 plus up to 3 blocks: a random fraction of 0.5 gives 3.5
        // blocks. The y value is copied from the boss with no ground check.
        double angle = serverLevel.m_213780_().m_188500_() * Math.PI * 2.0;
        double dist = 2.0 + serverLevel.m_213780_().m_188500_() * 3.0;
        entity.m_6034_(this.m_20185_() + Math.cos(angle) * dist, this.m_20186_(), this.m_20189_() + Math.sin(angle) * dist);
    }

    private void equipIronArmorAndSword(LivingEntity entity) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        entity.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
    }

    private void equipChainArmorAndPowerBow(LivingEntity entity) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42467_));
        ItemStack bow = new ItemStack(Items.f_42411_);
        bow.m_41663_(Enchantments.f_44988_, 3);
        entity.m_8061_(EquipmentSlot.MAINHAND, bow);
    }

    private void applyEnrageBuffs(LivingEntity entity) {
        // Enrage is checked only when the minion is spawned. Minions spawned before enrage get no
        // buffs; those spawned after keep them for Integer.MAX_VALUE.
        if (isEnraged) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 0));
        }
    }

    private void bindMinion(Mob minion) {
        if (minion == null) {
            return;
        }
        // This tag is what the count, isMyMinion and clearAllTargets checks match on; an untagged
        // summon would escape the caps.
        minion.getPersistentData().m_128362_("BossOwner", this.m_20148_());
        LivingEntity bossTarget = this.m_5448_();
        if (bossTarget != null) {
            // A new minion starts on the boss's current target, if there is one.
            minion.m_6710_(bossTarget);
        }
    }

    private boolean isMyMinion(LivingEntity entity) {
        // The boss itself is excluded, since the owner value on a minion equals its own m_20148_.
        if (entity != null && entity != this) {
            CompoundTag data = entity.getPersistentData();
            return data.m_128403_("BossOwner") && data.m_128342_("BossOwner").equals(this.m_20148_());
        }
        return false;
    }

    private void clearAllTargets(ServerLevel serverLevel) {
        this.m_6710_(null);
        // Uses a 30-block box, smaller than the 50 used for counting. Tagged minions between 30
        // and 50 blocks away keep their targets.
        AABB searchBox = this.m_20191_().m_82400_(30.0);
        // Unlike the counting filters, this does not check m_6084_.
        List<Mob> minions = serverLevel.m_6443_(Mob.class, searchBox, e -> {
            CompoundTag data = e.getPersistentData();
            return data.m_128403_("BossOwner") && data.m_128342_("BossOwner").equals(this.m_20148_());
        });
        for (Mob minion : minions) {
            minion.m_6710_(null);
        }
    }

    // ===== 存档 =====

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // enrageEffectTimer is not written, so after a load it restarts from 0.
        compound.m_128405_("skill1Cooldown", skill1Cooldown);
        compound.m_128405_("skill2Cooldown", skill2Cooldown);
        compound.m_128405_("skill3Cooldown", skill3Cooldown);
        compound.m_128405_("skill4Cooldown", skill4Cooldown);
        compound.m_128379_("isEnraged", isEnraged);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        skill1Cooldown = compound.m_128451_("skill1Cooldown");
        skill2Cooldown = compound.m_128451_("skill2Cooldown");
        skill3Cooldown = compound.m_128451_("skill3Cooldown");
        skill4Cooldown = compound.m_128451_("skill4Cooldown");
        // Restores the enrage flag directly, so an enraged boss stays enraged even if it loads at
        // high health.
        isEnraged = compound.m_128471_("isEnraged");
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        // The default drops come first, then the staff, then 1 plus m_188503_(2) extra items of
        // Items.f_42415_.
        super.m_7472_(damageSource, looting, recentlyHit);
        // 掉落幻魔法杖
        this.m_19983_(new ItemStack(ModItems.PHANTOM_STAFF.get()));
        // 掉落钻石
        int diamondCount = 1 + f_19796_.m_188503_(2);
        this.m_19983_(new ItemStack(Items.f_42415_, diamondCount));
    }
}
