// Host stand-in: the example start, loading and running the mod.
package net.minecraft.server;

import java.util.*;

import com.example.buffmod.BuffMod;
import com.example.buffmod.entity.*;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
    private static boolean loaded;

    // Loads the mod once, as the loader does.
    public static ServerLevel level(ServerPlayer[] player) {
        if (!loaded) {
            loaded = true;
            new BuffMod();
            // Posts the registry and attribute events by hand, once, where Forge's loader fires
            // them on the mod bus itself during startup.
            FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());
            FMLJavaModLoadingContext.get().getModEventBus().post(new EntityAttributeCreationEvent());
        }
        ServerLevel level = new ServerLevel(42L, Difficulty.HARD);
        player[0] = new ServerPlayer(level);
        level.m_7967_(player[0]);
        return level;
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.m_8793_();
    }

    public static void main(String[] args) {
        ServerPlayer[] player = new ServerPlayer[1];
        ServerLevel level = level(player);
        BossSkeletonEntity wizard = ModEntities.BOSS_SKELETON.get().m_262496_(level, new BlockPos(30, 0, 0));
        EffectMasterEntity master = ModEntities.EFFECT_MASTER.get().m_262496_(level, new BlockPos(-10, 0, 0));
        tick(level, Integer.parseInt(args[0]));
        Map<String, Integer> kinds = new TreeMap<>();
        for (Entity e : level.m_6443_(Entity.class, new AABB(-999, -999, -999, 999, 999, 999), e -> true)) {
            kinds.merge(e.getClass().getSimpleName(), 1, Integer::sum);
        }
        System.out.printf("after %s ticks, in the level: %s%n", args[0], kinds);
        System.out.printf("Skeleton Wizard: health %.1f, bar %.2f seen by %d%n", wizard.m_21223_(), wizard.bossEvent.m_142717_(), wizard.bossEvent.m_8324_().size());
        System.out.printf("Effect Master: health %.1f, bar %.2f seen by %d%n", master.m_21223_(), master.bossEvent.m_142717_(), master.bossEvent.m_8324_().size());
        System.out.printf("player: health %.1f, %d effect(s)%n", player[0].m_21223_(), player[0].m_21220_().size());
    }
}
