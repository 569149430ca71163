// Stand-in for NeoForge's NeoForge (the game event bus): only what Iso's Weaponary calls.
package net.neoforged.neoforge.common;
import net.neoforged.bus.api.*;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
    private NeoForge() {}
}
