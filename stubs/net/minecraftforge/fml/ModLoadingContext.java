// Stand-in for Forge's ModLoadingContext (the host, not shipped): keeps what the mod registers, for the host to read.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static ModLoadingContext current = new ModLoadingContext();
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new HashMap<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() { return current; }

    /**
     * Only records the spec, whereas Forge also loads the config's values from a file.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.put(type, spec); }

    public <T extends Record> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /** The extension the mod registered under this point, or null. */
    public <T> T extension(Class<T> point) {
        Supplier<?> extension = extensionPoints.get(point);
        return extension == null ? null : point.cast(extension.get());
    }
}
