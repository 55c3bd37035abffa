// Stand-in for the Accessories API (an optional mod, not shipped): the stacks worn in each entity's accessory slots.
// Every object it hands back is of a public class, as InventoryTracker reaches it by reflection.
package io.wispforest.accessories.api;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class AccessoriesCapability {
    private static final Map<LivingEntity, AccessoriesCapability> CAPABILITIES = new WeakHashMap<>();
    private final Map<String, AccessoriesContainer> containers = new HashMap<>();

    /** The entity's accessories, or null when it wears none. */
    public static AccessoriesCapability get(LivingEntity entity) { return CAPABILITIES.get(entity); }

    /** Wears the stack in a one-stack slot of this id, such as "back". */
    public static void equip(LivingEntity entity, String slotId, ItemStack stack) {
        AccessoriesContainer container = new AccessoriesContainer();
        container.accessories.setStackInSlot(0, stack);
        CAPABILITIES.computeIfAbsent(entity, e -> new AccessoriesCapability()).containers.put(slotId, container);
    }

    public Map<String, AccessoriesContainer> getContainers() { return containers; }

    public static class AccessoriesContainer {
        private final ItemStackHandler accessories = new ItemStackHandler(1);

        public ItemStackHandler getAccessories() { return accessories; }
    }
}
