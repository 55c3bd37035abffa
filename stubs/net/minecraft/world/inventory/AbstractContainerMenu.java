// Stand-in for Minecraft's AbstractContainerMenu (the host, not shipped): an open menu and the stack on its cursor.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private ItemStack carried = ItemStack.f_41583_;

    public ItemStack m_142621_() { return carried; }

    public void setCarried(ItemStack stack) { carried = stack; }
}
