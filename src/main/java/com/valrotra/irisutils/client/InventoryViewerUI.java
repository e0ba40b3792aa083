/*
 * Builds two client-side ModularUI screens for looking at another player's inventory: a paged list
 * of player names, and a text view of one player's armor, offhand and bundled items. Both screens
 * read static caches that updatePlayerList and updateInventory fill, so the data can arrive before
 * or while a screen is shown. Clicking a name only sends a PacketRequestInventory and does not
 * open the inventory screen. Paging rebuilds and reopens the list screen, and scrollOffset carries
 * the position because it is static.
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
import com.valrotra.irisutils.network.PacketInventoryData;
import com.valrotra.irisutils.network.PacketRequestInventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class InventoryViewerUI {

    // Color constants
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    /**
     * Unlike the other colors, whose top alpha byte is 0xFF, SECTION_BG and BUTTON_BG have a small
     * alpha byte, so they only tint the black panel behind them.
     */
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;

    /**
     * Both screens, and every rebuilt copy of the list screen, share this list; it is kept by
     * reference as passed in, not copied.
     */
    private static List<String> cachedPlayers = new ArrayList<>();
    private static PacketInventoryData.InventoryData cachedInventory = null;
    /**
     * Index of the first player shown on the list screen; the UP and DOWN handlers keep it between
     * 0 and max(0, size - 8).
     */
    private static int scrollOffset = 0;

    public static void updatePlayerList(List<String> players) {
        cachedPlayers = players;
        // Resetting the offset stops a new, shorter list from leaving it past the end, where the
        // list loop's bound would go negative and no buttons would be drawn.
        scrollOffset = 0;
    }

    /**
     * There is no copy and no null check; passing null puts the inventory screen back into its
     * LOADING... and NO DATA texts.
     */
    public static void updateInventory(PacketInventoryData.InventoryData inventory) {
        cachedInventory = inventory;
    }

    public static ModularScreen createPlayerListGUI() {
        // The panel is a fixed 420x280, and most children below sit at absolute offsets inside it,
        // so resizing means moving the header, separators and section by hand.
        ModularPanel panel = ModularPanel.defaultPanel("iris_inventory_list", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal border
        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        // The second frame is inset by 3 px. The outer 2 px frame covers pixels 0 and 1, so one
        // black pixel separates the two frames.
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);

        // Header
        panel.child(new Rectangle()
                .setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(404, 30));

        panel.child(IKey.str("INVENTORY VIEWER")
                .color(TERMINAL_GREEN)
                .asWidget()
                .top(12).left(18));

        panel.child(IKey.str("SELECT A PLAYER")
                .color(DARK_GREEN)
                .asWidget()
                .top(24).left(18));

        panel.child(new Rectangle()
                .setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(404, 2));

        // Player list section
        panel.child(new Rectangle()
                .setColor(SECTION_BG)
                .asWidget()
                .pos(8, 48)
                .size(404, 184));

        // The column starts at y 52 inside the list section, which runs from 48 to 232. Eight 20
        // px buttons with 2 px bottom margins take 176 px and end at 228, so a full page of 8
        // fits.
        Column playerColumn = new Column()
                .top(52)
                .left(18)
                .width(384);

        if (cachedPlayers.isEmpty()) {
            playerColumn.child(IKey.str("NO PLAYERS ONLINE")
                    .color(TERMINAL_GREEN)
                    .asWidget());
        } else {
            // Show up to 8 players at a time
            for (int i = 0; i < Math.min(8, cachedPlayers.size() - scrollOffset); i++) {
                // The bound min(8, size - scrollOffset) stops at the end of the list. With 11
                // players and offset 3 it runs 8 times, showing indices 3 to 10 labeled [4] to
                // [11].
                int index = i + scrollOffset;
                String playerName = cachedPlayers.get(index);

                ButtonWidget<?> playerBtn = new ButtonWidget<>()
                        .height(20)
                        .widthRel(1.0f)
                        .marginBottom(2)
                        .background(new Rectangle().setColor(BUTTON_BG))
                        .overlay(IKey.str(String.format("[%d] %s", index + 1, playerName.toUpperCase()))
                                .color(TERMINAL_GREEN))
                        .onMousePressed(btn -> {
                            // playerName is a fresh local on each iteration, so each button
                            // requests its own player. The click only sends the request and leaves
                            // this screen open.
                            IrisUtils.network.sendToServer(new PacketRequestInventory(playerName));
                            return true;
                        });
                playerColumn.child(playerBtn);
            }
        }

        panel.child(playerColumn);

        // Bottom separator
        panel.child(new Rectangle()
                .setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 236)
                .size(404, 2));

        // Scroll buttons
        ButtonWidget<?> upBtn = new ButtonWidget<>()
                .height(24)
                .width(80)
                .bottom(10)
                .left(152)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ UP ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    if (scrollOffset > 0) {
                        scrollOffset--;
                        // The column's buttons are built once per screen, so paging rebuilds the
                        // whole screen with the new offset instead of changing the column in
                        // place.
                        ClientGUI.open(createPlayerListGUI());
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
                    // Moving down is allowed only while a later page exists. With 11 players the
                    // offset stops at 3, whose page ends at the last index, 10.
                    if (scrollOffset + 8 < cachedPlayers.size()) {
                        scrollOffset++;
                        ClientGUI.open(createPlayerListGUI());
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
                    // scrollOffset is not reset here, so reopening the list later starts on the
                    // same page unless updatePlayerList runs first.
                    ClientGUI.open(PlayersMenuUI.createGUI());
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

    public static ModularScreen createInventoryGUI() {
        // The scroll area below sits 2 px inside the 444x224 section rectangle on every side.
        ModularPanel panel = ModularPanel.defaultPanel("iris_inventory_view", 460, 320);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal border
        drawBorder(panel, 0, 0, 460, 320, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 454, 314, DARK_GREEN);

        // Header
        panel.child(new Rectangle()
                .setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(444, 30));

        // A supplier is used instead of a fixed key because the lambda reads cachedInventory when
        // it is evaluated, not when the screen is built. That lets this header show LOADING... and
        // then the player's name.
        panel.child(new TextWidget(() -> {
            return cachedInventory != null ?
                    cachedInventory.playerName.toUpperCase() + "'S INVENTORY" :
                    "LOADING...";
        })
                .top(12).left(18)
                .color(TERMINAL_GREEN));

        panel.child(IKey.str("EQUIPMENT AND ITEMS")
                .color(DARK_GREEN)
                .asWidget()
                .top(24).left(18));

        panel.child(new Rectangle()
                .setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(444, 2));

        // Inventory section
        panel.child(new Rectangle()
                .setColor(SECTION_BG)
                .asWidget()
                .pos(8, 48)
                .size(444, 224));

        // Scrolling inventory content
        ScrollWidget<?> scrollWidget = new ScrollWidget<>()
                .pos(10, 50)
                .size(440, 220);

        // The whole inventory is built as one multi-line string inside the ScrollWidget, so a long
        // list is handled by scrolling rather than by paging as on the list screen.
        scrollWidget.child(new TextWidget(() -> {
            if (cachedInventory == null) {
                return "NO DATA";
            }

            StringBuilder sb = new StringBuilder();

            // Armor section
            sb.append("ARMOR:\n");
            // Each equipment string shows as EMPTY when it is empty. isEmpty is called on the
            // field directly, so a null field would throw here.
            sb.append(String.format("  HELMET: %s\n",
                    cachedInventory.helmet.isEmpty() ? "EMPTY" : cachedInventory.helmet));
            sb.append(String.format("  CHEST:  %s\n",
                    cachedInventory.chestplate.isEmpty() ? "EMPTY" : cachedInventory.chestplate));
            sb.append(String.format("  LEGS:   %s\n",
                    cachedInventory.leggings.isEmpty() ? "EMPTY" : cachedInventory.leggings));
            sb.append(String.format("  BOOTS:  %s\n",
                    cachedInventory.boots.isEmpty() ? "EMPTY" : cachedInventory.boots));

            // Offhand
            sb.append("\nOFFHAND:\n");
            sb.append(String.format("  %s\n",
                    cachedInventory.offhand.isEmpty() ? "EMPTY" : cachedInventory.offhand));

            // Inventory items with stacking
            sb.append("\nINVENTORY:\n");
            if (cachedInventory.items.isEmpty()) {
                sb.append("  EMPTY");
            } else {
                // Group items by name and count them
                Map<String, Integer> itemCounts = bundleItems(cachedInventory.items);

                int idx = 1;
                for (Map.Entry<String, Integer> entry : itemCounts.entrySet()) {
                    // Numbering follows the map's first-seen order and is padded to two digits, so
                    // the first entry reads like [01] Stone x48.
                    sb.append(String.format("  [%02d] %s x%d\n", idx++, entry.getKey(), entry.getValue()));
                }
            }

            // trim drops the trailing newline that the last formatted line leaves.
            return sb.toString().trim();
        })
                .left(8)
                .width(420)
                .color(TERMINAL_GREEN));

        panel.child(scrollWidget);

        // Bottom separator
        panel.child(new Rectangle()
                .setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 276)
                .size(444, 2));

        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // The list screen is rebuilt from cachedPlayers and the current scrollOffset,
                    // so it reopens on the page last viewed.
                    ClientGUI.open(createPlayerListGUI());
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

    // Helper method to bundle items with same name
    private static Map<String, Integer> bundleItems(List<String> items) {
        // LinkedHashMap keeps names in the order they first appear, so the numbered list follows
        // the inventory order rather than hash order.
        Map<String, Integer> itemCounts = new LinkedHashMap<>();

        for (String item : items) {
            // Parse item string format: "ItemName xCount" or just "ItemName"
            String[] parts = item.split(" x(?=\\d+$)");
            // Splits on the " x" before the trailing count only. "Stone x32" gives "Stone" with 32,
            // a renamed "Box xylophone x2" keeps its whole name, and "Torch" has no suffix and
            // counts as 1.
            String itemName = parts[0];
            // Integer.parseInt throws NumberFormatException if the trailing digits exceed the int
            // range. Otherwise counts for a repeated name add up, so "Stone x32" and "Stone x16"
            // give Stone 48.
            int count = parts.length > 1 ? Integer.parseInt(parts[1]) : 1;

            // Add to existing count
            itemCounts.put(itemName, itemCounts.getOrDefault(itemName, 0) + count);
        }

        return itemCounts;
    }

    /**
     * Draws a frame from four 2 px bars on the panel. For (3, 3, 414, 274) the bottom bar sits at
     * y 275 and the right bar at x 415, so the frame's outer edge measures exactly width by
     * height.
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        panel.child(new Rectangle()
                .setColor(color)
                .asWidget()
                .pos(x, y)
                .size(width, 2));
        panel.child(new Rectangle()
                .setColor(color)
                .asWidget()
                .pos(x, y + height - 2)
                .size(width, 2));
        panel.child(new Rectangle()
                .setColor(color)
                .asWidget()
                .pos(x, y)
                .size(2, height));
        panel.child(new Rectangle()
                .setColor(color)
                .asWidget()
                .pos(x + width - 2, y)
                .size(2, height));
    }
}
