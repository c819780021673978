// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A plain server, not a game: it loads the plug-in whose plugin.yml is on the classpath, holds the online
 * players, hands typed commands to the plug-in and broadcasts. What it says goes, one line each, to out.
 */
public class Server {
    /** Where the server prints what players, the console and broadcasts are told. */
    public Consumer<String> out = line -> {
    };
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> online = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private Map<String, Map<String, Object>> commands = Map.of();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.setServer(this);
    }

    /**
     * Loads the plug-in as a server does: reads plugin.yml, creates the class its main names in a class
     * loader of the plug-in's own (so a new load starts afresh), gives it the data folder and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File dataFolder) throws Exception {
        URL yml = Server.class.getClassLoader().getResource("plugin.yml");
        Map<String, Object> description;
        try (InputStream in = yml.openStream()) {
            description = new Yaml().load(in);
        }
        String at = yml.toString();
        URL root = new URL(at.startsWith("jar:") ? at.substring(4, at.indexOf("!/")) : at.substring(0, at.length() - "plugin.yml".length()));
        ClassLoader loader = new URLClassLoader(new URL[] {root}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException notInPlugin) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        plugin = Class.forName((String) description.get("main"), true, loader)
                .asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.init(this, dataFolder, (String) description.get("name"));
        plugin.onEnable();
        return plugin;
    }

    /** Disables the plug-in, as at shutdown. */
    public void stop() {
        plugin.onDisable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(online);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** The player comes online, and the plug-in hears of it. */
    public void join(Player player) {
        online.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** Takes the player off the server. */
    public void kick(Player player, String reason) {
        online.remove(player);
        print("[kicked " + player.getName() + "] " + reason);
    }

    /** Sends the message to every online player and to the console, and prints it once. */
    public void broadcastMessage(String message) {
        online.forEach(player -> player.received.add(message));
        console.received.add(message);
        print("[broadcast] " + message);
    }

    public void print(String line) {
        out.accept(line);
    }

    /**
     * Runs a typed command such as "/ma scan Bob": the plug-in that declares it in plugin.yml gets it, and
     * when its onCommand returns false the sender gets the command's usage text.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        String label = words[0];
        String name = commands.keySet().stream().filter(label::equalsIgnoreCase).findFirst().orElse(null);
        if (name == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        Map<String, Object> declared = commands.get(name) == null ? Map.of() : commands.get(name);
        String usage = (String) declared.get("usage");
        if (!plugin.onCommand(sender, new Command(name), label, Arrays.copyOfRange(words, 1, words.length))
                && usage != null) {
            for (String usageLine : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(usageLine);
            }
        }
    }
}
