package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import host.Host;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerScreensTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start("config/irisutils/playerdata.json", "{"
                + "\"00000000-0000-0000-0000-00000000000a\": {\"name\": \"Alpha\", \"totalPlaytime\": 5430000, \"loginTime\": 0, \"lastSeen\": 1},"
                + "\"00000000-0000-0000-0000-00000000000b\": {\"name\": \"Bravo\", \"totalPlaytime\": 90060000, \"loginTime\": 0, \"lastSeen\": 1},"
                + "\"00000000-0000-0000-0000-00000000000c\": {\"name\": \"Charlie\", \"totalPlaytime\": 45000, \"loginTime\": 0, \"lastSeen\": 1}}");
    }

    @Test
    void leaderboardRanksByPlaytimeAndRefreshAsksAgain() {
        Game.rejoin(host, "Steve 2");
        Game.play(host, "key");

        String printed = host.run("click LEADERBOARD");
        assertTrue(printed.startsWith("== iris_leaderboard\n"), printed);
        assertTrue(printed.matches("(?s).*\n1 +BRAVO +1d 1h +\\[OFF]\n2 +ALPHA +1h 30m +\\[OFF]\n"
                + "3 +CHARLIE +45s +\\[OFF]\n4 +STEVE +0s +\\[ON]\n.*"), printed);
        assertTrue(Game.play(host, "join Dan", "click REFRESH").matches("(?s).*\n5 +DAN +0s +\\[ON]\n.*"));
    }

    @Test
    void serverInfoShowsTicksPlayersChunksAndEntities() {
        Game.rejoin(host, "Steve 2", "Alex");
        Game.play(host, "tick 100", "key", "click SERVER");

        Game.assertShows(host.run("click SERVER INFO"), "== iris_serverinfo", "TPS: 20.00", "ONLINE: 2 / 20",
                "LOADED CHUNKS: 1", "ENTITIES: 2");
    }

    @Test
    void tpsAveragesTheRecordedTicksAndStopsAtTwenty() {
        Game.rejoin(host, "Steve 2");
        Game.play(host, "key", "click SERVER", "click SERVER INFO");
        long[] tickTimes = host.server.field_71311_j;

        Arrays.fill(tickTimes, 0);
        tickTimes[0] = 100_000_000;
        tickTimes[1] = 50_000_000;
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.SERVERINFO));
        Game.assertShows(host.run("look"), "TPS: 13.33");

        Arrays.fill(tickTimes, 40_000_000);
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.SERVERINFO));
        Game.assertShows(host.run("look"), "TPS: 20.00");
    }
}
