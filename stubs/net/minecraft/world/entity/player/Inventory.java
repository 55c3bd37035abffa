// Stand-in for Minecraft's Inventory (the host, not shipped): a player's 41 slots (main, armour, offhand).
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final ItemStack[] slots = new ItemStack[41];

    public Inventory() { Arrays.fill(slots, ItemStack.f_41583_); }

    public int m_6643_() { return slots.length; }

    public ItemStack m_8020_(int slot) { return slots[slot]; }

    public void setItem(int slot, ItemStack stack) { slots[slot] = stack; }
}
