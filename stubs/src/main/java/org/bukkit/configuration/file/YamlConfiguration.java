// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Logger;

/** A configuration kept in a YAML file. */
public class YamlConfiguration extends FileConfiguration {

    /** Reads the file; a file that is missing or unreadable gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.exists()) {
            try {
                config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            } catch (IOException e) {
                Logger.getLogger("Server").severe("Cannot load " + file + ": " + e);
            }
        }
        return config;
    }
}
