// Stand-in for Minecraft's ItemBlock: the item that places a block.
package net.minecraft.item;

public class ItemBlock extends Item {
}
