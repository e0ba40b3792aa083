package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrotra.irisutils.data.PlayerDataManager;
import com.valrotra.irisutils.data.PlayerDataManager.PlayerData;

import host.Host;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChatAndPlaytimeTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start("config/irisutils/assignments.json",
                "{\"" + Game.uuid("Steve") + "\": [\"mod\", \"owner\"], \"" + Game.uuid("Alex") + "\": [\"default\"]}");
    }

    @Test
    void chatLinesCarryGroupPrefixesHighestFirst() {
        Game.play(host, "join Steve", "join Alex", "join Bob");

        String printed = Game.play(host, "say Steve hi", "say Alex hello", "say Bob hey");

        for (String name : new String[] {"Steve", "Alex", "Bob"}) {
            assertTrue(printed.contains("[to " + name + "] §c[OWNER]§r §a[MOD]§r <Steve> hi\n"), printed);
            assertTrue(printed.contains("[to " + name + "] <Alex> hello\n"), printed);
            assertTrue(printed.contains("[to " + name + "] <Bob> hey\n"), printed);
        }
        Game.play(host, "leave Steve", "leave Alex", "leave Bob");
    }

    @Test
    void playtimeAndLastSeenAreKeptInPlayerData() throws InterruptedException {
        Game.play(host, "join Ann", "join Ben");
        Thread.sleep(20);
        long beforeLeave = System.currentTimeMillis();
        Game.play(host, "leave Ann");

        JsonObject ann = saved("Ann");
        assertTrue(ann.get("totalPlaytime").getAsLong() >= 20, ann.toString());
        assertEquals(0, ann.get("loginTime").getAsLong());
        assertTrue(ann.get("lastSeen").getAsLong() >= beforeLeave, ann.toString());
        assertTrue(saved("Ben").get("loginTime").getAsLong() > 0);
        Game.play(host, "leave Ben");
    }

    @Test
    void aSecondLeaveAddsNothingAndTheLeaderboardCountsTheLiveSession() {
        Game.play(host, "join Cat", "leave Cat");
        PlayerData cat = PlayerDataManager.getAllPlayers().get(Game.uuid("Cat"));
        long total = cat.totalPlaytime;
        long lastSeen = cat.lastSeen;
        PlayerDataManager.onPlayerLeave(Game.uuid("Cat"));
        assertEquals(total, cat.totalPlaytime);
        assertEquals(lastSeen, cat.lastSeen);

        Map<UUID, PlayerData> all = PlayerDataManager.getAllPlayers();
        PlayerData offline = new PlayerData("Offline");
        offline.totalPlaytime = 60_000;
        PlayerData online = new PlayerData("Online");
        online.totalPlaytime = 30_000;
        online.loginTime = System.currentTimeMillis() - 40_000;
        all.put(UUID.randomUUID(), offline);
        all.put(UUID.randomUUID(), online);

        assertEquals("Online", PlayerDataManager.getSortedLeaderboard().get(0).name);
        assertEquals("Offline", PlayerDataManager.getSortedLeaderboard().get(1).name);
        all.values().remove(offline);
        all.values().remove(online);
    }

    private static JsonObject saved(String name) {
        JsonObject all = new JsonParser().parse(Game.read("config/irisutils/playerdata.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
            if (entry.getValue().getAsJsonObject().get("name").getAsString().equals(name)) {
                return entry.getValue().getAsJsonObject();
            }
        }
        throw new AssertionError(name + " is not in playerdata.json");
    }
}
