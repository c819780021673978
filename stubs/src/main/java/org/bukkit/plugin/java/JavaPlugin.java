// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/** A plug-in: the server creates the class that plugin.yml names, gives it its data folder and enables it. */
public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private String name;
    private FileConfiguration config;

    /** Called by the server once, before onEnable. */
    public final void init(Server server, File dataFolder, String name) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.name = name;
        dataFolder.mkdirs();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    /** config.yml of the data folder, with the config.yml bundled in the plug-in as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(configFile());
            try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                if (bundled != null) {
                    YamlConfiguration defaults = new YamlConfiguration();
                    defaults.loadFromString(new String(bundled.readAllBytes(), StandardCharsets.UTF_8));
                    config.setDefaults(defaults);
                }
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Cannot read the bundled config.yml", e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile());
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile(), e);
        }
    }

    /** Writes the bundled config.yml into the data folder when none is there. */
    public void saveDefaultConfig() {
        if (!configFile().exists()) {
            try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Files.copy(bundled, configFile().toPath());
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Could not save config.yml", e);
            }
        }
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
