/*
 * Builds the client-side personal commands screen: a column of buttons that each send one
 * PacketUtilityCommand to the server, plus back and close buttons. The buttons keep no state and
 * wait for no reply. Every press sends another packet, and the effect of each command is left to
 * the server.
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

public class PersonalUI {

    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int BUTTON_BG = 0x44001F0F;
    private static final int SECTION_BG = 0x22001F0F;

    public static ModularScreen createGUI() {

        // The 240 height fits the command section from y 48 to 192, the divider at 196, and the
        // bottom buttons placed 10 pixels above the lower edge.
        ModularPanel panel = ModularPanel.defaultPanel("iris_personal", 420, 240);
        panel.background(new Rectangle().setColor(BLACK));

        drawBorder(panel, 0, 0, 420, 240, TERMINAL_GREEN);
        // The inner frame is inset by 3 and shrunk by 6, leaving a 1-pixel gap inside the outer
        // frame.
        drawBorder(panel, 3, 3, 414, 234, DARK_GREEN);

        // Banner
        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(404, 30));

        panel.child(IKey.str("PERSONAL COMMANDS")
                .asWidget()
                .top(12)
                .left(18)
                .color(TERMINAL_GREEN));

        panel.child(IKey.str("MODIFY YOUR ENVIRONMENT")
                .asWidget()
                .top(24)
                .left(18)
                .color(DARK_GREEN));

        // Divider
        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(404, 2));

        // Commands section
        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 48)
                .size(404, 144));

        Column cmdColumn = new Column();
        cmdColumn.top(52).left(18).width(384);

        // Command buttons
        cmdColumn.child(createCommandButton("[ 1 ] TOGGLE GAMEMODE", CommandType.GAMEMODE));
        cmdColumn.child(createCommandButton("[ 2 ] TOGGLE WEATHER", CommandType.WEATHER));
        cmdColumn.child(createCommandButton("[ 3 ] SET TIME DAY", CommandType.DAY));
        // Four rows of 22 pixels each (20 high plus a 2-pixel margin) fill y 52 to 140, which
        // stays inside the 144-high section.
        cmdColumn.child(createCommandButton("[ 4 ] SET TIME NIGHT", CommandType.NIGHT));

        panel.child(cmdColumn);

        // Divider
        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 196)
                .size(404, 2));

        // BACK BUTTON
        ButtonWidget backBtn = new ButtonWidget();
        backBtn.height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Back opens a newly built TerminalUI screen.
                    ClientGUI.open(TerminalUI.createGUI());
                    return true;
                });

        panel.child(backBtn);

        // Close button
        ButtonWidget closeBtn = new ButtonWidget();
        closeBtn.size(20, 20)
                .top(10)
                .right(15)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                });

        panel.child(closeBtn);

        return new ModularScreen(panel);
    }

    // Helper - draw border
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        // Bars are 2 pixels thick and lie inside the rectangle, so the outer frame's bottom bar is
        // at y 238 and its right bar at x 418.
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y + height - 2).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(2, height));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x + width - 2, y).size(2, height));
    }

    /**
     * The press lambda captures command, so each button always sends the CommandType it was
     * created with; for example, the second button always sends WEATHER.
     */
    private static ButtonWidget createCommandButton(String label, CommandType command) {
        ButtonWidget button = new ButtonWidget();
        button.height(20)
                .widthRel(1.0f)
                .marginBottom(2)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str(label).color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Only the command type goes into the packet; no target or argument is added
                    // here.
                    IrisUtils.network.sendToServer(new PacketUtilityCommand(command));
                    return true;
                });
        return button;
    }
}
