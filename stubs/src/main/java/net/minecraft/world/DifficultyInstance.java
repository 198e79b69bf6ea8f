// Host stand-in (Minecraft/Forge).
package net.minecraft.world;

public class DifficultyInstance {
}
