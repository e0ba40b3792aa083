/*
 * Lists the players known to the client with their rounded coordinates, in a 460 by 280 panel
 * styled like the menu. Two TextWidgets get lambdas that read
 * Minecraft.func_71410_x().field_71441_e when they produce text, not when createGUI runs. The
 * count and list therefore reflect the client world at that moment. No packet is sent; every value
 * comes from client-side state, and drawBorder repeats the helper in PlayersMenuUI.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

public class PlayersUI {
    
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;
    
    public static ModularScreen createGUI() {
        ModularPanel panel = ModularPanel.defaultPanel("iris_players", 460, 280);
        panel.background(new Rectangle().setColor(BLACK));
        
        drawBorder(panel, 0, 0, 460, 280, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 454, 274, DARK_GREEN);
        
        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
            .pos(8, 8).size(444, 30));
        
        panel.child(IKey.str("ONLINE PLAYERS TRACKING").asWidget()
            .top(12).left(18)
            .color(TERMINAL_GREEN));
        
        panel.child(IKey.str("REAL-TIME LOCATION DATA").asWidget()
            .top(24).left(18)
            .color(DARK_GREEN));
        
        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
            .pos(8, 42).size(444, 2));
        
        // Player count
        panel.child(new TextWidget(() -> {
            Minecraft mc = Minecraft.func_71410_x();
            // With no field_71441_e the line reads NO CONNECTION. Otherwise it shows the size of
            // field_73010_i, dropping the S only for exactly one: 1 gives CONNECTED: 1 PLAYER and
            // 0 gives CONNECTED: 0 PLAYERS.
            if (mc.field_71441_e == null) return "NO CONNECTION";
            int playerCount = mc.field_71441_e.field_73010_i.size();
            return String.format("CONNECTED: %d PLAYER%s", playerCount, playerCount == 1 ? "" : "S");
        }).top(50).left(18)
            .color(TERMINAL_GREEN));
        
        // Player list area
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
            .pos(8, 68).size(444, 164));
        
        panel.child(new TextWidget(() -> {
            StringBuilder sb = new StringBuilder();
            Minecraft mc = Minecraft.func_71410_x();
            
            if (mc.field_71441_e != null) {
                int count = 0;
                for (EntityPlayer player : mc.field_71441_e.field_73010_i) {
                    // Stops after 8 players. Any further entries are left out, while the count
                    // line above still reports the full number.
                    if (count >= 8) break;
                    
                    String name = player.func_70005_c_().toUpperCase();
                    double x = player.field_70165_t;
                    double y = player.field_70163_u;
                    double z = player.field_70161_v;
                    
                    // Fields are left-justified to minimum widths and coordinates are rounded to
                    // whole numbers. For example, STEVE at 12.7, 64.0, -3.4 becomes STEVE padded
                    // to 14 characters, then X:13 padded to 6, Y:64 to 5 and Z:-3 to 6. Longer
                    // names are not cut and push the columns right.
                    sb.append(String.format("%-14s X:%-6.0f Y:%-5.0f Z:%-6.0f\n", 
                        name, x, y, z));
                    count++;
                }
            }
            
            // An empty builder covers both a null world and an empty list. So without a world this
            // reads NO PLAYERS ONLINE while the count line reads NO CONNECTION.
            return sb.toString().isEmpty() ? "NO PLAYERS ONLINE" : sb.toString();
        }).top(72)
            .left(18).width(424)
            .color(TERMINAL_GREEN));
        
        // Bottom separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
            .pos(8, 236).size(444, 2));
        
        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>();
        backBtn.height(24)
            .width(120).bottom(10).left(18).background(new Rectangle().setColor(BUTTON_BG))
            .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
            .onMousePressed(btn -> {
                // Goes to TerminalUI, not to PlayersMenuUI, which is the screen that opens this
                // one.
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
     * For the outer 460 by 280 border the bottom strip sits at y 278 and the right strip at x 458.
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
