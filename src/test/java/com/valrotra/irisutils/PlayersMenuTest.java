package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketInventoryData;
import com.valrotra.irisutils.network.PacketRequestInventory;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import host.Host;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayersMenuTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start();
    }

    @Test
    void onlinePlayersFollowJoinsAndLeaves() {
        Game.rejoin(host, "Steve 2", "Alex");
        Game.play(host, "key", "click PLAYERS");
        String printed = Game.play(host, "click ONLINE PLAYERS");
        assertTrue(printed.startsWith("== iris_players\n"), printed);
        assertTrue(printed.matches("(?s).*CONNECTED: 2 PLAYERS\nSTEVE +X:0 +Y:64 +Z:0 +\nALEX +X:0 +Y:64 +Z:0 .*"), printed);

        printed = Game.play(host, "join Bob", "leave Alex", "look");
        assertTrue(printed.contains("CONNECTED: 2 PLAYERS") && printed.contains("BOB ") && !printed.contains("ALEX "), printed);
    }

    @Test
    void inventoryViewerShowsArmourOffhandAndBundledItems() {
        Game.rejoin(host, "Steve 2", "Alex");
        Game.play(host, "give Alex minecraft:stone 32", "give Alex minecraft:torch 5", "give Alex minecraft:stone 16",
                "give Alex minecraft:iron_helmet 1 head", "give Alex minecraft:shield 1 offhand", "key", "click PLAYERS");

        Game.assertShows(host.run("click VIEW INVENTORY"), "== iris_inventory_list", "[button] [1] STEVE", "[button] [2] ALEX");
        Game.assertShows(host.run("click ALEX"), "== iris_inventory_view", "ALEX'S INVENTORY", "  HELMET: Iron Helmet x1",
                "  CHEST:  EMPTY", "OFFHAND:", "  Shield x1", "  [01] Stone x48", "  [02] Torch x5");

        PacketInventoryData.InventoryData renamed = new PacketInventoryData.InventoryData();
        renamed.items.addAll(Arrays.asList("Box xylophone x2", "Box xylophone x3"));
        IrisUtils.network.sendTo(new PacketInventoryData(renamed), host.server.func_184103_al().func_152612_a("Steve"));
        Game.assertShows(host.run("look"), "  [01] Box xylophone x5");
    }

    @Test
    void lastSeenShowsOnlinePlayersNowAndTheOthersByTimeSinceTheyLeft() throws InterruptedException {
        Game.rejoin(host, "Steve 2", "Gone");
        Thread.sleep(5);
        Game.play(host, "leave Gone", "key", "click PLAYERS");

        String printed = host.run("click LAST SEEN");
        assertTrue(printed.startsWith("== iris_lastseen\n"), printed);
        assertTrue(printed.matches("(?s).*\nGONE +\\[OFFLINE\\] +\\ds ago\n.*STEVE +\\[ONLINE\\] +NOW\n.*"), printed);
    }

    @Test
    void playerStatsShowTheSendersCounts() {
        Game.rejoin(host, "Steve 2");
        Game.play(host, "stat Steve stat.mobKills 12", "stat Steve stat.playerKills 2", "stat Steve stat.deaths 3",
                "stat Steve stat.damageDealt 125", "stat Steve stat.damageTaken 40", "stat Steve stat.walkOneCm 1999",
                "stat Steve stat.sprintOneCm 50000", "stat Steve stat.jump 77", "stat Steve stat.mineBlock.minecraft.stone 10",
                "stat Steve stat.mineBlock.minecraft.dirt 5", "stat Steve stat.useItem.minecraft.stone 4", "stat Steve stat.useItem.minecraft.bread 6",
                "key", "click PLAYERS");

        Game.assertShows(host.run("click PLAYER STATS"), "== iris_playerstats", "PLAYER: Steve", "MOBS KILLED: 12",
                "PLAYER KILLS: 2", "DEATHS: 3", "DAMAGE DEALT: 12.5", "DAMAGE TAKEN: 4.0", "WALKED: 19 m", "SPRINTED: 500 m",
                "JUMPED: 77", "BLOCKS BROKEN: 15", "BLOCKS PLACED: 4");
    }

    @Test
    void thePlayerListScrollsWithinItsBounds() {
        Game.rejoin(host, "Steve 2", "P1", "P2", "P3", "P4", "P5", "P6", "P7", "P8", "P9");
        Game.play(host, "key", "click PLAYERS", "click VIEW INVENTORY");

        Game.assertShows(Game.play(host, "click DOWN", "click DOWN", "click DOWN"), "[button] [3] P2", "[button] [10] P9");
        String top = Game.play(host, "click UP", "click UP", "click UP");
        Game.assertShows(top.substring(top.lastIndexOf("==")), "[button] [1] STEVE", "[button] [8] P7");
    }

    @Test
    void requestsBelowLevelTwoOrForAnOfflineNameGetNoAnswer() {
        Game.rejoin(host, "Low 1", "Alex");
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.VIEWINVENTORY));
        IrisUtils.network.sendToServer(new PacketRequestInventory("Alex"));
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.PLAYERSTATS));
        assertEquals("no screen\n", host.run("look"));

        Game.rejoin(host, "Steve 2", "Alex");
        Game.play(host, "key", "click PLAYERS", "click VIEW INVENTORY");
        IrisUtils.network.sendToServer(new PacketRequestInventory("Nobody"));
        assertTrue(host.run("look").startsWith("== iris_inventory_list\n"));
    }
}
