// Host stand-in.
package net.minecraftforge.fml.javafmlmod;

import net.neoforged.bus.api.*;

public class FMLJavaModLoadingContext {
    /**
     * One context and bus shared by every caller, unlike Forge, which gives each mod its own.
     */
    private static final FMLJavaModLoadingContext CONTEXT = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = BusBuilder.builder().build();

    public static FMLJavaModLoadingContext get() { return CONTEXT; }
    public IEventBus getModEventBus() { return modEventBus; }
}
