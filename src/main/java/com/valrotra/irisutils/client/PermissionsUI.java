/*
 * Builds the client-side permissions screens: a menu linking to player assignment, a read-only
 * group list and the group manager. Building the menu sends a REQUEST_DATA action to the server.
 * Group data comes back into the shared cachedGroups list through updateGroups, and the group list
 * text reads that field each time its lambda runs. The menu and the group list link to each other
 * through their buttons, and every screen change opens a newly built screen through
 * ClientGUI.open.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widget.ScrollWidget;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;
import com.cleanroommc.modularui.widgets.layout.Column;
import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.network.PacketPermissionAction;
import com.valrotra.irisutils.network.PacketPermissionData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class PermissionsUI {

    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;

    // Client-side cached data
    public static List<PacketPermissionData.GroupData> cachedGroups = new ArrayList<>();

    public static void updateGroups(List<PacketPermissionData.GroupData> groups) {
        // Replaces the reference rather than copying, so the group list renders this exact list;
        // an empty list gives NO GROUPS CONFIGURED.
        cachedGroups = groups;
    }

    /**
     * Main permissions manager panel
     */
    public static ModularScreen createGUI() {
        // Request latest data
        IrisUtils.network.sendToServer(new PacketPermissionAction(PacketPermissionAction.ActionType.REQUEST_DATA, null, null));

        // The menu is built right after the request, without waiting for a reply. It shows no
        // group data itself, so only the group list depends on cachedGroups having been filled.
        ModularPanel panel = ModularPanel.defaultPanel("iris_permissions", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));

        // Border
        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        // The inner frame is inset by 3 and shrunk by 6, leaving a 1-pixel gap between the two
        // 2-pixel frames.
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);

        // Banner section
        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(404, 30));

        panel.child(IKey.str("PERMISSIONS MANAGER")
                .color(TERMINAL_GREEN)
                .asWidget()
                .top(12)
                .left(18));

        panel.child(IKey.str("GROUPS AND ASSIGNMENTS")
                .color(DARK_GREEN)
                .asWidget()
                .top(24)
                .left(18));

        // Divider
        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(404, 2));

        // Commands section
        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 48)
                .size(404, 184));

        Column cmdColumn = new Column();
        // The column starts at x 18 and is 384 wide, 10 pixels inside each edge of the section at
        // x 8 to 412. Each navigation button stretches to this width.
        cmdColumn.top(52).left(18).width(384);

        // Simple navigation buttons
        cmdColumn.child(createNavigationButton("[ 1 ] ASSIGN PLAYERS", () -> ClientGUI.open(PlayerAssignUI.createGUI())));
        // Each entry opens a new screen instead of swapping content in this panel.
        cmdColumn.child(createNavigationButton("[ 2 ] VIEW GROUPS", () -> ClientGUI.open(createGroupListGUI())));
        // Passing lambdas defers each target screen's construction until its button is pressed, so
        // opening this menu builds none of the three target screens.
        cmdColumn.child(createNavigationButton("[ 3 ] GROUP MANAGER", () -> ClientGUI.open(GroupManagerUI.createGUI())));

        panel.child(cmdColumn);

        // Divider
        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 236)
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
                    // Back leads to ServerUI here, whereas LeaderboardUI and PersonalUI go back to
                    // TerminalUI.
                    ClientGUI.open(ServerUI.createGUI());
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
    
    /**
     * Group list view
     */
    public static ModularScreen createGroupListGUI() {
        // Shares the 420 by 280 frame, banner and divider layout of the menu, with a scroll area
        // where the menu has its button column.
        ModularPanel panel = ModularPanel.defaultPanel("iris_group_list", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));

        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);

        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(404, 30));

        panel.child(IKey.str("GROUP LIST")
                .color(TERMINAL_GREEN)
                .asWidget()
                .top(12)
                .left(18));

        panel.child(IKey.str("ALL CONFIGURED GROUPS")
                .color(DARK_GREEN)
                .asWidget()
                .top(24)
                .left(18));

        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(404, 2));

        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 48)
                .size(404, 184));

        // Scroll widget for group content
        ScrollWidget scrollWidget = new ScrollWidget();
        // The scroll widget covers exactly the section background at 8, 48, sized 404 by 184, so
        // the group text is placed within that area.
        scrollWidget.pos(8, 48).size(404, 184);

        // Create text widget with group information
        scrollWidget.child(new TextWidget(() -> {
                    if (cachedGroups.isEmpty()) {
                        return "NO GROUPS CONFIGURED";
                    }

                    StringBuilder sb = new StringBuilder();

                    for (PacketPermissionData.GroupData group : cachedGroups) {
                        // group.color is inserted immediately before NAME: with no separator, so
                        // whatever string it holds prefixes the line.
                        sb.append(String.format("%sNAME: %s\n", group.color, group.name));
                        // An empty prefix is printed as NONE.
                        sb.append(String.format("  PREFIX: %s\n", group.prefix.isEmpty() ? "NONE" : group.prefix));
                        // The double newline leaves a blank line between groups; the trim below
                        // removes the trailing one after the last group.
                        sb.append(String.format("  LEVEL: %d\n\n", group.permissionLevel));
                    }

                    return sb.toString().trim();
                }).top(5)
                .left(10)
                .color(TERMINAL_GREEN));

        panel.child(scrollWidget);

        // Divider
        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 236)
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
                    // Back calls createGUI, which sends another REQUEST_DATA, so each return to
                    // the menu asks the server for group data again.
                    ClientGUI.open(createGUI());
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

    /**
     * Create navigation button (opens new GUI)
     */
    private static ButtonWidget createNavigationButton(String label, Runnable action) {
        // Every navigation button is 20 high with a 2-pixel bottom margin. The three rows
        // therefore take 66 pixels starting at y 52, ending at y 118, inside the section that ends
        // at y 232.
        ButtonWidget button = new ButtonWidget();
        button.height(20)
                .widthRel(1.0f)
                .marginBottom(2)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str(label).color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // The press handler only runs the supplied action; the action decides which
                    // screen opens.
                    action.run();
                    return true;
                });
        return button;
    }

    /**
     * Helper - draw border
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        // Each bar is 2 pixels thick and placed inside the rectangle, so for the outer 420 by 280
        // frame the bottom bar lies at y 278 and the right bar at x 418.
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y + height - 2).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(2, height));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x + width - 2, y).size(2, height));
    }
}
