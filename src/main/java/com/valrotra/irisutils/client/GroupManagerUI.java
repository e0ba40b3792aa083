/*
 * Builds the client-side screens for managing permission groups with ModularUI, all in one
 * green-on-black terminal theme. The main menu opens either an editor with no group, for creation,
 * or a selector. The selector lists groups from PermissionsUI.cachedGroups, leaving out the
 * default one, and opens the editor or a delete confirmation for the clicked group. The editor
 * only displays values and names the chat command that changes them. The delete confirmation is
 * the only screen that messages the server: it sends a DELETE_GROUP action and closes. Every
 * screen is built anew on each navigation, and back and cancel buttons rebuild the screen they
 * return to.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widget.ScrollWidget;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.layout.Column;
import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.network.PacketPermissionAction;
import com.valrotra.irisutils.network.PacketPermissionData;

import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Screens for creating, editing and deleting permission groups.
 */
public class GroupManagerUI {

    // Theme Colors
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    /**
     * Colors are ARGB. The two backgrounds below have low alpha bytes (0x22 and 0x44), so they
     * tint the black panel rather than cover it.
     */
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;

    public static ModularScreen createGUI() {
        // The outer border follows the panel edge, and the inner one sits 3 px in on every side,
        // hence 420 - 6 = 414 wide and 280 - 6 = 274 high.
        ModularPanel panel = ModularPanel.defaultPanel("iris_group_manager", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));

        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);

        // Header Section
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget().pos(8, 8).size(404, 30));
        panel.child(IKey.str("GROUP MANAGER").color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));
        panel.child(IKey.str("CREATE, EDIT, DELETE").color(DARK_GREEN).asWidget()
                .top(24).left(18));

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget().pos(8, 42).size(404, 2));

        // Main Content Area - List of Commands
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget().pos(8, 48).size(404, 184));

        // Offset 4 px below and 10 px inside the content box at (8, 48); 404 - 2 * 10 = 384 leaves
        // equal side gaps.
        Column cmdColumn = new Column().top(52).left(18).width(384);

        cmdColumn.child(createNavigationButton("[ 1 ] CREATE NEW GROUP", () -> {
            // Passing null puts the editor into create mode with placeholder values.
            ClientGUI.open(createGroupEditorGUI(null));
        }));

        cmdColumn.child(createNavigationButton("[ 2 ] EDIT EXISTING GROUP", () -> {
            // The flag decides whether a clicked group opens the editor (true) or the delete
            // confirmation (false).
            ClientGUI.open(createGroupSelectorGUI(true));
        }));

        cmdColumn.child(createNavigationButton("[ 3 ] DELETE GROUP", () -> {
            ClientGUI.open(createGroupSelectorGUI(false));
        }));

        panel.child(cmdColumn);

        // Footer
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget().pos(8, 236).size(404, 2));

        // bottom(10) places this 24 px button 10 px above the panel's lower edge, under the footer
        // line at y 236.
        panel.child(new ButtonWidget<>()
                .height(24).width(120)
                .bottom(10).left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    ClientGUI.open(PermissionsUI.createGUI());
                    return true;
                }));

        panel.child(new ButtonWidget<>()
                .size(20, 20).top(10).right(15)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                }));

        return new ModularScreen(panel);
    }

    /**
     * Sub-menu to select a group for Edit or Delete.
     */
    private static ModularScreen createGroupSelectorGUI(boolean forEdit) {
        // Held in a variable so the inner border and footer line track it; the footer sits at
        // height - 44, which is 236 here.
        int height = 280;
        ModularPanel panel = ModularPanel.defaultPanel("iris_group_selector", 420, height);
        panel.background(new Rectangle().setColor(BLACK));

        drawBorder(panel, 0, 0, 420, height, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, height - 6, DARK_GREEN);

        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget().pos(8, 8).size(404, 30));
        panel.child(IKey.str(forEdit ? "SELECT GROUP TO EDIT" : "SELECT GROUP TO DELETE").color(TERMINAL_GREEN)
                .asWidget().top(12).left(18));
        panel.child(IKey.str("CLICK A GROUP").color(DARK_GREEN).asWidget().top(24).left(18));

        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget().pos(8, 42).size(404, 2));

        // Group List Container
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget().pos(8, 48).size(404, 184));

        // Uses the same box as the container, so rows past the eighth scroll instead of running
        // past the footer line.
        ScrollWidget<?> groupScroll = new ScrollWidget<>().pos(8, 48).size(404, 184);
        // Positioned relative to the scroll area, so rows start 4 px down and 10 px in from its
        // edge.
        Column groupColumn = new Column().top(4).left(10).width(384);

        // Skip the default group
        List<PacketPermissionData.GroupData> groups = PermissionsUI.cachedGroups;
        // The list comes from PermissionsUI.cachedGroups as last received. Nothing is requested
        // here, and an empty list leaves the column empty. Rows take 22 px (20 + 2 margin), so 8
        // fit in view at once.
        for (PacketPermissionData.GroupData group : groups) {
            // The match is exact and case-sensitive, and a group with a null id would throw a
            // NullPointerException here.
            if (group.id.equals("default"))
                continue;

            // Each row's lambda captures its own group and the forEdit flag, so a click acts on
            // the row's group. The name is upper-cased with the default locale for display only.
            ButtonWidget<?> groupBtn = new ButtonWidget<>()
                    .height(20).widthRel(1.0f)
                    .marginBottom(2)
                    .background(new Rectangle().setColor(BUTTON_BG))
                    .overlay(IKey.str(group.name.toUpperCase()).color(TERMINAL_GREEN))
                    .onMousePressed(btn -> {
                        // Chosen by the flag fixed when the selector was built, not by any later
                        // state.
                        if (forEdit) {
                            ClientGUI.open(createGroupEditorGUI(group));
                        } else {
                            ClientGUI.open(createDeleteConfirmGUI(group));
                        }
                        return true;
                    });
            groupColumn.child(groupBtn);
        }
        groupScroll.child(groupColumn);
        panel.child(groupScroll);

        // Footer
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget().pos(8, height - 44).size(404, 2));
        panel.child(new ButtonWidget<>()
                .height(24).width(120).bottom(10).left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    ClientGUI.open(createGUI());
                    return true;
                }));

        panel.child(new ButtonWidget<>().size(20, 20).top(10).right(15)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                }));

        return new ModularScreen(panel);
    }

    /**
     * Public so other screens can open it. A null group selects create mode, and every field then
     * shows a placeholder. The fields are plain text with no input widgets, so nothing typed here
     * reaches the server.
     */
    public static ModularScreen createGroupEditorGUI(PacketPermissionData.GroupData existingGroup) {
        boolean isEdit = (existingGroup != null);
        // Taller than the other screens, so the footer line falls at 320 - 44 = 276.
        int height = 320;
        ModularPanel panel = ModularPanel.defaultPanel("iris_group_editor", 420, height);
        panel.background(new Rectangle().setColor(BLACK));

        drawBorder(panel, 0, 0, 420, height, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, height - 6, DARK_GREEN);

        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget().pos(8, 8).size(404, 30));
        panel.child(IKey.str(isEdit ? "EDIT GROUP" : "CREATE GROUP").color(TERMINAL_GREEN)
                .asWidget().top(12).left(18));
        panel.child(IKey.str("CONFIGURE SETTINGS").color(DARK_GREEN).asWidget().top(24).left(18));

        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget().pos(8, 42).size(404, 2));

        // Read-only field display
        panel.child(IKey.str("GROUP ID: " + (isEdit ? existingGroup.id : "NEW_GROUP")).color(TERMINAL_GREEN)
                .asWidget().top(52).left(18));
        panel.child(IKey.str("NAME: " + (isEdit ? existingGroup.name : "New Group")).color(TERMINAL_GREEN)
                .asWidget().top(72).left(18));
        panel.child(IKey.str("PREFIX: " + (isEdit ? existingGroup.prefix : "[NEW]")).color(TERMINAL_GREEN)
                .asWidget().top(92).left(18));
        panel.child(IKey.str("COLOR: " + (isEdit ? existingGroup.color : "\u00a7a")).color(TERMINAL_GREEN)
                .asWidget().top(112).left(18));
        // A new group shows level 1 as its placeholder.
        panel.child(IKey.str("LEVEL: " + (isEdit ? existingGroup.permissionLevel : 1)).color(TERMINAL_GREEN)
                .asWidget().top(132).left(18));

        // Points to the chat command because this screen offers no way to submit changes.
        panel.child(IKey.str("NOTE: USE /iris_creategroup <id> <name> <prefix> <color> <level>")
                .color(DARK_GREEN).asWidget().top(160).left(18));

        // Footer
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget().pos(8, height - 44).size(404, 2));
        panel.child(new ButtonWidget<>()
                .height(24).width(120).bottom(10).left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    ClientGUI.open(createGUI());
                    return true;
                }));

        panel.child(new ButtonWidget<>().size(20, 20).top(10).right(15)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[X]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                }));

        return new ModularScreen(panel);
    }

    /**
     * A smaller dialog; its borders follow the same inset rule, 320 - 6 = 314 and 160 - 6 = 154.
     */
    private static ModularScreen createDeleteConfirmGUI(PacketPermissionData.GroupData group) {
        ModularPanel panel = ModularPanel.defaultPanel("iris_delete_confirm", 320, 160);
        panel.background(new Rectangle().setColor(BLACK));
        drawBorder(panel, 0, 0, 320, 160, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 314, 154, DARK_GREEN);

        panel.child(new Rectangle().setColor(SECTION_BG).asWidget().pos(8, 8).size(304, 30));
        panel.child(IKey.str("CONFIRM DELETE").color(TERMINAL_GREEN).asWidget().top(12).left(18));
        panel.child(IKey.str("DELETE " + group.name + "?").color(DARK_GREEN).asWidget().top(60).left(18));

        panel.child(new ButtonWidget<>()
                .height(24).width(120).bottom(10).left(18)
                .background(new Rectangle().setColor(0x44FF0000))
                .overlay(IKey.str("[ DELETE ]").color(0xFFFF0000))
                .onMousePressed(btn -> {
                    // The middle argument is null and the group id goes last. The screen closes
                    // straight after sending without waiting for a reply, and nothing here removes
                    // the group from PermissionsUI.cachedGroups.
                    IrisUtils.network.sendToServer(new PacketPermissionAction(
                            PacketPermissionAction.ActionType.DELETE_GROUP,
                            null, group.id));
                    Minecraft.func_71410_x().func_147108_a(null);
                    return true;
                }));

        panel.child(new ButtonWidget<>()
                .height(24).width(120).bottom(10).right(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ CANCEL ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Cancel returns to the main menu, not to the selector the dialog came from.
                    ClientGUI.open(createGUI());
                    return true;
                }));

        return new ModularScreen(panel);
    }

    /**
     * Fills the width of its parent column at 20 px high with a 2 px gap below. It runs the given
     * action and returns true so the press counts as handled.
     */
    private static ButtonWidget<?> createNavigationButton(String label, Runnable action) {
        return new ButtonWidget<>()
                .height(20).widthRel(1.0f)
                .marginBottom(2)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str(label).color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    action.run();
                    return true;
                });
    }

    /**
     * Draws four 2 px strips, with the bottom at y + height - 2 and the right at x + width - 2;
     * for (0, 0, 420, 280) that puts them at y 278 and x 418. The strips overlap at the corners,
     * and the bars are added as children after the panel background, so later children draw over
     * them.
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y + height - 2).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(2, height));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x + width - 2, y).size(2, height));
    }
}
