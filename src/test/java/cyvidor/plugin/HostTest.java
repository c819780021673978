package cyvidor.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in as a server does, on the stand-in: plugin.yml names the class, onEnable runs on a
 * temporary data folder, players type commands and the plugin manager fires the events.
 */
abstract class HostTest {
    @TempDir
    File data;
    Server server;
    JavaPlugin plugin;
    /** What the plug-in has logged. */
    final List<String> logged = new ArrayList<>();
    private final Handler capture = new Handler() {
        @Override
        public void publish(LogRecord record) {
            logged.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @BeforeEach
    void captureLog() {
        Logger.getLogger("").addHandler(capture);
    }

    @AfterEach
    void releaseLog() {
        Logger.getLogger("").removeHandler(capture);
    }

    /** Starts the server with the plug-in; a second call is a restart. */
    JavaPlugin start() throws Exception {
        server = new Server();
        plugin = server.load(data);
        return plugin;
    }

    /** Writes config.yml before a start: the bundled one with each "from" line replaced by the "to" after it. */
    void configure(String... fromTo) throws IOException {
        String text;
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            text = new String(bundled.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (int i = 0; i < fromTo.length; i += 2) {
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.writeString(new File(data, "config.yml").toPath(), text);
    }

    Player join(String name, String... permissions) {
        Player player = new Player(name, permissions);
        server.join(player);
        return player;
    }

    /** Puts the stack in the player's first empty slot. */
    static Player give(Player player, ItemStack stack) {
        player.getInventory().setItem(player.getInventory().firstEmpty(), stack);
        return player;
    }

    /** One item with the enchantment at that level. */
    static ItemStack enchanted(Enchantment enchantment, int level) {
        ItemStack stack = new ItemStack(1, 1);
        stack.addUnsafeEnchantment(enchantment, level);
        return stack;
    }

    /** An online player holding an oversize stack. */
    Player cheater(String name) {
        return give(join(name), new ItemStack(65, 64));
    }

    void fire(Event event) {
        server.getPluginManager().callEvent(event);
    }

    /** What the sender is told, without colour codes, when typing the command. */
    List<String> type(Player player, String command) {
        player.received.clear();
        server.dispatch(player, command);
        return plain(player.received);
    }

    static List<String> plain(List<String> lines) {
        return lines.stream().map(ChatColor::stripColor).toList();
    }

    /** The log as config.yml holds it on disk. */
    List<?> savedLog() {
        return YamlConfiguration.loadConfiguration(new File(data, "config.yml")).getList("players");
    }
}
