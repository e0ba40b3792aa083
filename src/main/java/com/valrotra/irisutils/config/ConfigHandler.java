/*
 * Keeps the terminal's saved position and size in irisutils.cfg under the terminal category,
 * reading them with getInt and writing them with set followed by save. init must run first,
 * because every other method uses the Configuration it creates.
 */
package com.valrotra.irisutils.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ConfigHandler {
    
    private static Configuration config;
    private static final String CATEGORY_TERMINAL = "terminal";
    
    public static void init(FMLPreInitializationEvent event) {
        config = new Configuration(new File(event.getModConfigurationDirectory(), "irisutils.cfg"));
        config.load();
    }
    
    public static int[] getTerminalPosition() {
        // -1 is both the default and the lowest allowed value, so a key that has never been saved
        // reads as -1.
        int x = config.getInt("terminalX", CATEGORY_TERMINAL, -1, -1, 10000, "X position of terminal");
        int y = config.getInt("terminalY", CATEGORY_TERMINAL, -1, -1, 10000, "Y position of terminal");
        return new int[] { x, y };
    }
    
    public static int[] getTerminalSize() {
        int w = config.getInt("terminalWidth", CATEGORY_TERMINAL, -1, -1, 10000, "Terminal width");
        int h = config.getInt("terminalHeight", CATEGORY_TERMINAL, -1, -1, 10000, "Terminal height");
        return new int[] { w, h };
    }
    
    public static void saveTerminalPosition(int x, int y) {
        config.get(CATEGORY_TERMINAL, "terminalX", -1).set(x);
        config.get(CATEGORY_TERMINAL, "terminalY", -1).set(y);
        // Each save call writes the whole file, so position and size are stored independently of
        // each other.
        config.save();
    }
    
    public static void saveTerminalSize(int width, int height) {
        config.get(CATEGORY_TERMINAL, "terminalWidth", -1).set(width);
        config.get(CATEGORY_TERMINAL, "terminalHeight", -1).set(height);
        config.save();
    }
}
