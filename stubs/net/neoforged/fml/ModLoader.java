// Stand-in for NeoForge's ModLoader (singleplayer client start): only what Iso's Weaponary calls.
package net.neoforged.fml;
import java.io.File;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.*;

public final class ModLoader {
    private static final List<ModContainer> MODS = new ArrayList<>();
    private static boolean loaded;

    // As NeoForge starts a singleplayer client: constructs each @Mod (Isolibraries first, the others need it), subscribes
    // its @EventBusSubscriber classes, then posts the registration and setup events.
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        // The event bus logs through log4j-api; without a log4j implementation its simple logger serves.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        List<Class<?>> classes = scan(), mods = new ArrayList<>(classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList());
        // The sort is stable, so isolibraries moves to the front and the other mods keep the
        // scan's alphabetical order, not an order taken from declared dependencies.
        mods.sort(Comparator.comparing(c -> !c.getAnnotation(Mod.class).value().equals("isolibraries")));
        for (Class<?> modClass : mods) {
            var mod = new ModContainer(modClass.getAnnotation(Mod.class).value(), BusBuilder.builder().markerType(IModBusEvent.class).build());
            MODS.add(mod);
            try {
                Constructor<?> ctor = modClass.getDeclaredConstructors()[0];
                // Only the first declared constructor runs; Dist is always CLIENT, and a parameter
                // of any other type gets null.
                ctor.newInstance(Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? mod.getEventBus() : t == ModContainer.class ? mod : t == Dist.class ? Dist.CLIENT : null).toArray());
            } catch (InvocationTargetException e) { throw unwrap(e); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            for (Class<?> c : classes) if (c.isAnnotationPresent(EventBusSubscriber.class) && owner(c, mods).equals(mod.getModId())) subscribe(c, mod.getEventBus());
        }
        Objects.requireNonNull(NeoForgeRegistries.FLUID_TYPES); // NeoForge's registries join the root registry
        List<ResourceLocation> order = new ArrayList<>(Stream.of(Registries.DATA_COMPONENT_TYPE, Registries.SOUND_EVENT, Registries.PARTICLE_TYPE, NeoForgeRegistries.Keys.FLUID_TYPES,
                Registries.FLUID, Registries.MOB_EFFECT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE).map(ResourceKey::location).toList());
        BuiltInRegistries.REGISTRY.keySet().forEach(k -> { if (!order.contains(k)) order.add(k); });
        // Each registry's RegisterEvent goes to every mod's bus, the listed registries first, then
        // the others as the root registry lists them.
        for (ResourceLocation id : order) { Registry<?> registry = BuiltInRegistries.REGISTRY.get(id); postEvent(new RegisterEvent(registry.key(), registry)); }
        postEvent(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        postEvent(new RegisterPayloadHandlersEvent());
        var setup = new FMLClientSetupEvent();
        postEvent(setup);
        setup.runWork();
        net.neoforged.neoforge.client.ClientHooks.registerClient();
    }
    public static <T extends Event & IModBusEvent> void postEvent(T event) { for (ModContainer mod : MODS) mod.getEventBus().post(event); }

    // A subscriber's mod: its modid, else the mod whose package holds it.
    private static String owner(Class<?> c, List<Class<?>> mods) {
        String id = c.getAnnotation(EventBusSubscriber.class).modid();
        return !id.isEmpty() ? id : mods.stream().filter(m -> c.getName().startsWith(m.getPackageName() + ".")).findFirst().map(m -> m.getAnnotation(Mod.class).value()).orElse("");
    }
    // Each static @SubscribeEvent method goes to the bus of its event's type: mod bus events to the mod's bus, the rest to the game bus.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> c, IEventBus modBus) {
        if (!Arrays.asList(c.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) return;
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || !Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1) continue;
            Class type = m.getParameterTypes()[0];
            m.setAccessible(true);
            (IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS).addListener(s.priority(), s.receiveCanceled(), type, e -> {
                try { m.invoke(null, e); } catch (InvocationTargetException x) { throw unwrap(x); } catch (IllegalAccessException x) { throw new IllegalStateException(x); }
            });
        }
    }
    private static RuntimeException unwrap(InvocationTargetException e) { if (e.getCause() instanceof Error err) throw err; return e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause()); }

    // The mods' classes (not the host's): in the class path's directories, the stand-in's root and each root with a neoforge.mods.toml.
    private static List<Class<?>> scan() {
        Set<Path> roots = new LinkedHashSet<>(); Set<String> names = new TreeSet<>(); List<Class<?>> classes = new ArrayList<>();
        try {
            for (String e : System.getProperty("java.class.path").split(File.pathSeparator)) if (!e.isEmpty() && Files.isDirectory(Path.of(e))) roots.add(Path.of(e));
            roots.add(Path.of(ModLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                String s = url.toString();
                // For a jar: URL, the text between that prefix and !/ names the jar file; for a
                // plain file URL, two getParent steps climb from META-INF/neoforge.mods.toml to
                // its root.
                roots.add(s.startsWith("jar:") ? Path.of(new URL(s.substring(4, s.indexOf("!/"))).toURI()) : Path.of(url.toURI()).getParent().getParent());
            }
            for (Path root : roots)
                if (Files.isDirectory(root)) try (Stream<Path> files = Files.walk(root)) { files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/'))); }
                else try (JarFile jar = new JarFile(root.toFile())) { jar.stream().forEach(e -> names.add(e.getName())); }
        } catch (Exception e) { throw new IllegalStateException("Cannot scan the class path", e); }
        for (String n : names)
            if (n.endsWith(".class") && !n.contains("-info") && !n.startsWith("net/minecraft/") && !n.startsWith("net/neoforged/") && !n.startsWith("com/mojang/"))
                try { classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, ModLoader.class.getClassLoader())); } catch (ClassNotFoundException | LinkageError e) { /* not loadable here */ }
        return classes;
    }
    private ModLoader() {}
}
