// Stand-in for Forge's Configuration: integer properties by category, kept in a .cfg text file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();

    public Configuration(File file) {
        // Nothing is read here; Forge's Configuration loads the file in its constructor, so load
        // must be called before values are read.
        this.file = file;
    }

    /**
     * Reads the file, creating it empty when it is missing. Lines look like "I:name=value" inside
     * "category {" ... "}".
     */
    public void load() {
        categories.clear();
        try {
            file.getParentFile().mkdirs();
            if (file.createNewFile()) {
                return;
            }
            String category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.endsWith("{")) {
                    category = line.substring(0, line.length() - 1).trim();
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.startsWith("I:") && line.contains("=")) {
                    String[] pair = line.substring(2).split("=", 2);
                    get(category, pair[0], 0).value = pair[1];
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("# Configuration file");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            lines.add("");
            lines.add(category.getKey() + " {");
            for (Map.Entry<String, Property> property : category.getValue().entrySet()) {
                if (property.getValue().comment != null) {
                    lines.add("    # " + property.getValue().comment);
                }
                lines.add("    I:" + property.getKey() + "=" + property.getValue().value);
            }
            lines.add("}");
        }
        try {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Property get(String category, String key, int defaultValue) {
        return categories.computeIfAbsent(category, c -> new LinkedHashMap<>())
                .computeIfAbsent(key, k -> new Property(Integer.toString(defaultValue)));
    }

    /**
     * A value outside min..max is brought to the nearer bound.
     */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property property = get(category, name, defaultValue);
        property.comment = comment;
        return Math.max(minValue, Math.min(maxValue, property.getInt(defaultValue)));
    }
}
