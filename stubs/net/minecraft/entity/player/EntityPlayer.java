// Stand-in for Minecraft's EntityPlayer: name, UUID, op level, position, inventory; messages sent to it are collected for the host.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer implements ICommandSender {
    /**
     * Every message sent to any player, as "[to NAME] text", until the host prints it.
     */
    public static final List<String> MESSAGES = new ArrayList<>();

    public double field_70165_t;
    public double field_70163_u = 64;
    public double field_70161_v;
    public final World field_70170_p;
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    private final GameProfile profile;
    private final int opLevel;

    protected EntityPlayer(World world, GameProfile profile, int opLevel) {
        this.field_70170_p = world;
        this.profile = profile;
        this.opLevel = opLevel;
    }

    public UUID func_110124_au() {
        return profile.getId();
    }

    public String func_70005_c_() {
        return profile.getName();
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public int getOpLevel() {
        return opLevel;
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return field_71071_by.func_70301_a(slot.inventoryIndex);
    }

    /**
     * What the player file holds: Pos (three doubles) and Inventory.
     */
    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTTagDouble(field_70165_t));
        pos.func_74742_a(new NBTTagDouble(field_70163_u));
        pos.func_74742_a(new NBTTagDouble(field_70161_v));
        tag.func_74782_a("Pos", pos);
        NBTTagList inventory = new NBTTagList();
        field_71071_by.writeToNBT(inventory);
        tag.func_74782_a("Inventory", inventory);
        return tag;
    }

    public void readFromNBT(NBTTagCompound tag) {
        NBTTagList pos = tag.func_150295_c("Pos", 6);
        if (pos.func_74745_c() == 3) {
            field_70165_t = pos.getDoubleAt(0);
            field_70163_u = pos.getDoubleAt(1);
            field_70161_v = pos.getDoubleAt(2);
        }
        field_71071_by.readFromNBT(tag.func_150295_c("Inventory", 10));
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        MESSAGES.add("[to " + func_70005_c_() + "] " + component.func_150260_c());
    }

    /**
     * The command name is ignored; Minecraft lets any player run help, me, tell and trigger
     * whatever the level.
     */
    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return opLevel >= permissionLevel;
    }
}
