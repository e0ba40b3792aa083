/*
 * Shows server statistics in a terminal-styled 420 by 280 screen, combining values pushed in
 * through updateStats with memory figures read from the local JVM. updateStats replaces the static
 * cachedStats object. The stats TextWidget's lambda reads cachedStats and formats uptime through
 * formatUptime each time it runs, so it uses the current object rather than the one present when
 * the screen was built. Every screen from createGUI shares that one object, and the back button
 * leads to ServerUI.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;
import com.valrotra.irisutils.network.PacketServerInfo;

import net.minecraft.client.Minecraft;

public class ServerInfoUI {
    
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;
    
    /**
     * Starts as a default-constructed ServerStats, so the text lambda has an object to read before
     * any update arrives. A null passed to updateStats would make those field reads throw a
     * NullPointerException.
     */
    private static PacketServerInfo.ServerStats cachedStats = new PacketServerInfo.ServerStats();
    
    public static void updateStats(PacketServerInfo.ServerStats stats) {
        // Stores the reference without copying, so later changes to the passed object's fields
        // also show up in the text.
        cachedStats = stats;
    }
    
    /**
     * Converts milliseconds with integer division and drops leading zero units. For example,
     * 3,725,000 becomes 3725 s, shown as 1h 2m 5s; 125,000 gives 2m 5s; 45,000 gives 45s; anything
     * under 1,000 gives 0s. Hours are never folded into days.
     */
    private static String formatUptime(long uptimeMs) {
        long seconds = uptimeMs / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        
        if (hours > 0) {
            return String.format("%dh %dm %ds", hours, minutes, secs);
        } else if (minutes > 0) {
            return String.format("%dm %ds", minutes, secs);
        } else {
            return secs + "s";
        }
    }
    
    public static ModularScreen createGUI() {
        ModularPanel panel = ModularPanel.defaultPanel("iris_serverinfo", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));
        
        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);
        
        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
            .pos(8, 8).size(404, 30));
        
        panel.child(IKey.str("SERVER INFORMATION").asWidget()
            .top(12).left(18)
            .color(TERMINAL_GREEN));
        
        panel.child(IKey.str("SYSTEM STATISTICS").asWidget()
            .top(24).left(18)
            .color(DARK_GREEN));
        
        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
            .pos(8, 42).size(404, 2));
        
        // Stats area
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
            .pos(8, 48).size(404, 184));
        
        panel.child(new TextWidget(() -> {
            // Calculate memory usage
            Runtime runtime = Runtime.getRuntime();
            // Memory comes from this JVM's Runtime, not from cachedStats, and is truncated to
            // whole megabytes before the percentage is taken. For example, 512 used of 2048 max
            // gives USAGE: 25.0%.
            long usedMemory = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
            long maxMemory = runtime.maxMemory() / (1024 * 1024);
            // The division is done in double, so a maxMemory of 0 MB yields Infinity or NaN
            // instead of throwing.
            double memoryPercent = (usedMemory * 100.0) / maxMemory;
            
            // Arguments fill the placeholders in order: %.2f shows TPS to two decimals and %%
            // prints a literal percent sign.
            return String.format(
                "SERVER STATUS:\n" +
                "TPS: %.2f\n" +
                "UPTIME: %s\n" +
                "\n" +
                "MEMORY:\n" +
                "USED: %d MB / %d MB\n" +
                "USAGE: %.1f%%\n" +
                "\n" +
                "PLAYERS:\n" +
                "ONLINE: %d / %d\n" +
                "\n" +
                "WORLD:\n" +
                "LOADED CHUNKS: %d\n" +
                "ENTITIES: %d",
                cachedStats.tps,
                formatUptime(cachedStats.uptime),
                usedMemory, maxMemory,
                memoryPercent,
                cachedStats.onlinePlayers, cachedStats.maxPlayers,
                cachedStats.loadedChunks,
                cachedStats.entities
            );
        }).top(52)
            .left(18)
            .color(TERMINAL_GREEN));
        
        // Bottom separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
            .pos(8, 236).size(404, 2));
        
        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>();
        backBtn.height(24)
            .width(120).bottom(10).left(18).background(new Rectangle().setColor(BUTTON_BG))
            .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
            .onMousePressed(btn -> {
                // Back leads to ServerUI, unlike the player screens, which return to TerminalUI.
                ClientGUI.open(ServerUI.createGUI());
                return true;
            });
        panel.child(backBtn);
        
        // Close button
        ButtonWidget<?> closeBtn = new ButtonWidget<>();
        closeBtn.size(20, 20)
            .top(10).right(15).background(new Rectangle().setColor(BUTTON_BG))
            .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
            .onMousePressed(btn -> {
                Minecraft.func_71410_x().func_147108_a(null);
                return true;
            });
        panel.child(closeBtn);
        
        return new ModularScreen(panel);
    }
    
    /**
     * For this 420 by 280 panel the outer strips sit at y 278 and x 418. The inner border's strips
     * end at 416 across and 276 down, one pixel short of the outer ones.
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        panel.child(new Rectangle().setColor(color).asWidget()
            .pos(x, y).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget()
            .pos(x, y + height - 2).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget()
            .pos(x, y).size(2, height));
        panel.child(new Rectangle().setColor(color).asWidget()
            .pos(x + width - 2, y).size(2, height));
    }
}
