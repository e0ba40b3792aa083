/*
 * Shows the player's own game statistics in a ModularUI screen, reading them from a static cache
 * that updateStats replaces. All statistics are formatted into one text block by a lambda, which
 * reads cachedStats each time it runs rather than once when the screen is built. Only BACK leads
 * elsewhere, to PlayersMenuUI.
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
import com.valrotra.irisutils.network.PacketPlayerStats;

import net.minecraft.client.Minecraft;

public class PlayerStatsUI {

    // Terminal theme colors
    private static final int TERMINAL_GREEN = 0xFF00FF41;
    private static final int DARK_GREEN = 0xFF00B32D;
    private static final int BLACK = 0xFF000000;
    private static final int DARKER_GREEN = 0xFF001A0A;
    private static final int SECTION_BG = 0x22001F0F;
    private static final int BUTTON_BG = 0x44001F0F;

    /**
     * Starts as a default-constructed PlayerStats, so the screen can be built before any stats
     * have arrived.
     */
    private static PacketPlayerStats.PlayerStats cachedStats = new PacketPlayerStats.PlayerStats();

    /**
     * Replaces the cached object as a whole; stats must not be null, because the text lambda reads
     * its fields directly.
     */
    public static void updateStats(PacketPlayerStats.PlayerStats stats) {
        cachedStats = stats;
    }

    /**
     * Damage values are divided by 10.0 and shown to one decimal, so a stored 125 reads 12.5.
     * Distances are divided by 100 with integer division and shown with %d, so 12345 reads 123 m
     * with the remainder dropped. Other counters are shown as stored.
     */
    public static ModularScreen createGUI() {
        ModularPanel panel = ModularPanel.defaultPanel("iris_playerstats", 420, 280);
        panel.background(new Rectangle().setColor(BLACK));

        // Terminal-style borders
        drawBorder(panel, 0, 0, 420, 280, TERMINAL_GREEN);
        drawBorder(panel, 3, 3, 414, 274, DARK_GREEN);

        // Header
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 8).size(404, 30));

        panel.child(IKey.str("PLAYER STATISTICS").color(TERMINAL_GREEN).asWidget()
                .top(12).left(18));

        panel.child(IKey.str("YOUR GAME STATS").color(DARK_GREEN).asWidget()
                .top(24).left(18));

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 42).size(404, 2));

        // Stats background
        panel.child(new Rectangle().setColor(SECTION_BG).asWidget()
                .pos(8, 48).size(404, 184));

        // Scrollable stats widget
        ScrollWidget<?> scrollWidget = new ScrollWidget<>()
                .pos(10, 50)
                .size(400, 180);

        // Create a single large text widget with all stats
        scrollWidget.child(new TextWidget(() -> String.format(
                "PLAYER: %s\n\n" +
                "COMBAT:\n" +
                "MOBS KILLED: %d\n" +
                "PLAYER KILLS: %d\n" +
                "DEATHS: %d\n" +
                "DAMAGE DEALT: %.1f\n" +
                "DAMAGE TAKEN: %.1f\n\n" +
                "MOVEMENT:\n" +
                "WALKED: %d m\n" +
                "SPRINTED: %d m\n" +
                "JUMPED: %d\n\n" +
                "ACTIONS:\n" +
                "BLOCKS BROKEN: %d\n" +
                "BLOCKS PLACED: %d",
                cachedStats.playerName,
                cachedStats.mobKills,
                cachedStats.playerKills,
                cachedStats.deaths,
                cachedStats.damageDealt / 10.0,
                cachedStats.damageTaken / 10.0,
                cachedStats.distanceWalked / 100,
                cachedStats.distanceSprinted / 100,
                cachedStats.jumps,
                cachedStats.blocksBroken,
                cachedStats.blocksPlaced)).left(8).color(TERMINAL_GREEN));

        // The scroll area sits 2 px inside the backdrop at 8, 48, so its 400 by 180 region stays
        // within the 404 by 184 box; the text scrolls when its lines are taller than that.
        panel.child(scrollWidget);

        // Separator
        panel.child(new Rectangle().setColor(DARKER_GREEN).asWidget()
                .pos(8, 236).size(404, 2));

        // Back button
        ButtonWidget<?> backBtn = new ButtonWidget<>()
                .height(24)
                .width(120)
                .bottom(10)
                .left(18)
                .background(new Rectangle().setColor(BUTTON_BG))
                .overlay(IKey.str("[ BACK ]").color(TERMINAL_GREEN))
                .onMousePressed(btn -> {
                    // cachedStats is kept, so reopening this screen shows the last stats received
                    // until updateStats is called again.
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
     * Draws the same four-strip outline as in PlayerAssignUI: each strip is 2 px thick and lies
     * inside the given box.
     */
    private static void drawBorder(ModularPanel panel, int x, int y, int width, int height, int color) {
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y + height - 2).size(width, 2));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x, y).size(2, height));
        panel.child(new Rectangle().setColor(color).asWidget().pos(x + width - 2, y).size(2, height));
    }
}
