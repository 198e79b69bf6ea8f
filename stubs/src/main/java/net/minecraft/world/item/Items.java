// Host stand-in.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42411_ = item(), f_42383_ = item(), f_42415_ = item(),
        f_42468_ = item(), f_42469_ = item(), f_42470_ = item(), f_42471_ = item(),
        f_42464_ = item(), f_42465_ = item(), f_42466_ = item(), f_42467_ = item();

    /**
     * Plain items here, not the game's subclasses such as its bow.
     */
    private static Item item() { return new Item(new Item.Properties()); }
}
