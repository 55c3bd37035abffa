// Stand-in for Forge's mod loader and event bus (the host, not shipped): loads a mod as Forge does and posts events to it.
package net.minecraftforge.fml;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    private static final List<Method> subscribers = new ArrayList<>();

    /**
     * Checks that mods.toml declares the mod, registers the @SubscribeEvent methods of its
     * EventBusSubscriber classes for the running side, then constructs its @Mod class.
     */
    public static ModLoadingContext load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        try (InputStream toml = modClass.getClassLoader().getResourceAsStream("META-INF/mods.toml")) {
            if (toml == null || !new String(toml.readAllBytes()).contains("modId=\"" + modId + "\""))
                throw new IllegalStateException("META-INF/mods.toml does not declare " + modId);
        }
        subscribers.clear();
        ModLoadingContext.current = new ModLoadingContext();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber == null || !Arrays.asList(subscriber.value()).contains(DistExecutor.runningSide)) continue;
                for (Method method : type.getMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class)) subscribers.add(method);
                }
            }
        }
        modClass.getConstructor().newInstance();
        return ModLoadingContext.current;
    }

    /** Calls each subscriber that takes this kind of event, as Forge's event bus does. */
    public static void post(Object event) {
        for (Method method : subscribers) {
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
