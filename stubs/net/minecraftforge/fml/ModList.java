// Stand-in for Forge's ModList (the host, not shipped): which mods the host has loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Set<String> loadedMods = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loadedMods.contains(modId); }
}
