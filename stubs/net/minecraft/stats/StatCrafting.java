// Stand-in for Minecraft's StatCrafting: a per-block or per-item statistic such as stat.mineBlock.minecraft.stone.
package net.minecraft.stats;

public class StatCrafting extends StatBase {
    public StatCrafting(String statId) {
        super(statId);
    }
}
