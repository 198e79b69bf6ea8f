// Host stand-in (Minecraft/Forge).
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER
}
