/*
 * Keeps named permission groups and each player's group memberships in memory and mirrors both to
 * JSON files in config/irisutils. init sets the file paths and loads the files; it must run before
 * any other method, since load and save use those paths. Every change to groups or memberships
 * calls save, which rewrites both files. Players hold only lowercase group ids, and these are
 * looked up in the group map, so ids whose group is gone are skipped when a player's level or
 * prefix is worked out.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PermissionManager {
    
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static File groupsFile;
    private static File assignmentsFile;
    
    /**
     * Insertion order is kept, so on a fresh setup getAllGroups lists the defaults in the order
     * owner, admin, mod, default.
     */
    private static Map<String, Group> groups = new LinkedHashMap<>();
    /**
     * Keys are player UUIDs. Each list holds lowercase group ids, with no duplicates when they are
     * added through addPlayerToGroup.
     */
    private static Map<UUID, List<String>> playerGroups = new HashMap<>();
    
    public static void init() {
        // The path is relative to the process working directory.
        File configDir = new File("config/irisutils");
        if (!configDir.exists()) {
            configDir.mkdirs();
        }
        groupsFile = new File(configDir, "groups.json");
        assignmentsFile = new File(configDir, "assignments.json");
        
        load();
        
        // A missing or empty groups file leads to the four default groups being created and saved.
        if (groups.isEmpty()) {
            createDefaultGroups();
        }
    }
    
    private static void createDefaultGroups() {
        // Default groups
        groups.put("owner", new Group("owner", "Owner", "[OWNER]", "§c", 4));
        groups.put("admin", new Group("admin", "Admin", "[ADMIN]", "§6", 3));
        groups.put("mod", new Group("mod", "Moderator", "[MOD]", "§a", 2));
        groups.put("default", new Group("default", "Default", "", "§7", 0));
        save();
    }
    
    public static void load() {
        // A missing file leaves the current map as it is, and a file that parses to null is
        // ignored in the same way.
        if (groupsFile.exists()) {
            try (Reader reader = new FileReader(groupsFile)) {
                Type type = new TypeToken<Map<String, Group>>(){}.getType();
                Map<String, Group> loaded = GSON.fromJson(reader, type);
                if (loaded != null) {
                    groups = new LinkedHashMap<>(loaded);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        if (assignmentsFile.exists()) {
            try (Reader reader = new FileReader(assignmentsFile)) {
                Type type = new TypeToken<Map<UUID, List<String>>>(){}.getType();
                Map<UUID, List<String>> loaded = GSON.fromJson(reader, type);
                if (loaded != null) {
                    playerGroups = new HashMap<>(loaded);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static void save() {
        // The two files are written separately, so an IOException on the first still lets the
        // second be written.
        try (Writer writer = new FileWriter(groupsFile)) {
            GSON.toJson(groups, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        try (Writer writer = new FileWriter(assignmentsFile)) {
            GSON.toJson(playerGroups, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static void createGroup(String id, String name, String prefix, String color, int permLevel) {
        // An existing group with the same lowercase id is replaced, and players who hold that id
        // then resolve to the new group.
        groups.put(id.toLowerCase(), new Group(id.toLowerCase(), name, prefix, color, permLevel));
        save();
    }
    
    public static void deleteGroup(String id) {
        groups.remove(id.toLowerCase());
        
        // Remove from all players
        for (List<String> groupList : playerGroups.values()) {
            // A player whose list becomes empty keeps an empty entry here, while
            // removePlayerFromGroup removes such entries.
            groupList.remove(id.toLowerCase());
        }
        
        save();
    }
    
    public static Group getGroup(String id) {
        return groups.get(id.toLowerCase());
    }
    
    public static Map<String, Group> getAllGroups() {
        return new LinkedHashMap<>(groups);
    }
    
    public static void addPlayerToGroup(UUID uuid, String groupId) {
        // The id is stored whether or not a group exists for it; getPlayerGroups skips it until a
        // group with that id is created.
        playerGroups.computeIfAbsent(uuid, k -> new ArrayList<>());
        if (!playerGroups.get(uuid).contains(groupId.toLowerCase())) {
            playerGroups.get(uuid).add(groupId.toLowerCase());
        }
        save();
    }
    
    public static void removePlayerFromGroup(UUID uuid, String groupId) {
        if (playerGroups.containsKey(uuid)) {
            playerGroups.get(uuid).remove(groupId.toLowerCase());
            if (playerGroups.get(uuid).isEmpty()) {
                playerGroups.remove(uuid);
            }
        }
        save();
    }
    
    public static void clearPlayerGroups(UUID uuid) {
        playerGroups.remove(uuid);
        save();
    }
    
    public static List<String> getPlayerGroupIds(UUID uuid) {
        return new ArrayList<>(playerGroups.getOrDefault(uuid, new ArrayList<>()));
    }
    
    public static List<Group> getPlayerGroups(UUID uuid) {
        List<Group> result = new ArrayList<>();
        List<String> groupIds = playerGroups.getOrDefault(uuid, new ArrayList<>());
        for (String id : groupIds) {
            // No lowercasing is needed here, because stored ids are already lowercase, so the map
            // is queried directly.
            Group group = groups.get(id);
            if (group != null) {
                result.add(group);
            }
        }
        return result;
    }
    
    public static int getPlayerPermissionLevel(UUID uuid) {
        List<Group> playerGroupList = getPlayerGroups(uuid);
        // The highest level wins: a player in admin (3) and mod (2) gets 3, and a player with no
        // resolvable group gets 0.
        if (playerGroupList.isEmpty()) return 0;
        return playerGroupList.stream()
            .mapToInt(g -> g.permissionLevel)
            .max()
            .orElse(0);
    }
    
    public static String getPlayerPrefix(UUID uuid) {
        List<Group> playerGroupList = getPlayerGroups(uuid);
        if (playerGroupList.isEmpty()) return "";
        
        // Sort by permission level, highest first, and join all non-empty prefixes
        playerGroupList.sort((a, b) -> Integer.compare(b.permissionLevel, a.permissionLevel));
        // Sorting changes only the fresh list built by getPlayerGroups. For admin plus mod the
        // result is "§6[ADMIN]§r §a[MOD]§r ": each prefix is reset with §r and followed by a
        // space. Empty prefixes, such as the default group's, are skipped.
        StringBuilder prefix = new StringBuilder();
        for (Group group : playerGroupList) {
            if (!group.prefix.isEmpty()) {
                prefix.append(group.color).append(group.prefix).append("§r ");
            }
        }
        return prefix.toString();
    }
    
    public static boolean hasGroup(UUID uuid, String groupId) {
        return playerGroups.getOrDefault(uuid, new ArrayList<>()).contains(groupId.toLowerCase());
    }
    
    /**
     * Plain data holder that Gson serializes field by field; id repeats the map key.
     */
    public static class Group {
        public String id;
        public String name;
        public String prefix;
        public String color;
        public int permissionLevel;
        
        public Group(String id, String name, String prefix, String color, int permissionLevel) {
            this.id = id;
            this.name = name;
            this.prefix = prefix;
            this.color = color;
            this.permissionLevel = permissionLevel;
        }
    }
}
