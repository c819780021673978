// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Values kept as nested maps, addressed by dotted paths such as "triggers.blockbreak", read from and
 * written to YAML. A value that is not set falls back to the defaults.
 */
public abstract class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private final Options options = new Options();

    /** How this configuration saves. */
    public static class Options {
        private boolean copyDefaults;

        /** With true, save writes the defaults too, as real values, wherever nothing is set. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    /** The value at the path, else the default's, else null. */
    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean bool && bool;
    }

    /** The list at the path (a YAML list loads as an ArrayList), or null. */
    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    /** Keeps this very object at the path, making the maps on the way. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> map = values;
        for (int i = 0; i < keys.length - 1; i++) {
            map = (Map<String, Object>) map.compute(keys[i], (k, v) -> v instanceof Map ? v : new LinkedHashMap<>());
        }
        map.put(keys[keys.length - 1], value);
    }

    public void save(File file) throws IOException {
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<String, Object> out = options.copyDefaults && defaults != null ? merge(defaults.values, values) : values;
        Files.writeString(file.toPath(), new Yaml(dump).dump(out), StandardCharsets.UTF_8);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> over) {
        Map<String, Object> out = new LinkedHashMap<>(base);
        over.forEach((key, value) -> out.put(key, value instanceof Map && base.get(key) instanceof Map
                ? merge((Map<String, Object>) base.get(key), (Map<String, Object>) value) : value));
        return out;
    }

    /** Reads the values from YAML text, in place of those held. */
    public void loadFromString(String yaml) {
        Object loaded = new Yaml().load(yaml);
        values = new LinkedHashMap<>();
        if (loaded instanceof Map<?, ?> map) {
            map.forEach((key, value) -> values.put(String.valueOf(key), value));
        }
    }
}
