/*
 * Builds the client-side server administration screen and its confirmation dialog from ModularUI
 * panels. Every click either opens another screen through ClientGUI.open or sends a
 * PacketUtilityCommand over IrisUtils.network. createGUI lays out a header, three navigation
 * buttons, a back button and a close button. STOP routes through createConfirmDialog, so the stop
 * packet goes out only after a second click on CONFIRM, and CANCEL rebuilds createGUI from
 * scratch. Both screens share drawBorder for their two nested frames and the colour constants, and
 * each navigation builds a fresh panel rather than reusing one.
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

/**
 * Server administration UI matching the double-frame terminal style
 */
public class ServerUI {
    
    /**
     * Colours are ints whose top byte is alpha, so the 0xFF ones are opaque while BUTTON_BG (0x44)
     * and SECTION_BG (0x22) are translucent tints over the black panel background.
     */
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int BUTTON_BG = 0x44001F0F;
    private static final int SECTION_BG = 0x22001F0F;
    
    /**
     * Creates the server administration panel with double-frame design
     * @return ModularScreen object for server admin
     */
    public static ModularScreen createGUI() {
        // Every border, section and button coordinate below is laid out against this 420 by 240
        // size, so changing it means recomputing them.
        ModularPanel panel = ModularPanel.defaultPanel("iris_server", 420, 240);
        panel.background(new Rectangle().setColor(BLACK));
        
        // The outer frame covers pixels 0-1 on each edge; the inner one starts at 3 and is 6 px
        // smaller (414 = 420 - 6), so its strips cover 3-4 and leave a one-pixel black gap at 2
        // between the frames.
        drawBorder(panel, 0, 0, 420, 240, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 234, DARK_GREEN);
        
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(404, 30));
        
        panel.child(IKey.str("SERVER ADMINISTRATION").color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));
        
        panel.child(IKey.str("MANAGE SERVER OPERATIONS").color(DARK_GREEN).asWidget()
                .top(24).left(18));
        
        // Divider between the header strip (y 8 to 38) and the command section (y 48 to 192).
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 42).size(404, 2));
        
        // The command section spans y 48 to 192; three 22 px rows starting at 52 end at 118, well
        // inside it.
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 48).size(404, 144));
        
        // Width 384 from left 18 keeps the buttons inside the 404-wide section, and each button
        // fills this width through widthRel(1f).
        Column cmdColumn = new Column()
                .top(52)
                .left(18)
                .width(384);
        
        cmdColumn.child(createNavigationButton("[ 1 ] PERMISSIONS",
            () -> ClientGUI.open(PermissionsUI.createGUI())));
        // STOP never sends a packet directly; it opens the dialog, which hands CommandType.STOP to
        // its CONFIRM button.
        cmdColumn.child(createNavigationButton("[ 2 ] STOP SERVER",
            () -> ClientGUI.open(createConfirmDialog("STOP", CommandType.STOP))));
        cmdColumn.child(createNavigationButton("[ 3 ] SERVER INFO",
            () -> {
                // The SERVERINFO request goes out before the info screen opens, both within the
                // same click.
                IrisUtils.network.sendToServer(new PacketUtilityCommand(CommandType.SERVERINFO));
                ClientGUI.open(ServerInfoUI.createGUI());
            }));
        
        panel.child(cmdColumn);
        
        // This divider at y 196 separates the command section from the back-button row.
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 196).size(404, 2));
        
        // With bottom(10) and height 24, the button's top lands at 240 - 10 - 24 = 206, below the
        // divider.
        ButtonWidget<?> backBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // BACK rebuilds the main terminal screen instead of returning to a stored one.
                    ClientGUI.open(TerminalUI.createGUI());
                    return true;
                });
        
        panel.child(backBtn);
        
        ButtonWidget<?> closeBtn = new ButtonWidget<>()
                .size(20, 20)
                .top(10)
                .right(15)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // The close button passes null here instead of a new screen.
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                });
        
        panel.child(closeBtn);
        
        return new ModularScreen(panel);
    }
    
    /**
     * Creates a confirmation dialog for dangerous actions
     * @param action Description of the action
     * @param command Command to execute if confirmed
     * @return ModularScreen for the confirmation dialog
     */
    private static ModularScreen createConfirmDialog(String action, CommandType command) {
        ModularPanel panel = ModularPanel.defaultPanel("iris_confirm", 320, 160);
        panel.background(new Rectangle().setColor(BLACK));
        
        drawBorder(panel, 0, 0, 320, 160, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 314, 154, DARK_GREEN);
        
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(304, 30));
        
        panel.child(IKey.str("CONFIRMATION REQUIRED").color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));
        
        panel.child(IKey.str("THIS ACTION CANNOT BE UNDONE").color(DARK_GREEN).asWidget()
                .top(24).left(18));
        
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 42).size(304, 2));
        
        // For action "STOP" this reads "STOP SERVER?".
        panel.child(IKey.str(action + " SERVER?").color(TERMINAL_GREEN).asWidget()
                .top(60).left(18));
        
        panel.child(IKey.str("ALL PLAYERS WILL BE DISCONNECTED").color(DARK_GREEN).asWidget()
                .top(75).left(18));
        
        // In the 160-high dialog, bottom(10) and height 24 put both buttons at y 126; CONFIRM is
        // anchored left(18) and CANCEL right(18), so they sit at opposite sides.
        ButtonWidget<?> confirmBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(0x44FF0000))
                .overlay(IKey.str("[ CONFIRM ]").color(0xFFFF0000))
                .onMousePressed(btn -> {
                    // The packet is sent first and the screen is closed afterwards, so confirming
                    // leaves the UI with the command already sent.
                    IrisUtils.network.sendToServer(new PacketUtilityCommand(command));
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                });
        
        panel.child(confirmBtn);
        
        ButtonWidget<?> cancelBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .right(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ CANCEL ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // CANCEL builds a new admin screen, and no command is sent on this path.
                    ClientGUI.open(createGUI());
                    return true;
                });
        
        panel.child(cancelBtn);
        
        return new ModularScreen(panel);
    }
    
    /**
     * Draws an outline as four 2 px strips added as panel children: top and bottom span the full
     * width, left and right the full height, overlapping at the corners. The bottom strip sits at
     * y + height - 2 and the right at x + width - 2, so the outline stays inside the given box;
     * for (0, 0, 420, 240) those are y 238 and x 418.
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
        // Height 20 plus a 2 px bottom margin makes each row take 22 px in the column. The handler
        // returns true after running the action, marking the press as handled.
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
