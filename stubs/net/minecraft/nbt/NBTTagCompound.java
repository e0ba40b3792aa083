// Stand-in for Minecraft's NBTTagCompound (tag type 10): named tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    /**
     * Gives an empty list unless the key holds a list of the given element type.
     */
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_74745_c() == 0 || list.elementType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).value : "";
    }

    public void setString(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    public void setByte(String key, byte value) {
        tags.put(key, new NBTTagByte(value));
    }

    public byte getByte(String key) {
        NBTBase tag = tags.get(key);
        // Only a byte tag is read here; Minecraft's getByte also accepts any other numeric tag and
        // narrows it to a byte.
        return tag instanceof NBTTagByte ? ((NBTTagByte) tag).value : 0;
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }
}
