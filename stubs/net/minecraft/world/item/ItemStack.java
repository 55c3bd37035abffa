// Stand-in for Minecraft's ItemStack (the host, not shipped): a count of one item, with an optional custom name,
// NBT tag and item handler (what a backpack mod attaches).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private String customName;
    private CompoundTag tag;
    private IItemHandler itemHandler;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** Reads a stack saved as {id: "namespace:path", Count: n}; empty when the item is unknown. */
    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.getString("id")));
        return item == null ? f_41583_ : new ItemStack(item, saved.m_128451_("Count"));
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public Item m_41720_() { return item; }

    public int m_41613_() { return count; }

    public void setCount(int count) { this.count = count; }

    public Component m_41786_() { return customName != null ? Component.m_237113_(customName) : item.m_41466_(); }

    public ItemStack setCustomName(String name) {
        this.customName = name;
        return this;
    }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public ItemStack setTag(CompoundTag tag) {
        this.tag = tag;
        return this;
    }

    public ItemStack setItemHandler(IItemHandler itemHandler) {
        this.itemHandler = itemHandler;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return LazyOptional.of(capability == ForgeCapabilities.ITEM_HANDLER ? (T) itemHandler : null);
    }
}
