// Stand-in for Forge's IItemHandler (the host, not shipped): slots of items, such as a backpack's.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);
}
