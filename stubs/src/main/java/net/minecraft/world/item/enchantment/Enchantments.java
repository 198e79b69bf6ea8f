// Host stand-in.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44965_ = new Enchantment(), f_44977_ = new Enchantment(),
        f_44982_ = new Enchantment(), f_44988_ = new Enchantment();
}
