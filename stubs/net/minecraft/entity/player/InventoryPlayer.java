// Stand-in for Minecraft's InventoryPlayer: 36 main slots, 4 armour (feet to head), then the offhand.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class InventoryPlayer implements IInventory {
    private final ItemStack[] stacks = new ItemStack[41];

    public InventoryPlayer() {
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    @Override
    public int func_70302_i_() {
        return stacks.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return stacks[index];
    }

    public void setStackInSlot(int index, ItemStack stack) {
        stacks[index] = stack;
    }

    /**
     * Puts the stack into the first empty main slot; false when all 36 are full.
     */
    public boolean addItemStack(ItemStack stack) {
        // Never tops up a partly filled stack of the same item, unlike Minecraft, which fills
        // those before empty slots.
        for (int i = 0; i < 36; i++) {
            if (stacks[i].func_190926_b()) {
                stacks[i] = stack;
                return true;
            }
        }
        return false;
    }

    /**
     * Saved slot numbers: main 0-35, armour 100-103, offhand -106.
     */
    public void writeToNBT(NBTTagList list) {
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].func_190926_b()) {
                NBTTagCompound tag = stacks[i].writeToNBT(new NBTTagCompound());
                tag.setByte("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : -106));
                list.func_74742_a(tag);
            }
        }
    }

    public void readFromNBT(NBTTagList list) {
        Arrays.fill(stacks, ItemStack.field_190927_a);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.getByte("Slot");
            stacks[slot >= 100 ? 36 + slot - 100 : slot == -106 ? 40 : slot] = new ItemStack(tag);
        }
    }
}
