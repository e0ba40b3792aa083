// Stand-in for Minecraft's StatCrafting: a per-block or per-item statistic such as stat.mineBlock.minecraft.stone.
package net.minecraft.stats;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public class StatCrafting extends StatBase {
    public StatCrafting(String statId) {
        super(statId);
    }

    /**
     * As in Minecraft, only blocks have a stat.mineBlock.* statistic, so the item is a block when
     * one is known for it.
     */
    public Item func_150959_a() {
        String item = field_75975_e.substring(field_75975_e.indexOf('.', "stat.".length()) + 1);
        // Returns a new Item on each call; Minecraft's returns the statistic's own item.
        return StatList.known("stat.mineBlock." + item) != null ? new ItemBlock() : new Item();
    }
}
