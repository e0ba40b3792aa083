// Stand-in for Minecraft's ItemStack: an item id and a count; the display name comes from the id.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack("minecraft:air", 0);

    private final String id;
    private final int count;

    public ItemStack(String id, int count) {
        this.id = id;
        this.count = count;
    }

    public ItemStack(NBTTagCompound tag) {
        this(tag.func_74779_i("id"), tag.getByte("Count"));
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.setString("id", id);
        tag.setByte("Count", (byte) count);
        return tag;
    }

    public boolean func_190926_b() {
        // Only the count decides here; Minecraft also treats a stack of air, or one with no item,
        // as empty.
        return count <= 0;
    }

    public int func_190916_E() {
        return count;
    }

    /**
     * minecraft:diamond_sword gives "Diamond Sword".
     */
    public String func_82833_r() {
        StringBuilder name = new StringBuilder();
        for (String word : id.substring(id.indexOf(':') + 1).split("_")) {
            if (!word.isEmpty()) {
                name.append(name.length() > 0 ? " " : "")
                        .append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return name.toString();
    }
}
