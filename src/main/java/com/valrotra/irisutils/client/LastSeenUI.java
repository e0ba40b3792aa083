/*
 * Builds a client-side ModularUI screen listing players with an online or offline status and how
 * long ago each was last seen. updateData replaces the static cachedData list. The row text lambda
 * reads that list and the system clock when evaluated, and turns each lastSeen value into a
 * relative age through formatTimeSince. BACK returns to PlayersMenuUI's screen.
 */
package com.valrotra.irisutils.client;

import com.cleanroommc.modularui.api.drawable.IKey;
import com.cleanroommc.modularui.drawable.Rectangle;
import com.cleanroommc.modularui.factory.ClientGUI;
import com.cleanroommc.modularui.screen.ModularPanel;
import com.cleanroommc.modularui.screen.ModularScreen;
import com.cleanroommc.modularui.widgets.ButtonWidget;
import com.cleanroommc.modularui.widgets.TextWidget;
import com.valrotra.irisutils.network.PacketLastSeenData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;

public class LastSeenUI {

    // Color constants
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    /**
     * As in InventoryViewerUI, the two background colors carry a small alpha byte, so they only
     * tint the black panel.
     */
    private static final int BUTTON_BG = 0x44001F0F;

    /**
     * The list is held by reference as given to updateData. If null is passed, the row lambda's
     * isEmpty call would throw.
     */
    private static List<PacketLastSeenData.LastSeenEntry> cachedData = new ArrayList<>();

    public static void updateData(List<PacketLastSeenData.LastSeenEntry> data) {
        cachedData = data;
    }

    /**
     * Picks the first unit whose whole count stays under its next threshold, truncating each time.
     * A diff of 150000 ms is 150 s, so it returns "2m ago", and 90 minutes gives "1h ago".
     * lastSeen has to be epoch milliseconds on the same clock as System.currentTimeMillis.
     */
    private static String formatTimeSince(long lastSeen) {
        // Zero is read as a never-seen marker rather than as a real time.
        if (lastSeen == 0) {
            return "NEVER";
        }

        long now = System.currentTimeMillis();
        long diff = now - lastSeen;

        // A timestamp ahead of this client's clock gives a negative diff, which shows as NOW
        // instead of a negative age.
        if (diff < 0) {
            return "NOW";
        }

        long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
        if (seconds < 60) {
            return seconds + "s ago";
        }

        long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
        if (minutes < 60) {
            return minutes + "m ago";
        }

        long hours = TimeUnit.MILLISECONDS.toHours(diff);
        if (hours < 24) {
            return hours + "h ago";
        }

        long days = TimeUnit.MILLISECONDS.toDays(diff);
        return days + "d ago";
    }

    public static ModularScreen createGUI() {
        // With the inner border inset by 3 px, one black pixel separates the two frames.
        ModularPanel panel = ModularPanel.defaultPanel("iris_lastseen", 460, 280);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal border
        drawBorder(panel, 0, 0, 460, 280, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 454, 274, DARK_GREEN);

        // Header
        panel.child(new Rectangle()
                .setColor(SECTION_BG)
                .asWidget()
                .pos(8, 8)
                .size(444, 30));

        panel.child(IKey.str("LAST SEEN TRACKER")
                .asWidget()
                .top(12).left(18)
                .color(TERMINAL_GREEN));

        panel.child(IKey.str("PLAYER LOGOUT HISTORY")
                .asWidget()
                .top(24).left(18)
                .color(DARK_GREEN));

        panel.child(new Rectangle()
                .setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 42)
                .size(444, 2));

        // Data section
        panel.child(new Rectangle()
                .setColor(SECTION_BG)
                .asWidget()
                .pos(8, 50)
                .size(444, 182));

        // Header row
        panel.child(new TextWidget(() -> String.format("%-16s %-12s %s", "PLAYER", "STATUS", "LAST SEEN"))
                .top(54)
                .left(18)
                .color(TERMINAL_GREEN));

        panel.child(IKey.str("--------------------------------------------------")
                .asWidget()
                .top(66)
                .left(18)
                .color(DARK_GREEN));

        // Data rows
        panel.child(new TextWidget(() -> {
            if (cachedData.isEmpty()) {
                return "NO DATA AVAILABLE";
            }

            StringBuilder sb = new StringBuilder();
            // Rows are capped at 10 to fit between y 78 and the separator at y 236; any later
            // entries are not drawn.
            int displayCount = Math.min(cachedData.size(), 10);

            for (int i = 0; i < displayCount; i++) {
                PacketLastSeenData.LastSeenEntry entry = cachedData.get(i);
                String status = entry.online ? "[ONLINE]" : "[OFFLINE]";
                // Online entries skip formatTimeSince and show NOW whatever their lastSeen value.
                String timeSince = entry.online ? "NOW" : formatTimeSince(entry.lastSeen);

                // This uses the same %-16s %-12s layout as the header row. truncate caps names at
                // 16 characters so a long name cannot push the status column right, and [OFFLINE],
                // at 9 characters, is padded to 12.
                sb.append(String.format("%-16s %-12s %s\n",
                        truncate(entry.name.toUpperCase(), 16),
                        status,
                        timeSince));
            }

            // trim removes the newline after the last row.
            return sb.toString().trim();
        })
                .top(78)
                .left(18)
                .width(424)
                .color(TERMINAL_GREEN));

        // Bottom separator
        panel.child(new Rectangle()
                .setColor(DARKER_GREEN)
                .asWidget()
                .pos(8, 236)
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
                    // cachedData is left as is, so reopening this screen shows the old list until
                    // updateData runs again.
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

    /**
     * Cuts the text to its first maxLength characters with no marker, so "ABCDEFGHIJKLMNOPQR"
     * becomes "ABCDEFGHIJKLMNOP".
     */
    private static String truncate(String text, int maxLength) {
        return text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    /**
     * This is the same four-bar frame as in InventoryViewerUI. For (3, 3, 454, 274) the bottom bar
     * is at y 275 and the right bar at x 455.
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
