// Host stand-in (Minecraft/Forge).
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
