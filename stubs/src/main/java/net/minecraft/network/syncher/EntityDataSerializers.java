// Host stand-in.
package net.minecraft.network.syncher;

/**
 * Class tokens, not Minecraft's serializer objects.
 */
public class EntityDataSerializers {
    public static final Class<Boolean> f_135035_ = Boolean.class;
    public static final Class<Integer> f_135028_ = Integer.class;
}
