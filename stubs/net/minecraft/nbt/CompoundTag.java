// Stand-in for Minecraft's CompoundTag (the host, not shipped): named NBT values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public CompoundTag put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** Whether the key holds a value of this NBT type id; 99 stands for any number. */
    public boolean m_128425_(String key, int type) {
        Object value = values.get(key);
        return type == 99 ? value instanceof Number : type == 10 && value instanceof CompoundTag;
    }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public int m_128451_(String key) { return values.get(key) instanceof Number number ? number.intValue() : 0; }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    /** The list under the key, or an empty one; 10 asks for a list of compounds, the only kind a ListTag holds here. */
    public ListTag m_128437_(String key, int type) {
        return type == 10 && values.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public String getString(String key) { return values.get(key) instanceof String text ? text : ""; }
}
