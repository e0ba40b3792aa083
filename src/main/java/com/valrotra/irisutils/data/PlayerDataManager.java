/*
 * Tracks each player's name, total playtime and last-seen time, keyed by UUID and saved to
 * config/irisutils/playerdata.json. A join stamps loginTime. A leave adds the elapsed session to
 * totalPlaytime and clears loginTime. updatePlaytime refreshes the unsaved current-session figure
 * that leaderboard sorting and formatting read. init must run first so load and save have a file
 * path.
 */
package com.valrotra.irisutils.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerDataManager {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File dataFile;
    
    private static Map<UUID, PlayerData> playerData = new HashMap<>();
    
    public static void init() {
        File configDir = new File("config/irisutils");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        dataFile = new File(configDir, "playerdata.json");
        load();
    }
    
    public static void load() {
        if (!dataFile.exists()) {
            return;
        }
        
        try (Reader reader = new FileReader(dataFile)) {
            Type type = new TypeToken<Map<UUID, PlayerData>>(){}.getType();
            Map<UUID, PlayerData> loaded = GSON.fromJson(reader, type);
            if (loaded != null) {
                // The loaded map is used as it is and replaces the old one entirely.
                playerData = loaded;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void save() {
        try (Writer writer = new FileWriter(dataFile)) {
            GSON.toJson(playerData, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void onPlayerJoin(UUID uuid, String name) {
        // An existing record keeps its totals; only the name and the login stamp are refreshed, so
        // a new name is picked up on the next join.
        PlayerData data = playerData.computeIfAbsent(uuid, k -> new PlayerData(name));
        data.name = name;
        data.loginTime = System.currentTimeMillis();
        save();
    }
    
    public static void onPlayerLeave(UUID uuid) {
        PlayerData data = playerData.get(uuid);
        // loginTime > 0 marks an open session. The check stops a leave without a join from adding
        // time, and setting it back to zero keeps a second leave from counting the same session
        // twice.
        if (data != null && data.loginTime > 0) {
            long sessionTime = System.currentTimeMillis() - data.loginTime;
            data.totalPlaytime += sessionTime;
            data.loginTime = 0;
            data.lastSeen = System.currentTimeMillis();
            save();
        }
    }
    
    public static void updatePlaytime() {
        long now = System.currentTimeMillis();
        for (PlayerData data : playerData.values()) {
            if (data.loginTime > 0) {
                long sessionTime = now - data.loginTime;
                // Only the transient field changes, so nothing here is saved; totalPlaytime grows
                // only when a player leaves.
                data.currentSessionTime = sessionTime;
            }
        }
    }
    
    public static List<PlayerData> getSortedLeaderboard() {
        // Refreshing first ranks online players by stored time plus their current session, highest
        // first.
        updatePlaytime();
        List<PlayerData> sorted = new ArrayList<>(playerData.values());
        sorted.sort((a, b) -> Long.compare(b.getTotalPlaytimeWithSession(), a.getTotalPlaytimeWithSession()));
        return sorted;
    }
    
    public static Map<UUID, PlayerData> getAllPlayers() {
        // Returns the live map, so changes made through it alter what the next save writes.
        return playerData;
    }
    
    public static class PlayerData {
        public String name;
        public long totalPlaytime; // milliseconds
        public long loginTime;
        public long lastSeen;
        /**
         * transient keeps Gson from writing or reading this field.
         */
        public transient long currentSessionTime;
        
        public PlayerData(String name) {
            this.name = name;
            this.totalPlaytime = 0;
            this.loginTime = 0;
            this.lastSeen = System.currentTimeMillis();
        }
        
        public long getTotalPlaytimeWithSession() {
            return totalPlaytime + (loginTime > 0 ? currentSessionTime : 0);
        }
        
        public boolean isOnline() {
            return loginTime > 0;
        }
        
        public String getFormattedPlaytime() {
            // Example: 5,430,000 ms is 5430 s, which gives 1 hour and 30 minutes, formatted as "1H
            // 30M"; leftover seconds are dropped.
            long time = getTotalPlaytimeWithSession() / 1000; // seconds
            long hours = time / 3600;
            long minutes = (time % 3600) / 60;
            return String.format("%dH %02dM", hours, minutes);
        }
    }
}
