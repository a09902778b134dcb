// Stand-in for Forge's mod loader (FML): finds, constructs and sets up the mods on the stand-in host.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.server.Bootstrap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
    /** Always present: the mod uses it unconditionally. */
    private static final String TAVERN = "kaleidoscope_tavern";

    private static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
    private static String startedWith;
    private static Path gameDir;

    private StandInLoader() {
    }

    /**
     * Starts the mods once per JVM: a second call with the same arguments does nothing, other arguments fail.
     * Kaleidoscope Tavern is always present; presentOptionalMods names the optional stand-in mods present.
     */
    public static synchronized void start(Dist dist, Path gameDir, String... presentOptionalMods) {
        String args = dist + " " + gameDir.toAbsolutePath() + " " + new LinkedHashSet<>(Arrays.asList(presentOptionalMods));
        if (startedWith != null) {
            if (startedWith.equals(args)) return;
            throw new IllegalStateException("The loader already started with " + startedWith + ", not " + args);
        }
        startedWith = args;
        StandInLoader.gameDir = gameDir;
        FMLEnvironment.dist = dist;
        Bootstrap.bootStrap();
        try {
            load(dist, presentOptionalMods);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static void load(Dist dist, String... optional) throws IOException, ReflectiveOperationException {
        ClassLoader loader = StandInLoader.class.getClassLoader();
        // Mods declared by META-INF/mods.toml, and the roots to scan for @Mod classes.
        Set<Path> roots = new LinkedHashSet<>();
        List<String> declared = new ArrayList<>();
        Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
        while (tomls.hasMoreElements()) {
            URL url = tomls.nextElement();
            Config toml = new TomlParser().parse(url);
            List<Config> mods = toml.get("mods");
            if (mods != null) mods.forEach(m -> declared.add(m.get("modId")));
            roots.add(rootOf(url));
        }
        try { // the stand-in's own root holds the stand-in mods, wherever the build puts it
            roots.add(Paths.get(StandInLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (java.net.URISyntaxException | NullPointerException e) {
            // no code source: the class path directories below still count
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty() && Files.isDirectory(Paths.get(entry))) roots.add(Paths.get(entry).toAbsolutePath());
        }
        Map<String, Class<?>> modClasses = new LinkedHashMap<>();
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> cls : classesNaming(roots, loader, "Lnet/minecraftforge/fml/common/Mod;",
                "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
            Mod m = cls.getAnnotation(Mod.class);
            if (m != null) modClasses.putIfAbsent(m.value(), cls);
            if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) subscribers.add(cls);
        }

        Set<String> present = new LinkedHashSet<>();
        present.add(TAVERN);
        present.addAll(Arrays.asList(optional));
        present.addAll(declared);
        for (String id : present) {
            if (!modClasses.containsKey(id)) throw new IllegalStateException("No @Mod class for mod " + id);
        }
        ModList.set(new ArrayList<>(present));

        for (String id : present) {
            Class<?> modClass = modClasses.get(id);
            EventBus bus = new EventBus();
            ModLoadingContext context = new ModLoadingContext(id);
            BUSES.put(id, bus);
            ModLoadingContext.setActive(context);
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(bus));
            for (Class<?> sub : subscribers) {
                Mod.EventBusSubscriber s = sub.getAnnotation(Mod.EventBusSubscriber.class);
                String owner = s.modid().isEmpty() ? ownerByPackage(sub, modClasses) : s.modid();
                if (!id.equals(owner) || !Arrays.asList(s.value()).contains(dist)) continue;
                (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(sub);
            }
            ModLoadingContext.setActive(null);
        }

        for (IForgeRegistry<?> registry : ForgeRegistries.registries()) postToModBuses(new RegisterEvent(registry));
        for (String id : BUSES.keySet()) {
            for (ModConfig config : ModLoadingContext.forMod(id).orElseThrow().getConfigs()) {
                // Loads the spec straight from the config folder. Forge also posts a
                // ModConfigEvent.Loading to the mod's bus, which does not happen here.
                config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
            }
        }
        postSetup(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postSetup(new FMLClientSetupEvent());
            // Of the renderer events Forge fires during client setup, only RegisterRenderers is
            // posted here. No layer definition or AddLayers event follows.
            postToModBuses(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static void postSetup(ParallelDispatchEvent event) {
        // Each mod bus gets the event in turn on the calling thread, then the enqueued work runs.
        // Forge dispatches these setup events to the mods in parallel on worker threads and runs
        // the enqueued work afterwards on the main thread.
        postToModBuses(event);
        event.runWork();
    }

    private static Path rootOf(URL url) throws IOException {
        if ("jar".equals(url.getProtocol())) {
            return Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().getPath()).toAbsolutePath();
        }
        try {
            return Paths.get(url.toURI()).getParent().getParent().toAbsolutePath();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /**
     * Host side (also the JEI runtime's plugin search): the classes of the roots (directories or jars) whose
     * class file names one of the descriptors (e.g. an annotation), each once, loaded without initialising.
     */
    public static List<Class<?>> classesNaming(Collection<Path> roots, ClassLoader loader, String... descriptors)
            throws IOException {
        Set<String> names = new LinkedHashSet<>(); // class file names
        for (Path root : roots) {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        if (names(Files.readAllBytes(p), descriptors))
                            names.add(root.relativize(p).toString().replace(File.separatorChar, '/'));
                    }
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (JarEntry e : (Iterable<JarEntry>) jar.stream()::iterator) {
                        if (!e.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(e)) {
                            if (names(in.readAllBytes(), descriptors)) names.add(e.getName());
                        }
                    }
                }
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here: skipped
            }
        }
        return classes;
    }

    private static boolean names(byte[] classFile, String... descriptors) {
        // A class counts when its raw bytes contain the descriptor text anywhere, a plainer test
        // than Forge's scan data, which comes from parsing each class file's annotations.
        String text = new String(classFile, StandardCharsets.ISO_8859_1);
        return Arrays.stream(descriptors).anyMatch(text::contains);
    }

    /** The mod whose @Mod class sits in the longest package enclosing the class. */
    private static String ownerByPackage(Class<?> cls, Map<String, Class<?>> mods) {
        String owner = null;
        int best = -1;
        for (Map.Entry<String, Class<?>> e : mods.entrySet()) {
            String pkg = e.getValue().getPackageName();
            if ((cls.getPackageName().equals(pkg) || cls.getPackageName().startsWith(pkg + ".")) && pkg.length() > best) {
                owner = e.getKey();
                best = pkg.length();
            }
        }
        return owner;
    }

    /** Host side: posts an event to every mod bus, in mod order. */
    public static void postToModBuses(Event event) {
        BUSES.values().forEach(b -> b.post(event));
    }

    public static Path gameDir() {
        return gameDir;
    }
}
