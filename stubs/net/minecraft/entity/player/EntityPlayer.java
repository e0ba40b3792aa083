// Stand-in for Minecraft's EntityPlayer: name, UUID, op level, position, inventory; messages sent to it are collected for the host.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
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

    @Override
    public void func_145747_a(ITextComponent component) {
        MESSAGES.add("[to " + func_70005_c_() + "] " + component.func_150260_c());
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String commandName) {
        return opLevel >= permissionLevel;
    }
}
