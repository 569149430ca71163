// Stand-in for NeoForge's FMLClientSetupEvent: only what Iso's Weaponary calls.
package net.neoforged.fml.event.lifecycle;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLClientSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();
    // The work runs on the main thread once every listener has had the event (the loader calls runWork).
    public CompletableFuture<Void> enqueueWork(Runnable task) { var f = new CompletableFuture<Void>(); work.add(() -> { task.run(); f.complete(null); }); return f; }
    public void runWork() { work.forEach(Runnable::run); work.clear(); }
}
