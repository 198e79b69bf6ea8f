// Host stand-in.
package net.minecraftforge.registries;

import net.neoforged.bus.api.Event;

// Fired by the host on each mod bus once the mods are constructed.
public class RegisterEvent extends Event {
}
