// Stand-in for the Curios API (an optional mod, not shipped): the stacks worn in each entity's curio slots.
// Every object it hands back is of a public class, as InventoryTracker reaches it by reflection.
package top.theillusivec4.curios.api;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

public class CuriosApi {
    private static final CuriosHelper HELPER = new CuriosHelper();

    public static CuriosHelper getCuriosHelper() { return HELPER; }

    /** Wears the stack in a one-stack slot of this id. */
    public static void equip(LivingEntity entity, String slotId, ItemStack stack) {
        CurioStacksHandler slot = new CurioStacksHandler();
        slot.stacks.setStackInSlot(0, stack);
        HELPER.handlers.computeIfAbsent(entity, e -> new CuriosItemHandler()).curios.put(slotId, slot);
    }

    public static class CuriosHelper {
        private final Map<LivingEntity, CuriosItemHandler> handlers = new WeakHashMap<>();

        public LazyOptional<CuriosItemHandler> getCuriosHandler(LivingEntity entity) { return LazyOptional.of(handlers.get(entity)); }
    }

    public static class CuriosItemHandler {
        private final Map<String, CurioStacksHandler> curios = new HashMap<>();

        public Map<String, CurioStacksHandler> getCurios() { return curios; }
    }

    public static class CurioStacksHandler {
        private final ItemStackHandler stacks = new ItemStackHandler(1);

        public ItemStackHandler getStacks() { return stacks; }
    }
}
