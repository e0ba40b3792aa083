/*
 * Builds the main terminal screen, which links to the personal, players, server and leaderboard
 * screens and shows a last-command line that falls back to READY. Each category button first calls
 * addLog, which stores the label and the current time in static fields, and then opens the target
 * screen; LEADERBOARD also sends a LEADERBOARD PacketUtilityCommand before opening its screen.
 * Because those fields are static, a label logged before leaving carries over into the next
 * freshly built terminal, such as after BACK from ServerUI. Two TextWidgets compute their text
 * from suppliers: one for player name, rounded coordinates and FPS, the other for the last
 * command.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;
import com.cleanroommc.modularui.widgets.layout.Column;
import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;

/**
 * Main terminal interface with retro hacker aesthetic and last command display
 */
public class TerminalUI {
    
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int BUTTON_BG = 0x44001F0F;
    private static final int SECTION_BG = 0x22001F0F;
    /**
     * Shared by every terminal screen; only addLog writes it, and only the last-command supplier
     * reads it.
     */
    private static String lastCommand = "READY";
    /**
     * Starting at 0 makes the elapsed time far exceed FADE_DELAY, so the line shows READY until
     * addLog is first called.
     */
    private static long commandTime = 0;
    /**
     * Milliseconds a logged command stays visible before the line reverts to READY.
     */
    private static final long FADE_DELAY = 3000;
    
    /**
     * Records the last command shown in the terminal
     * @param message Command message to display
     */
    public static void addLog(String message) {
        lastCommand = message;
        // Each call restarts the 3000 ms window, even when the same message is logged twice in a
        // row.
        commandTime = System.currentTimeMillis();
    }
    
    /**
     * Creates the main terminal GUI with double-frame technical design
     * @return ModularScreen object for the terminal
     */
    public static ModularScreen createGUI() {
        ModularPanel panel = ModularPanel.defaultPanel("iris_terminal", 420, 240);
        panel.background(new Rectangle().setColor(BLACK));
        
        drawBorder(panel, 0, 0, 420, 240, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 234, DARK_GREEN);
        
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(404, 30));
        
        panel.child(IKey.str("IRIS UTILITIES TERMINAL").asWidget()
                .top(12).left(18).color(TERMINAL_GREEN));
        
        panel.child(IKey.str("v1.0.0 // AUTHORIZED ACCESS").asWidget()
                .top(24).left(18).color(DARK_GREEN));
        
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 42).size(404, 42));
        
        // Yields an empty block while field_71439_g is null. The name is upper-cased and the
        // coordinates use %.0f, so an X of 12.6 prints as 13.
        panel.child(new TextWidget(() -> {
            EntityPlayerSP p = Minecraft.func_71410_x().field_71439_g;
            if (p == null) return "";
            return String.format("USER: %s\nCOORD: X:%.0f Y:%.0f Z:%.0f\nSTATUS: OK [FPS:%d]",
                    p.func_70005_c_().toUpperCase(), p.field_70165_t, p.field_70163_u, p.field_70161_v, Minecraft.func_175610_ah());
        })
                .top(45).left(18).color(TERMINAL_GREEN));
        
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 88).size(404, 2));
        
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 94).size(404, 14));
        
        panel.child(new TextWidget(() -> {
            // Example: addLog at t = 10000; at t = 12500 the elapsed time is 2500 and the command
            // shows; at t = 13001 the elapsed 3001 exceeds FADE_DELAY and READY shows. At exactly
            // 3000 ms the command still shows, since the test is strictly greater.
            long elapsed = System.currentTimeMillis() - commandTime;
            
            if (elapsed > FADE_DELAY) {
                return "LAST CMD: READY";
            }
            
            return "LAST CMD: " + lastCommand;
        })
                .top(97).left(18).color(TERMINAL_GREEN));
        
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 112).size(404, 2));
        
        panel.child(IKey.str("[ CATEGORIES ]").asWidget()
                .top(118).left(18).color(TERMINAL_GREEN));
        
        // This section spans y 132 to 232; four 22 px rows starting at 136 end at 224, inside it.
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 132).size(404, 100));
        
        Column cmdColumn = new Column()
                .top(136)
                .left(18)
                .width(384);
        
        cmdColumn.child(createNavigationButton("[ 1 ] PERSONAL", () -> {
            // Logging comes before opening, so the label is already stored when the terminal is
            // replaced and shows if the terminal is rebuilt within 3 s.
            addLog("PERSONAL");
            ClientGUI.open(PersonalUI.createGUI());
        }));
        cmdColumn.child(createNavigationButton("[ 2 ] PLAYERS", () -> {
            addLog("PLAYERS");
            ClientGUI.open(PlayersMenuUI.createGUI());
        }));
        cmdColumn.child(createNavigationButton("[ 3 ] SERVER", () -> {
            addLog("SERVER");
            ClientGUI.open(ServerUI.createGUI());
        }));
        cmdColumn.child(createNavigationButton("[ 4 ] LEADERBOARD", () -> {
            addLog("LEADERBOARD");
            // The LEADERBOARD request is sent before its screen opens, within the same click.
            IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.LEADERBOARD));
            ClientGUI.open(LeaderboardUI.createGUI());
        }));
        
        panel.child(cmdColumn);
        
        ButtonWidget<?> closeBtn = new ButtonWidget<>()
                .size(20, 20)
                .top(10)
                .right(15)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Passing null here closes without opening another screen, the same way the
                    // ServerUI close button does.
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                });
        
        panel.child(closeBtn);
        
        return new ModularScreen(panel);
    }
    
    /**
     * Same four-strip outline as ServerUI.drawBorder; for the inner frame (3, 3, 414, 234) the
     * bottom strip lands at y 235 and the right one at x 415.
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
    
    /**
     * Creates a navigation button with consistent terminal styling
     * @param label Button label text
     * @param action Runnable to execute when clicked
     * @return Configured ButtonWidget
     */
    private static ButtonWidget<?> createNavigationButton(String label, Runnable action) {
        // Each row takes 22 px (height 20 plus 2 margin) and fills the 384 px column through
        // widthRel(1f); returning true marks the press as handled.
        return new ButtonWidget<>()
            .height(20)
            .widthRel(1f)
            .marginBottom(2)
            .background(new Rectangle().setColor(BUTTON_BG))
            .overlay(IKey.str(label).color(TERMINAL_GREEN))
            .onMousePressed(btn -> {
                action.run();
                return true;
            });
    }
}
