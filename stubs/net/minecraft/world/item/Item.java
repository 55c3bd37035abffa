// Stand-in for Minecraft's Item (the host, not shipped): a kind of item, with its display name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final Component description;

    public Item(String displayName) { this.description = Component.m_237113_(displayName); }

    public Component m_41466_() { return description; }
}
