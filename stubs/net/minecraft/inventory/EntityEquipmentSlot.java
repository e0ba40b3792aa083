// Stand-in for Minecraft's EntityEquipmentSlot: each equipment slot with its index in the player's inventory.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    /**
     * No MAINHAND constant here, unlike Minecraft's enum, which has one.
     */
    FEET(36), LEGS(37), CHEST(38), HEAD(39), OFFHAND(40);

    public final int inventoryIndex;

    EntityEquipmentSlot(int inventoryIndex) {
        this.inventoryIndex = inventoryIndex;
    }
}
