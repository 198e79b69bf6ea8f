// Host stand-in (Minecraft/Forge).
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
