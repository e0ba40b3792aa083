// Stand-in for Minecraft's StatList: the named statistics, and every statistic known so far.
package net.minecraft.stats;

import java.util.ArrayList;
import java.util.List;

public class StatList {
    public static final List<StatBase> field_75940_b = new ArrayList<>();

    public static final StatBase field_188070_B = named("stat.mobKills");
    public static final StatBase field_75932_A = named("stat.playerKills");
    public static final StatBase field_188069_A = named("stat.deaths");
    public static final StatBase field_188111_y = named("stat.damageDealt");
    public static final StatBase field_188112_z = named("stat.damageTaken");
    public static final StatBase field_188100_j = named("stat.walkOneCm");
    public static final StatBase field_188102_l = named("stat.sprintOneCm");
    public static final StatBase field_75953_u = named("stat.jump");

    private static StatBase named(String statId) {
        StatBase stat = new StatBase(statId);
        field_75940_b.add(stat);
        return stat;
    }

    /**
     * A stat.mineBlock.* or stat.useItem.* id joins the list the first time it is asked for;
     * any other unknown id gives null.
     */
    public static StatBase byId(String statId) {
        StatBase known = known(statId);
        if (known != null) {
            return known;
        }
        // Minecraft makes every block and item statistic at start-up and never adds one on lookup;
        // here they are made when first asked for.
        if (!statId.startsWith("stat.mineBlock.") && !statId.startsWith("stat.useItem.")) {
            return null;
        }
        StatBase stat = new StatCrafting(statId);
        field_75940_b.add(stat);
        return stat;
    }

    /**
     * The statistic with this id, or null while none is known.
     */
    static StatBase known(String statId) {
        for (StatBase stat : field_75940_b) {
            if (stat.field_75975_e.equals(statId)) {
                return stat;
            }
        }
        return null;
    }
}
