// Stand-in for Forge's ForgeRegistries (the host, not shipped): the item registry, filled by the host.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<T> {
        private final Map<ResourceLocation, T> values = new HashMap<>();
        private final Map<T, ResourceLocation> keys = new HashMap<>();

        public T register(String id, T value) {
            values.put(new ResourceLocation(id), value);
            keys.put(value, new ResourceLocation(id));
            return value;
        }

        public ResourceLocation getKey(T value) { return keys.get(value); }

        /**
         * An unknown key gives null here; Forge's item registry gives its default, air, instead.
         */
        public T getValue(ResourceLocation key) { return values.get(key); }
    }
}
