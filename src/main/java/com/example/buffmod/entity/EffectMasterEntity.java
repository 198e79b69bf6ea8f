/*
 * Defines a boss monster that fights in two modes depending on distance to its target, plus
 * short-lived copies of itself that share the same class. Each call of m_8119_ on the server does
 * the following in order: it updates the boss bar, checks the target is still valid, counts
 * negative effects to decide whether to begin a delayed volley of skulls, swaps between the stored
 * sword and bow, fires arrows on a cooldown, and sometimes spawns two copies. A synced flag marks
 * an instance as a copy; copies skip all of this and only count down to removal. Skill counters
 * live in fields, and the casting counter is mirrored into synced data.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModItems;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class EffectMasterEntity extends Monster implements RangedAttackMob {

    /**
     * Synced so that isIllusion() returns the same answer on both sides; it is written in the
     * constructor, by spawnIllusions and on load.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ILLUSION = SynchedEntityData.m_135353_(EffectMasterEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Kept as templates: only copies are put in the main hand, so the worn stack is never these
     * objects.
     */
    private final ItemStack storedSword;
    private final ItemStack storedBow;
    /**
     * Tracks the last mode applied, so switchWeapon runs only when the mode changes rather than on
     * every update.
     */
    private boolean isRangedMode = false;
    private int witherSkullCooldown = 0;
    private int rangedCooldown = 0;
    /**
     * Counts down only for copies; at 0 on a copy the countdown is skipped entirely, so a copy
     * loaded with 0 is never removed by it.
     */
    private int illusionLifeTicks = 0;

    public final ServerBossEvent bossEvent = new ServerBossEvent(Component.m_237113_("Effect Master"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS);

    private static final int RANGED_ATTACK_INTERVAL = 15;
    private static final int ILLUSION_LIFE = 200;

    // 孤独技能的施法计时
    private int witherCastingTicks = 0;
    /**
     * Client-visible mirror of witherCastingTicks; isCastingWitherSkull reads this rather than the
     * server-only field.
     */
    private static final EntityDataAccessor<Integer> DATA_WITHER_CASTING_TICKS = SynchedEntityData.m_135353_(EffectMasterEntity.class, EntityDataSerializers.f_135028_);

    // 检查是否正在施放孤独
    public boolean isCastingWitherSkull() {
        return this.f_19804_.m_135370_(DATA_WITHER_CASTING_TICKS) > 0;
    }

    public EffectMasterEntity(EntityType<? extends EffectMasterEntity> type, Level level) {
        super(type, level);
        this.m_21530_();
        // Every instance, copies included, starts in this armour; spawnIllusions overwrites these
        // slots afterwards.
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.GAZE_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.GAZE_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.GAZE_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.GAZE_BOOTS.get()));
        this.storedSword = new ItemStack(ModItems.TUCAMENTU_SWORD.get());
        this.m_8061_(EquipmentSlot.MAINHAND, storedSword.m_41777_());
        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.RING_OF_OTHER_LIFE.get()));
        this.storedBow = new ItemStack(Items.f_42411_);
        storedBow.m_41663_(Enchantments.f_44988_, 3);
        f_19804_.m_135381_(DATA_IS_ILLUSION, false);
    }

    /**
     * Registers both synced values with defaults false and 0 before the constructor sets the
     * illusion flag.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_ILLUSION, false);
        this.f_19804_.m_135372_(DATA_WITHER_CASTING_TICKS, 0);
    }

    /**
     * Passes the tracking player to bossEvent via m_6543_; m_6452_ below does the counterpart with
     * m_6539_, so bar viewers follow tracking.
     */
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

    /**
     * Only the illusion flag and its remaining life are written; cooldowns, ranged mode and
     * casting progress are not saved and restart from their field defaults after load.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("isIllusion", isIllusion());
        compound.m_128405_("illusionLifeTicks", illusionLifeTicks);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        f_19804_.m_135381_(DATA_IS_ILLUSION, compound.m_128471_("isIllusion"));
        illusionLifeTicks = compound.m_128451_("illusionLifeTicks");
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 125.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22284_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.48D)
                .m_22268_(Attributes.f_22277_, 40.0D) // 追踪距离
                .m_22268_(Attributes.f_22282_, 0.8D); // 攻击击退
    }

    @Override
    protected void m_8099_() {
        // Lower numbers are preferred. Only melee is a goal; arrows are fired directly from
        // m_8119_, not through the goal selector.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        // When f_26135_.m_21188_() is an EffectMasterEntity, this goal refuses to start, so a copy
        // or another master hitting this one does not make it retarget.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                if (this.f_26135_.m_21188_() instanceof EffectMasterEntity) return false;
                return super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Copies return here before any boss logic, so they never update the bar, cast or shoot;
        // they rely on their goals and the target set at spawn.
        if (isIllusion()) {
            if (this.illusionLifeTicks > 0) {
                this.illusionLifeTicks--;
                if (this.illusionLifeTicks <= 0) {
                    this.m_146870_();
                }
            }
            return;
        }

        if (!this.m_9236_().f_46443_) {
            // Progress is the current-to-maximum health ratio, e.g. 62.5 of 125 gives 0.5.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        }

        if (this.m_9236_().f_46443_ || this.m_21224_()) return;

        LivingEntity target = this.m_5448_();
        // A target that fails m_6084_() is dropped at once, so the skill code below never aims at
        // it.
        if (target != null && !target.m_6084_()) {
            this.m_6710_(null);
            target = null;
        }

        // --- 统一的技能维护与行为核心循环 ---
        if (target == null) return;

        // Because of the early return, this cooldown and the cast countdown below only advance
        // while a target exists.
        if (this.witherSkullCooldown > 0) this.witherSkullCooldown--;

        int debuffCount = 0;
        for (MobEffectInstance effectInstance : this.m_21220_()) {
            // Effects whose m_19486_() is false count as negative; the same test drives
            // clearRandomNegativeEffects.
            if (!effectInstance.m_19544_().m_19486_()) {
                debuffCount++;
            }
        }

        // The volley fires on the update where the counter reaches 0, with damage scaled by the
        // negative-effect count at that moment rather than at cast start. Each update also
        // overwrites the synced value with this counter.
        if (this.witherCastingTicks > 0) {
            this.witherCastingTicks--;
            this.f_19804_.m_135381_(DATA_WITHER_CASTING_TICKS, this.witherCastingTicks);
            if (this.witherCastingTicks <= 0 && target != null) {
                performWitherSkullAttack(target, debuffCount);
            }
        } else if (debuffCount > 4 && this.witherSkullCooldown <= 0) {
            startWitherSkullCasting();
            this.witherSkullCooldown = 200;
        }

        double distance = this.m_20270_(target);
        // More than 3 blocks away means ranged. Leaving ranged resets the cooldown to 0, so the
        // next switch into ranged shoots on its first update.
        boolean shouldRanged = distance > 3.0;
        if (shouldRanged != this.isRangedMode) {
            this.isRangedMode = shouldRanged;
            switchWeapon();
            if (!this.isRangedMode) this.rangedCooldown = 0;
        }

        if (this.isRangedMode) {
            // After a shot the counter is set to 15, takes 15 more updates to reach 0 and then
            // fires, so a shot comes every 16 updates.
            if (this.rangedCooldown <= 0) {
                this.m_6504_(target, 1.0F);
                this.rangedCooldown = RANGED_ATTACK_INTERVAL;
            } else {
                this.rangedCooldown--;
            }
        }

        // Checked only while in ranged mode on updates where f_19797_ is a multiple of 160, with a
        // 60% chance each time.
        if (this.isRangedMode && this.f_19797_ % 160 == 0) {
            if (f_19796_.m_188501_() < 0.6F) spawnIllusions();
        }
    }

    private void switchWeapon() {
        if (isRangedMode) {
            this.m_8061_(EquipmentSlot.MAINHAND, storedBow.m_41777_());
        } else {
            this.m_8061_(EquipmentSlot.MAINHAND, storedSword.m_41777_());
        }
    }

    @SuppressWarnings("unchecked")
    private void spawnIllusions() {
        if (m_9236_().f_46443_) return;
        // Two copies per call. Each copy gets 50 health, a 200-step life, a sword with f_44977_ at
        // level 5, armour with f_44965_ at level 4 and an empty offhand, and takes over this
        // entity's target.
        for (int i = 0; i < 2; i++) {
            EffectMasterEntity illusion = new EffectMasterEntity((EntityType<? extends EffectMasterEntity>) this.m_6095_(), this.m_9236_());
            illusion.f_19804_.m_135381_(DATA_IS_ILLUSION, true);
            illusion.illusionLifeTicks = ILLUSION_LIFE;
            illusion.isRangedMode = false;

            ItemStack sharpSword = new ItemStack(ModItems.RENATION_SWORD.get());
            sharpSword.m_41663_(Enchantments.f_44977_, 5);
            illusion.m_8061_(EquipmentSlot.MAINHAND, sharpSword);
            illusion.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);

            ItemStack helmet = new ItemStack(ModItems.RENATION_HELMET.get()); helmet.m_41663_(Enchantments.f_44965_, 4); illusion.m_8061_(EquipmentSlot.HEAD, helmet);
            ItemStack chestplate = new ItemStack(ModItems.RENATION_CHESTPLATE.get()); chestplate.m_41663_(Enchantments.f_44965_, 4); illusion.m_8061_(EquipmentSlot.CHEST, chestplate);
            ItemStack leggings = new ItemStack(ModItems.RENATION_LEGGINGS.get()); leggings.m_41663_(Enchantments.f_44965_, 4); illusion.m_8061_(EquipmentSlot.LEGS, leggings);
            ItemStack boots = new ItemStack(ModItems.RENATION_BOOTS.get()); boots.m_41663_(Enchantments.f_44965_, 4); illusion.m_8061_(EquipmentSlot.FEET, boots);

            illusion.m_21153_(50.0F);
            // 在本体周围随机偏移生成
            double offsetX = (f_19796_.m_188500_() - 0.5) * 4.0;
            double offsetZ = (f_19796_.m_188500_() - 0.5) * 4.0;
            illusion.m_6034_(this.m_20185_() + offsetX, this.m_20186_(), this.m_20189_() + offsetZ);
            m_9236_().m_7967_(illusion);
            illusion.m_6710_(this.m_5448_());
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        if (m_9236_().f_46443_) return;
        // The arrow starts at 0.8 times m_20192_ above the entity's position, not at its feet.
        Arrow arrow = new Arrow(this.m_9236_(), this.m_20185_(), this.m_20186_() + this.m_20192_() * 0.8, this.m_20189_());
        arrow.m_5602_(this);
        double dx = target.m_20185_() - arrow.m_20185_();
        double dy = target.m_20188_() - arrow.m_20186_();
        double dz = target.m_20189_() - arrow.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);
        // Adding 0.2 of the horizontal distance to dy aims above the target to allow for drop; at
        // 10 blocks that adds 2. Spread is 14 minus four times m_19028_, so a value of 3 gives 2.
        arrow.m_6686_(dx, dy + horizDist * 0.2, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        // Each effect has a one-in-four chance; the default case applies its effect for only 1
        // step.
        switch (this.f_19796_.m_188503_(4)) {
            case 0 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_, 400, 1));
            case 1 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19615_, 400, 1));
            case 2 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 400, 1));
            default -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
        }
        m_9236_().m_7967_(arrow);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        if (this.isIllusion()) return;
        // The base is 10 to 15. The killer is looked up through m_7639_ first and m_7640_ second,
        // and each level of f_44982_ on that player's main-hand item adds 4. For example, a roll
        // of 12 with level 3 gives 24. Copies drop nothing.
        int amount = 10 + this.f_19796_.m_188503_(6);
        if (damageSource.m_7639_() instanceof Player player) amount += EnchantmentHelper.m_44843_(Enchantments.f_44982_, player.m_21205_()) * 4;
        else if (damageSource.m_7640_() instanceof Player directPlayer) amount += EnchantmentHelper.m_44843_(Enchantments.f_44982_, directPlayer.m_21205_()) * 4;
        if (amount > 0) this.m_19983_(new ItemStack(ModItems.SEE_YOU.get(), amount));
    }

    // --- 孤独技能相关方法 ---

    private void performWitherSkullAttack(LivingEntity target, int debuffCount) {
        if (m_9236_().f_46443_) return;

        // Each skull carries this flat damage, e.g. 5 negative effects gives 45 per skull.
        float damage = 9.0F * debuffCount;

        // 发射三发散射的头颅
        for (int i = 0; i < 3; i++) {
            // 1. 计算到目标的基础方向向量
            // 发射点取自身半高处，让头颅更难飞过头顶
            double dx = target.m_20185_() - this.m_20185_();
            // Aims at the target's eye height from this entity's mid-height.
            double dy = target.m_20188_() - this.m_20227_(0.5);
            double dz = target.m_20189_() - this.m_20189_();

            // 2. 对后两发头颅的方向向量应用随机散射
            if (i > 0) {
                // 垂直散射较小，防止头颅因方向偏差而往天上飞
                dx += (this.f_19796_.m_188500_() - 0.5) * 1.0;
                // The first skull flies straight; the other two get jitter of up to ±0.5
                // horizontally and ±0.2 vertically.
                dy += (this.f_19796_.m_188500_() - 0.5) * 0.4;
                dz += (this.f_19796_.m_188500_() - 0.5) * 1.0;
            }

            // 使用自定义的、带有固定伤害的头颅
            m_9236_().m_7967_(new CustomWitherSkull(this.m_9236_(), this, dx, dy, dz, damage));
        }

        // Firing strips up to two negative effects, so another cast needs the count to stay or
        // climb above four.
        clearRandomNegativeEffects(2);
    }

    /**
     * Collects the negative effects first, then removes them by random index. Removing each pick
     * from the list prevents the same effect being chosen twice, and the loop stops early if the
     * list runs out: with one negative effect and numToClear 2, only one is removed.
     */
    private void clearRandomNegativeEffects(int numToClear) {
        ArrayList<MobEffect> negativeEffects = new ArrayList<>();
        for (MobEffectInstance instance : this.m_21220_()) {
            if (!instance.m_19544_().m_19486_()) {
                negativeEffects.add(instance.m_19544_());
            }
        }
        for (int i = 0; i < numToClear && !negativeEffects.isEmpty(); i++) {
            int index = this.f_19796_.m_188503_(negativeEffects.size());
            MobEffect effectToRemove = negativeEffects.remove(index);
            this.m_21195_(effectToRemove);
        }
    }

    // =================================================================================
// 自定义凋零头颅类
// =================================================================================
private static class CustomWitherSkull extends WitherSkull {

    /**
     * Fixed when the skull is created, so a later change in the caster's effect count does not
     * alter it.
     */
    private final float customDamage;

    /**
     * The three doubles are the unnormalised aim vector computed in performWitherSkullAttack,
     * passed straight to the WitherSkull constructor.
     */
    public CustomWitherSkull(Level level, LivingEntity owner, double xPower, double yPower, double zPower, float damage) {
        super(level, owner, xPower, yPower, zPower);
        this.customDamage = damage;
    }

    /**
     * 命中实体时，以固定伤害对生物造成凋零头颅伤害。
     *
     * @param pResult 命中结果，包含有关被击中实体的信息。
     */
    @Override
    protected void m_5790_(EntityHitResult pResult) {
        // 确保逻辑只在服务器端执行
        if (!this.m_9236_().f_46443_) {
            // 通过 pResult 获取目标实体
            Entity entity = pResult.m_82443_();

            // Non-living entities that are hit take no damage from this method.
            if (entity instanceof LivingEntity livingentity) {
                // 以投射物和投掷者创建凋零头颅伤害源，
                // 确保正确的伤害源类型和击杀归属。
                livingentity.m_6469_(m_269291_().m_269383_(this, m_19749_()), this.customDamage);
            }
        }
    }
}

    /**
     * 开始施放凋零头颅。
     * <p>
     * 该方法在设置服务器端逻辑的同时，也通过 DataAccessor 将施法状态同步到客户端，
     * 使得客户端可以播放恰当的动画和粒子效果。
     * </p>
     */
    private void startWitherSkullCasting() {
        // witherCastingTicks drives the countdown in m_8119_, while the synced value is set
        // separately here.
        if (m_9236_().f_46443_) return;

        // 设置实际的施法前摇时间（服务器逻辑用）
        witherCastingTicks = 40; // 2秒施法时间

        // 设置同步的总施法时长（客户端渲染/动画用）
        f_19804_.m_135381_(DATA_WITHER_CASTING_TICKS, 60);

        // 播放施法音效
        m_5496_(SoundEvents.f_11862_, 1.0F, 1.0F);
    }

    /**
     * 本体需要持久保存，幻象不需要。
     * @return 如果实体不是幻象，则返回 true。
     */
    @Override
    public boolean m_21532_() {
        // Copies report false, matching the fact that their short life is the only thing meant to
        // end them.
        return !this.isIllusion();
    }

    /**
     * 检查此实体是否为“Effect Master”的幻象。
     * @return 如果是幻象则返回 true，否则返回 false。
     */
    public boolean isIllusion() {
        // Reads synced data, so this works on the client as well as on the server.
        return this.f_19804_.m_135370_(DATA_IS_ILLUSION);
    }
}
