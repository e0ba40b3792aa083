package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OperatorCommandsTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start();
        Game.rejoin(host, "Steve 3");
    }

    @Test
    void createGroupWritesTheGroup() {
        String printed = host.run("/iris_creategroup VIP VIP [VIP] §b 1");

        assertTrue(printed.contains("[to Steve] §a[IRIS] Created group: §bVIP"), printed);
        JsonObject vip = new JsonParser().parse(Game.read("config/irisutils/groups.json"))
                .getAsJsonObject().getAsJsonObject("vip");
        assertEquals("[VIP]", vip.get("prefix").getAsString());
        assertEquals("§b", vip.get("color").getAsString());
        assertEquals(1, vip.get("permissionLevel").getAsInt());
    }

    @Test
    void offlineCommandsRewriteTheCompressedPlayerFile() {
        Game.play(host, "join Alex", "give Alex minecraft:dirt 5", "give Alex minecraft:stone 3", "leave Alex");

        String printed = Game.play(host, "/moveoffline Alex 100 70 -20", "/removeitemoffline Alex minecraft:dirt");
        assertTrue(printed.contains("[to Steve] §aMoved Alex's offline position to 100.00, 70.00, -20.00."), printed);
        assertTrue(printed.contains("[to Steve] §aRemoved 1 items matching minecraft:dirt from Alex's offline inventory."), printed);

        Game.play(host, "join Alex");
        String players = Game.play(host, "key", "click PLAYERS", "click ONLINE PLAYERS");
        assertTrue(players.matches("(?s).*ALEX +X:100 +Y:70 +Z:-20 .*"), players);
        String inventory = Game.play(host, "click BACK", "click PLAYERS", "click VIEW INVENTORY", "click ALEX");
        assertTrue(inventory.contains("Stone x3"), inventory);
        assertFalse(inventory.contains("Dirt"), inventory);
        Game.play(host, "leave Alex");
    }

    @Test
    void errorLinesAndTheOpLevelGate() {
        assertAnswer("/iris_creategroup vip VIP", "§c[IRIS] Usage: /iris_creategroup <id> <name> <prefix> <color> <level>");
        assertAnswer("/moveoffline Steve 1 2", "§cUsage: /moveoffline <playername> <x> <y> <z>");
        assertAnswer("/removeitemoffline Steve", "§cUsage: /removeitemoffline <playername> <itemid>");
        assertAnswer("/moveoffline Steve 1 up 3", "§cXYZ coordinates must be numbers.");
        assertAnswer("/iris_creategroup vip VIP [VIP] §b one", "§c[IRIS] Level must be a number (0-4)");
        assertAnswer("/iris_creategroup vip VIP [VIP] §b 5", "§c[IRIS] Level must be between 0 and 4");
        assertAnswer("/iris_creategroup vip VIP [VIP] b 1", "§c[IRIS] Color must be a valid color code");
        assertAnswer("/moveoffline Nobody 1 2 3", "§cPlayer not found.");
        assertAnswer("/removeitemoffline Nobody minecraft:dirt", "§cPlayer not found.");
        assertAnswer("/moveoffline Steve 1 2 3", "§cPlayer data file not found; player may not have joined.");
        assertAnswer("/removeitemoffline Steve minecraft:dirt", "§cPlayer data file not found; player may not have joined.");

        Game.rejoin(host, "Bob 2");
        for (String command : new String[] {"/iris_creategroup a A [A] §a 1", "/moveoffline Steve 1 2 3",
                "/removeitemoffline Steve minecraft:dirt"}) {
            String printed = host.run(command);
            assertTrue(printed.contains("[to Bob] §cYou do not have permission"), printed);
        }
        Game.rejoin(host, "Steve 3");
    }

    private static void assertAnswer(String command, String answer) {
        String printed = host.run(command);
        assertTrue(printed.contains("[to Steve] " + answer), printed);
    }
}
