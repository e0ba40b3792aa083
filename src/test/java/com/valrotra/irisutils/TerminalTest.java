package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import host.Host;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TerminalTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start();
    }

    @Test
    void theKeyOpensTheTerminalFromLevelTwoAndItsButtonsNavigate() {
        Game.rejoin(host, "Ann 1");
        assertEquals("no screen\n", host.run("key"));

        Game.rejoin(host, "Steve 2");
        String terminal = host.run("key");
        assertTrue(terminal.startsWith("== iris_terminal\n"), terminal);
        Game.assertShows(terminal, "USER: STEVE", "COORD: X:0 Y:64 Z:0", "LAST CMD: READY", "[button] [ 1 ] PERSONAL",
                "[button] [ 2 ] PLAYERS", "[button] [ 3 ] SERVER", "[button] [ 4 ] LEADERBOARD");
        String[][] categories = {{"PERSONAL", "iris_personal"}, {"PLAYERS", "iris_players_menu"},
                {"SERVER", "iris_server"}, {"LEADERBOARD", "iris_leaderboard"}};
        for (String[] category : categories) {
            assertTrue(host.run("click " + category[0]).startsWith("== " + category[1] + "\n"), category[0]);
            Game.assertShows(host.run("click BACK"), "== iris_terminal", "LAST CMD: " + category[0]);
        }
        assertEquals("no screen\n", host.run("click [X]"));
    }

    @Test
    void personalCommandsChangeGameModeWeatherAndTimeFromLevelTwo() {
        Game.rejoin(host, "Steve 2");
        Game.play(host, "key", "click PERSONAL");

        assertTrue(Game.play(host, "click GAMEMODE", "world").contains("Steve: op 2, CREATIVE"));
        assertTrue(Game.play(host, "click GAMEMODE", "world").contains("Steve: op 2, SURVIVAL"));
        assertTrue(Game.play(host, "click WEATHER", "world").contains("rain true, thunder false"));
        assertTrue(Game.play(host, "click WEATHER", "world").contains("rain false, thunder false"));
        assertTrue(Game.play(host, "click DAY", "world").contains("time 1000,"));
        assertTrue(Game.play(host, "click NIGHT", "world").contains("time 13000,"));

        Game.rejoin(host, "Lev 1");
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.GAMEMODE));
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.DAY));
        String world = host.run("world");
        assertTrue(world.contains("time 13000,") && world.contains("Lev: op 1, SURVIVAL"), world);
    }
}
