/*
 * Builds the player-management menu: a 420 by 240 black panel with a double border, a header, a
 * column of four navigation buttons, and back and close buttons. createGUI assembles a fresh
 * widget tree on each call. It uses drawBorder for the border strips and createNavigationButton
 * for the uniformly styled menu rows. Each menu row opens PlayersUI, sends a PacketUtilityCommand
 * through IrisUtils.network, or sends one and then opens LastSeenUI or PlayerStatsUI.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.layout.Column;
import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import net.minecraft.client.Minecraft;

public class PlayersMenuUI {
    
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int BUTTON_BG = 0x44001F0F;
    private static final int SECTION_BG = 0x22001F0F;
    
    public static ModularScreen createGUI() {
        ModularPanel panel = ModularPanel.defaultPanel("iris_players_menu", 420, 240);
        panel.background(new Rectangle().setColor(BLACK));
        
        // The outer border covers x 0-1 and 418-419. The inner one starts at 3 and its right strip
        // ends at 416, which leaves a one-pixel gap between the two borders.
        drawBorder(panel, 0, 0, 420, 240, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 234, DARK_GREEN);
        
        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
            .pos(8, 8).size(404, 30));
        
        panel.child(IKey.str("PLAYER MANAGEMENT").asWidget()
            .top(12).left(18)
            .color(TERMINAL_GREEN));
        
        panel.child(IKey.str("MONITOR AND MANAGE PLAYERS").asWidget()
            .top(24).left(18)
            .color(DARK_GREEN));
        
        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
            .pos(8, 42).size(404, 2));
        
        // Command buttons area
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
            .pos(8, 48).size(404, 144));
        
        // Column stacks the buttons vertically. Each row is 20 high plus a 2-pixel bottom margin,
        // so the four rows take 88 pixels from y 52, inside the 144-high section that begins at
        // 48.
        Column cmdColumn = new Column()
            .top(52).left(18)
            .width(384);
        
        // Button 1: Online Players
        cmdColumn.child(createNavigationButton("[ 1 ] ONLINE PLAYERS", () -> {
            // No packet is sent here; PlayersUI reads the client's own world data.
            ClientGUI.open(PlayersUI.createGUI());
        }));
        
        // Button 2: View Inventory
        cmdColumn.child(createNavigationButton("[ 2 ] VIEW INVENTORY", () -> {
            // Only sends the command and opens no screen, so this menu stays up.
            IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.VIEWINVENTORY));
        }));
        
        // Button 3: Last Seen
        cmdColumn.child(createNavigationButton("[ 3 ] LAST SEEN", () -> {
            // The request goes out first and the screen opens right after, without waiting for any
            // reply.
            IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.LASTSEEN));
            ClientGUI.open(LastSeenUI.createGUI());
        }));
        
        // Button 4: Player Stats
        cmdColumn.child(createNavigationButton("[ 4 ] PLAYER STATS", () -> {
            IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.PLAYERSTATS));
            ClientGUI.open(PlayerStatsUI.createGUI());
        }));
        
        panel.child(cmdColumn);
        
        // Bottom separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
            .pos(8, 196).size(404, 2));
        
        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>();
        // bottom(10) with a height of 24 puts the button's top at y 206, below the separator at
        // 196.
        backBtn.height(24)
            .width(120).bottom(10).left(18).background(new Rectangle().setColor(BUTTON_BG))
            .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
            .onMousePressed(btn -> {
                ClientGUI.open(TerminalUI.createGUI());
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
     * Adds four 2-pixel strips: top and bottom span the full width, left and right span the full
     * height, and they overlap at the corners. With x 0 and width 420 the right strip starts at
     * 418.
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
     * widthRel(1.0f) makes each row as wide as the 384-pixel column. The handler runs the given
     * action and returns true, so the press counts as handled.
     */
    private static ButtonWidget<?> createNavigationButton(String text, Runnable action) {
        ButtonWidget<?> button = new ButtonWidget<>();
        button.height(20)
            .widthRel(1.0f).marginBottom(2).background(new Rectangle().setColor(BUTTON_BG))
            .overlay(IKey.str(text).color(TERMINAL_GREEN))
            .onMousePressed(btn -> {
                action.run();
                return true;
            });
        return button;
    }
}
