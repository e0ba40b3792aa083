// Stand-in for Minecraft's NBTTagList (tag type 9): an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    public void func_74742_a(NBTBase tag) {
        // Any tag is added here; Minecraft skips a tag whose type differs from the list's.
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    /**
     * Gives an empty compound where the entry is not one.
     */
    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = tags.get(index);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public double getDoubleAt(int index) {
        NBTBase tag = tags.get(index);
        return tag instanceof NBTTagDouble ? ((NBTTagDouble) tag).value : 0;
    }

    int elementType() {
        return tags.isEmpty() ? 0 : tags.get(0).func_74732_a();
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }
}
