// Stand-in for Minecraft's StatisticsManager: one player's statistic values.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatisticsManager {
    private final Map<StatBase, Integer> values = new HashMap<>();

    public int func_77444_a(StatBase stat) {
        return values.getOrDefault(stat, 0);
    }

    public void set(StatBase stat, int value) {
        values.put(stat, value);
    }
}
