/*
 * Builds a chain of client-side ModularUI screens for putting players into permission groups and
 * taking them out: a paged list of player names, then the cached groups for the chosen player,
 * then a small panel whose add and remove buttons send a PacketPermissionAction to the server.
 * Each screen is built from scratch by a static factory, and every navigation step opens a freshly
 * built screen rather than changing widgets in place. The page position lives in the static
 * scrollOffset, so it survives rebuilds and later visits in the same client session. Groups come
 * from PermissionsUI.cachedGroups; if that list is empty the group screen shows no rows.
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.util.text.TextComponentString;

public class PlayerAssignUI {

    // Terminal theme colors
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    /**
     * Colors are ARGB, so the 0x22 and 0x44 alpha bytes leave these fills mostly see-through over
     * the opaque black panel.
     */
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;

    /**
     * Set when a player row is clicked; the group screens take the name as a parameter and do not
     * read this field.
     */
    private static String selectedPlayer = null;
    /**
     * Index of the first player shown on the list page; being static, it is kept when the screen
     * is rebuilt after UP or DOWN and when the player comes back to this page later.
     */
    private static int scrollOffset = 0;

    /**
     * Builds the player list page with up to eight rows starting at scrollOffset, plus UP, DOWN,
     * BACK and close buttons. The player list is read again on every call, so each rebuild
     * reflects players who joined or left.
     */
    public static ModularScreen createGUI() {
        ModularPanel panel = ModularPanel.defaultPanel("iris_player_assign", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal-style borders
        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        // The inner border sits 3 px inside the outer one to form a double outline; the outer
        // right strip starts at x 418 and the inner one at x 415.
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);

        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(404, 30));

        panel.child(IKey.str("ASSIGN PLAYERS").color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));

        panel.child(IKey.str("SELECT A PLAYER").color(DARK_GREEN).asWidget()
                .top(24).left(18));

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 42).size(404, 2));

        // Player list background
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 48).size(404, 184));

        // Player buttons
        Column playerColumn = new Column()
                .top(52)
                .left(18)
                .width(384);

        // Read once per build; the DOWN handler below checks against this same list, not a fresh
        // one.
        List<String> players = getOnlinePlayers();

        if (players.isEmpty()) {
            playerColumn.child(IKey.str("NO PLAYERS ONLINE").color(TERMINAL_GREEN).asWidget());
        } else {
            // Shows at most eight rows: with 12 players and scrollOffset 4 the bound is min(8, 8)
            // = 8, showing entries 5 to 12. If the list has shrunk below the offset, the bound is
            // negative and no rows are drawn. Each row is 20 px plus a 2 px margin, so eight rows
            // take 176 px from y 52 to 228, inside the background that ends at 232.
            for (int i = 0; i < Math.min(8, players.size() - scrollOffset); i++) {
                // Labels are one-based, so index 4 is shown as [5].
                final int index = i + scrollOffset;
                final String playerName = players.get(index);

                ButtonWidget<?> playerBtn = new ButtonWidget<>()
                        .height(20)
                        .widthRel(1.0f)
                        .marginBottom(2)
                        .background(new Rectangle().setColor(BUTTON_BG))
                        .overlay(IKey.str(String.format("[%d] %s", index + 1, playerName.toUpperCase()))
                                .color(TERMINAL_GREEN))
                        .onMousePressed(btn -> {
                            selectedPlayer = playerName;
                            // The name is captured per row, so each button opens the group screen
                            // for its own player.
                            ClientGUI.open(createGroupManagerGUI(playerName));
                            return true;
                        });

                playerColumn.child(playerBtn);
            }
        }
        panel.child(playerColumn);

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 236).size(404, 2));

        // Navigation buttons
        ButtonWidget<?> upBtn = new ButtonWidget<>()
                .height(24)
                .width(80)
                .bottom(10)
                .left(152)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ UP ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Stops at the first page; the screen is rebuilt only when the offset actually
                    // changes.
                    if (scrollOffset > 0) {
                        scrollOffset--;
                        ClientGUI.open(createGUI());
                    }
                    return true;
                });
        panel.child(upBtn);

        ButtonWidget<?> downBtn = new ButtonWidget<>()
                .height(24)
                .width(80)
                .bottom(10)
                .left(236)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ DOWN ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // With 12 players DOWN works while offset + 8 < 12, so the last page starts at
                    // offset 4 and shows the final eight names.
                    if (scrollOffset + 8 < players.size()) {
                        scrollOffset++;
                        ClientGUI.open(createGUI());
                    }
                    return true;
                });
        panel.child(downBtn);

        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // scrollOffset is not reset here, so opening this list again later shows the
                    // same page.
                    ClientGUI.open(PermissionsUI.createGUI());
                    return true;
                });
        panel.child(backBtn);

        // Close button
        ButtonWidget<?> closeBtn = new ButtonWidget<>()
                .size(20, 20)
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
     * Lists every group in PermissionsUI.cachedGroups as a button that opens the add/remove panel
     * for playerName and that group. The rows sit in a scroll area instead of being paged like the
     * player list.
     */
    private static ModularScreen createGroupManagerGUI(String playerName) {
        ModularPanel panel = ModularPanel.defaultPanel("iris_group_manager", 420, 320);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal-style borders
        drawBorder(panel, 0, 0, 420, 320, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 314, DARK_GREEN);

        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(404, 30));

        panel.child(IKey.str("MANAGE " + playerName.toUpperCase()).color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));

        panel.child(IKey.str("ADD OR REMOVE GROUPS").color(DARK_GREEN).asWidget()
                .top(24).left(18));

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 42).size(404, 2));

        // Group list
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 48).size(404, 224));

        // Uses the same box as the group list background, so rows past the tenth scroll instead of
        // running past the separator at 276.
        ScrollWidget<?> groupScroll = new ScrollWidget<>().pos(8, 48).size(404, 224);
        // Offsets are relative to the scroll area, so the first row starts 4 px below its top edge
        // and 10 px in from its left.
        Column groupColumn = new Column()
                .top(4)
                .left(10)
                .width(384);

        // Rows use the same 22 px pitch as the player list.
        for (PacketPermissionData.GroupData group : PermissionsUI.cachedGroups) {
            String buttonText = String.format("[%s] %s",
                    "?", group.name.toUpperCase());

            ButtonWidget<?> groupBtn = new ButtonWidget<>()
                    .height(20)
                    .widthRel(1.0f)
                    .marginBottom(2)
                    .background(new Rectangle().setColor(BUTTON_BG))
                    .overlay(IKey.str(buttonText).color(TERMINAL_GREEN))
                    .onMousePressed(btn -> {
                        // The lambda captures this iteration's group, so each button opens the
                        // panel for its own group.
                        ClientGUI.open(createToggleConfirmGUI(playerName, group));
                        return true;
                    });

            groupColumn.child(groupBtn);
        }
        groupScroll.child(groupColumn);
        panel.child(groupScroll);

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 276).size(404, 2));

        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Rebuilds the player list, which opens on the page held in scrollOffset.
                    ClientGUI.open(createGUI());
                    return true;
                });
        panel.child(backBtn);

        // Close button
        ButtonWidget<?> closeBtn = new ButtonWidget<>()
                .size(20, 20)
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
     * Shows the chosen player and group with ADD and REMOVE buttons; both send a request and then
     * reopen the group screen, while BACK returns there without sending anything.
     */
    private static ModularScreen createToggleConfirmGUI(String playerName, PacketPermissionData.GroupData group) {
        ModularPanel panel = ModularPanel.defaultPanel("iris_group_toggle", 360, 180);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal-style borders
        drawBorder(panel, 0, 0, 360, 180, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 354, 174, DARK_GREEN);

        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(344, 30));

        panel.child(IKey.str("MODIFY GROUP").color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));

        panel.child(IKey.str(playerName.toUpperCase() + " - " + group.name.toUpperCase())
                .color(DARK_GREEN).asWidget()
                .top(60).left(18));

        // Add button
        ButtonWidget<?> addBtn = new ButtonWidget<>()
                .height(24)
                .width(150)
                .top(90)
                .left(18)
                .background(new Rectangle().setColor(0x4400FF00))
                .overlay(IKey.str("[ ADD TO GROUP ]").color(0xFF00FF00))
                .onMousePressed(btn -> {
                    // The packet carries the group's id, not its display name.
                    addPlayerToGroup(playerName, group.id);
                    return true;
                });
        panel.child(addBtn);

        // Remove button
        ButtonWidget<?> removeBtn = new ButtonWidget<>()
                .height(24)
                .width(150)
                .top(90)
                .right(18)
                .background(new Rectangle().setColor(0x44FF0000))
                .overlay(IKey.str("[ REMOVE ]").color(0xFFFF0000))
                .onMousePressed(btn -> {
                    removePlayerFromGroup(playerName, group.id);
                    return true;
                });
        panel.child(removeBtn);

        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    ClientGUI.open(createGroupManagerGUI(playerName));
                    return true;
                });
        panel.child(backBtn);

        return new ModularScreen(panel);
    }

    /**
     * Finds the player by exact, case-sensitive name among the client's player info entries, sends
     * an ASSIGN_PLAYER request with that entry's id string and the group id, prints a chat line
     * and reopens the group screen. The loop stops at the first match; if no entry has that name,
     * for example because the player has left, nothing is sent and the confirm panel stays open.
     */
    private static void addPlayerToGroup(String playerName, String groupId) {
        // Find player UUID
        for (NetworkPlayerInfo info : Minecraft.func_71410_x().func_147114_u().func_175106_d()) {
            if (info.func_178845_a().getName().equals(playerName)) {
                String uuid = info.func_178845_a().getId().toString();
                IrisUtils.network.sendToServer(
                        new PacketPermissionAction(PacketPermissionAction.ActionType.ASSIGN_PLAYER, uuid, groupId));
                // The chat line is printed right after sending, without waiting for a reply, so it
                // shows that the request went out, not that the server applied it.
                Minecraft.func_71410_x().field_71439_g.func_145747_a(
                        new TextComponentString("§a[TERMINAL] Added " + playerName + " to group!"));
                ClientGUI.open(createGroupManagerGUI(playerName));
                break;
            }
        }
    }

    /**
     * Works like addPlayerToGroup but sends REMOVE_PLAYER; the same name lookup applies, including
     * doing nothing when no entry matches.
     */
    private static void removePlayerFromGroup(String playerName, String groupId) {
        // Find player UUID
        for (NetworkPlayerInfo info : Minecraft.func_71410_x().func_147114_u().func_175106_d()) {
            if (info.func_178845_a().getName().equals(playerName)) {
                String uuid = info.func_178845_a().getId().toString();
                IrisUtils.network.sendToServer(
                        new PacketPermissionAction(PacketPermissionAction.ActionType.REMOVE_PLAYER, uuid, groupId));
                Minecraft.func_71410_x().field_71439_g.func_145747_a(
                        new TextComponentString("§c[TERMINAL] Removed " + playerName + " from group!"));
                ClientGUI.open(createGroupManagerGUI(playerName));
                break;
            }
        }
    }

    /**
     * Collects the name of each player info entry in the order the collection yields them. When
     * func_147114_u() returns null the list stays empty, and the list page then shows NO PLAYERS
     * ONLINE.
     */
    private static List<String> getOnlinePlayers() {
        List<String> players = new ArrayList<>();
        if (Minecraft.func_71410_x().func_147114_u() != null) {
            for (NetworkPlayerInfo info : Minecraft.func_71410_x().func_147114_u().func_175106_d()) {
                players.add(info.func_178845_a().getName());
            }
        }
        return players;
    }

    /**
     * Draws a hollow rectangle as four 2 px strips inside the given box; for 0, 0, 420, 280 the
     * bottom strip starts at y 278 and the right strip at x 418, so the outline ends exactly at
     * the box edge.
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y + height - 2).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(2, height));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x + width - 2, y).size(2, height));
    }
}
