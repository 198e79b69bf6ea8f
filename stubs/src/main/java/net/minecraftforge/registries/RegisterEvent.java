// Host stand-in.
package net.minecraftforge.registries;

import net.neoforged.bus.api.Event;

/**
 * Carries no registry key, unlike Forge, so listeners cannot tell which registry is firing.
 */
public class RegisterEvent extends Event {
}
