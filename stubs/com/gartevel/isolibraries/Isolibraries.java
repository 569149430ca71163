// Replacement for Isolibraries' mod class: registers its shared effects and tab, and runs its game hooks.
package com.gartevel.isolibraries;
import com.gartevel.isolibraries.combat.StatusEffectHandler;
import com.gartevel.isolibraries.movement.ExtraJumps;
import com.gartevel.isolibraries.registry.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.*;

@Mod("isolibraries")
public final class Isolibraries {
    public Isolibraries(IEventBus modBus) {
        SharedEffects.EFFECTS.register(modBus);
        SharedCreativeTabs.TABS.register(modBus);
        NeoForge.EVENT_BUS.addListener(EntityTickEvent.Pre.class, StatusEffectHandler::tick);
        NeoForge.EVENT_BUS.addListener(PlayerTickEvent.Post.class, e -> ExtraJumps.track(e.getEntity()));
    }
}
