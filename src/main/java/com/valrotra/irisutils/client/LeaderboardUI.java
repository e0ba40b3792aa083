/*
 * Builds the client-side playtime leaderboard screen and keeps the entries it shows. Entries
 * arrive through updateData, which replaces the static cachedData reference. The row text in
 * createGUI reads that field each time its lambda runs, so it shows whatever list was stored last,
 * not the list present when the screen was built. The refresh button only sends a LEADERBOARD
 * command to the server and never touches cachedData itself. formatPlaytime, truncate and
 * drawBorder are helpers used while laying out the table and frame.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;
import com.valrotra.irisutils.IrisUtils;
import com.valrotra.irisutils.network.CommandType;
import com.valrotra.irisutils.network.PacketLeaderboardData;
import com.valrotra.irisutils.network.PacketUtilityCommand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class LeaderboardUI {

    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;

    // Cached data from server
    private static List<PacketLeaderboardData.LeaderboardEntry> cachedData = new ArrayList<>();

    /**
     * Update cached leaderboard data
     */
    public static void updateData(List<PacketLeaderboardData.LeaderboardEntry> data) {
        // Stores the given list by reference, replacing the previous one, and does no copying or
        // sorting; an empty list makes the rows show NO DATA AVAILABLE.
        cachedData = data;
    }

    /**
     * Format playtime: < 1min = seconds, < 1h = minutes, >= 1h = hours, etc.
     */
    private static String formatPlaytime(long milliseconds) {
        // Integer division truncates, so anything under 1000 ms gives 0 and 999 ms formats as
        // "0s".
        long totalSeconds = milliseconds / 1000;

        if (totalSeconds < 60) {
            return totalSeconds + "s";
        }

        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        // Each tier keeps only the two largest units and drops the rest, and the smaller unit is
        // left out when it is zero. For example, 3,725,000 ms is 3725 s, or 62 min 5 s, which
        // becomes 1 h 2 min and returns "1h 2m", losing the seconds.
        if (minutes < 60) {
            return seconds > 0 ? minutes + "m " + seconds + "s" : minutes + "m";
        }

        long hours = minutes / 60;
        long mins = minutes % 60;

        if (hours < 24) {
            return mins > 0 ? hours + "h " + mins + "m" : hours + "h";
        }

        long days = hours / 24;
        long hrs = hours % 24;

        if (days < 7) {
            return hrs > 0 ? days + "d " + hrs + "h" : days + "d";
        }

        long weeks = days / 7;
        long dys = days % 7;

        if (weeks < 52) {
            return dys > 0 ? weeks + "w " + dys + "d" : weeks + "w";
        }

        // A year here is 52 weeks, which is 364 days. So 365 days gives 52 weeks 1 day, then 1
        // year 0 weeks, and the result is "1y" with the leftover day dropped.
        long years = weeks / 52;
        long wks = weeks % 52;

        return wks > 0 ? years + "y " + wks + "w" : years + "y";
    }

    /**
     * Main leaderboard window
     */
    public static ModularScreen createGUI() {

        ModularPanel panel = ModularPanel.defaultPanel("iris_leaderboard", 460, 300);
        panel.background(new Rectangle().setColor(BLACK));

        drawBorder(panel, 0, 0, 460, 300, TERMINAL_GREEN);
        // The inner frame is inset by 3 and shrunk by 6, so with 2-pixel bars it leaves a 1-pixel
        // gap inside the outer frame on every side.
        drawBorder(panel, 3, 3, 454, 294, DARK_GREEN);

        // BANNER
        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(444, 30));

        panel.child(IKey.str("PLAYTIME LEADERBOARD")
                .asWidget()
                .top(12)
                .left(18)
                .color(TERMINAL_GREEN));

        panel.child(IKey.str("RANKED BY TOTAL TIME PLAYED")
                .asWidget()
                .top(24)
                .left(18)
                .color(DARK_GREEN));

        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(444, 2));

        // LEADERBOARD CONTENT
        panel.child(new Rectangle().setColor(SECTION_BG)
                .asWidget()
                .pos(8, 50)
                .size(444, 202));

        // HEADER ROW
        panel.child(new TextWidget(() ->
                String.format("%-4s %-14s %-14s %s",
                    "#", "PLAYER", "TIME", "STATUS"))
                .top(54)
                .left(18)
                .color(TERMINAL_GREEN));

        panel.child(IKey.str("--------------------------------------------------")
                .asWidget()
                .top(66)
                .left(18)
                .color(DARK_GREEN));

        // DATA ROWS - Shows top 10 players with online/offline status
        panel.child(new TextWidget(() -> {
                    // Checked before the loop so that an empty list shows one message instead of a
                    // blank table.
                    if (cachedData.isEmpty()) {
                        return "NO DATA AVAILABLE";
                    }

                    StringBuilder sb = new StringBuilder();
                    // Caps the table at ten rows; with 3 entries, only 3 rows are built.
                    int displayCount = Math.min(cachedData.size(), 10);

                    for (int i = 0; i < displayCount; i++) {
                        // The printed rank is the list position plus one. Nothing here sorts, so
                        // the order is exactly the order of the list passed to updateData.
                        PacketLeaderboardData.LeaderboardEntry entry = cachedData.get(i);

                        // Format status indicator
                        String status = entry.online ? "[ON]" : "[OFF]";

                        // Format playtime as human-readable
                        String playtime = formatPlaytime(entry.playtime);

                        // Uses the same %-4 and %-14 widths as the header row, so ranks, names and
                        // times line up under #, PLAYER and TIME. Names are cut to 14 characters
                        // to stay inside their column.
                        sb.append(String.format("%-4d %-14s %-14s %s\n",
                            (i + 1),
                            truncate(entry.name.toUpperCase(), 14),
                            playtime,
                            status));
                    }

                    // trim drops the newline left after the last row.
                    return sb.toString().trim();
                }).top(78)
                .left(18)
                .width(424)
                .color(TERMINAL_GREEN));

        // Divider
        panel.child(new Rectangle().setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 256)
                .size(444, 2));

        // REFRESH BUTTON
        ButtonWidget refreshBtn = new ButtonWidget();
        // Left 152 puts this button 14 pixels right of the back button, which spans x 18 to 138.
        // Bottom 10 with height 24 places both at y 266 to 290 in the 300-high panel.
        refreshBtn.height(24)
                .width(120)
                .bottom(10)
                .left(152)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ REFRESH ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // Only a request is sent from here; the visible rows change when updateData
                    // later replaces cachedData.
                    IrisUtils.network.sendToServer(
                            new PacketUtilityCommand(CommandType.LEADERBOARD)
                    );

                    // Returning true reports the press as handled.
                    return true;
                });

        panel.child(refreshBtn);

        // BACK BUTTON
        ButtonWidget backBtn = new ButtonWidget();
        backBtn.height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    ClientGUI.open(TerminalUI.createGUI());
                    return true;
                });

        panel.child(backBtn);

        // CLOSE BUTTON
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

    // UTILITIES
    private static String truncate(String text, int maxLength) {
        // Strings at or under maxLength come back unchanged; a 17-character name becomes its first
        // 14 characters.
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * Draws a frame as four 2-pixel bars that lie inside the given rectangle. The bottom bar
     * starts at y + height - 2 and the right bar at x + width - 2, so for 0, 0, 460, 300 they sit
     * at y 298 and x 458.
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {

        panel.child(new Rectangle().setColor(color)
                .asWidget()
                .pos(x, y)
                .size(width, 2));

        panel.child(new Rectangle().setColor(color)
                .asWidget()
                .pos(x, y + height - 2)
                .size(width, 2));

        panel.child(new Rectangle().setColor(color)
                .asWidget()
                .pos(x, y)
                .size(2, height));

        panel.child(new Rectangle().setColor(color)
                .asWidget()
                .pos(x + width - 2, y)
                .size(2, height));
    }
}
