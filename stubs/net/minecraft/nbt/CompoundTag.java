// Stand-in for Minecraft's compound NBT tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

public class CompoundTag extends LinkedHashMap<String, Object> {
    /**
     * Any value that is not a compound, list or string reports as int type 3, and unlike
     * Minecraft, type 99 matches no number.
     */
    public boolean m_128425_(String key, int type) { Object tag = get(key); return tag != null && type == (tag instanceof CompoundTag ? 10 : tag instanceof ListTag ? 9 : tag instanceof String ? 8 : 3); }
    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) { return type == 10 && get(key) instanceof ListTag tag ? tag : new ListTag(); }
    public String m_128461_(String key) { return get(key) instanceof String tag ? tag : ""; }
    public int m_128451_(String key) { return get(key) instanceof Integer tag ? tag : 0; }
    public void m_128359_(String key, String value) { put(key, value); }
    public void m_128405_(String key, int value) { put(key, value); }
    public void m_128365_(String key, Object tag) { put(key, tag); }
    public void m_128473_(String key) { remove(key); }
}
