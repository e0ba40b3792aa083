package com.valrotra.irisutils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrotra.irisutils.config.ConfigHandler;
import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import host.Host;

import java.io.File;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadTest {

    private static Host host;

    @BeforeAll
    static void start() {
        host = Game.start();
    }

    @Test
    void loadingWritesConfigAndDefaultGroupsAndOpensTheChannel() {
        assertTrue(new File("config/irisutils.cfg").isFile());
        JsonObject groups = new JsonParser().parse(Game.read("config/irisutils/groups.json")).getAsJsonObject();
        assertEquals("[owner, admin, mod, default]", groups.keySet().toString());

        Game.play(host, "join Steve 4");
        IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.NIGHT));
        assertEquals(13000, host.server.func_130014_f_().func_72912_H().getWorldTime());
    }

    @Test
    void terminalPositionAndSizeAreReadBackFromTheFile() {
        ConfigHandler.saveTerminalPosition(120, 45);
        ConfigHandler.saveTerminalSize(420, 240);

        ConfigHandler.init(new FMLPreInitializationEvent(new File("config")));

        assertArrayEquals(new int[] {120, 45}, ConfigHandler.getTerminalPosition());
        assertArrayEquals(new int[] {420, 240}, ConfigHandler.getTerminalSize());
    }
}
