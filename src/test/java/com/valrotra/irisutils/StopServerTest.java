package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import host.Host;

import org.junit.jupiter.api.Test;

class StopServerTest {

    @Test
    void onlyLevelFourStopsTheServerAfterConfirmation() {
        Host host = Game.start();
        Game.rejoin(host, "Steve 3");
        Game.play(host, "key", "click SERVER", "click STOP SERVER");
        assertTrue(host.run("click CANCEL").startsWith("== iris_server\n"));
        Game.play(host, "click STOP SERVER", "click CONFIRM");
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.RESTART));
        assertFalse(host.isStopped());

        Game.rejoin(host, "Boss 4");
        Game.play(host, "key", "click SERVER", "click STOP SERVER");
        String printed = host.run("click CONFIRM");

        assertTrue(printed.startsWith("[to Boss] §c[TERMINAL] Server stopping...\n"), printed);
        assertTrue(printed.endsWith("Boss left the game\nserver stopped\n"), printed);
        assertTrue(host.isStopped());
        assertTrue(Game.read("config/irisutils/playerdata.json").contains("\"name\": \"Boss\""));
    }
}
