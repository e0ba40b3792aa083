// Stand-in for Minecraft's PlayerProfileCache: every name that has joined, kept in usercache.json.
package net.minecraft.server.management;

import com.google.gson.Gson;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PlayerProfileCache {
    private static final Gson GSON = new Gson();
    private final File file;
    private final Map<String, GameProfile> byName = new LinkedHashMap<>();

    public PlayerProfileCache(File file) {
        this.file = file;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                for (Entry entry : GSON.fromJson(reader, Entry[].class)) {
                    // Entries carry no expiry date here, unlike Minecraft's usercache.json.
                    byName.put(entry.name.toLowerCase(Locale.ROOT), new GameProfile(UUID.fromString(entry.uuid), entry.name));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public GameProfile func_152655_a(String name) {
        // Only cached names are found here; Minecraft also looks a name up online when it is
        // missing or its entry has expired.
        return byName.get(name.toLowerCase(Locale.ROOT));
    }

    public void addEntry(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
        List<Entry> entries = new ArrayList<>();
        for (GameProfile known : byName.values()) {
            entries.add(new Entry(known.getName(), known.getId().toString()));
        }
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(entries, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static class Entry {
        final String name;
        final String uuid;

        Entry(String name, String uuid) {
            this.name = name;
            this.uuid = uuid;
        }
    }
}
