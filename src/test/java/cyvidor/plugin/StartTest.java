/*
 * Checks what a start does with config.yml and the log. A first start writes the bundled settings
 * and the placeholder entry, and a start over an edited file reads its values. Stopping logs that
 * the plug-in is disabled. Edits go through configure before start, which replaces exact lines of
 * the bundled config.
 */
package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.permissions.Permission;
import org.junit.jupiter.api.Test;

class StartTest extends HostTest {

    @Test
    void firstStartWritesConfigAndConfigCommandShowsIt() throws Exception {
        start();
        YamlConfiguration written = YamlConfiguration.loadConfiguration(new File(data, "config.yml"));
        // The written file carries the bundled defaults, such as five allowed failures and the
        // join trigger switched on.
        assertEquals(5, written.getInt("kick-times"));
        assertTrue(written.getBoolean("triggers.playerjoin"));
        assertEquals(List.of("null | null|0"), savedLog());
        // Twelve permissions are registered, in exactly this order.
        assertEquals(List.of("MA.admin", "MA.modify", "MA.check", "MA.config", "MA.logs", "MA.logs.add", "MA.logs.clear",
                "MA.logs.delete", "MA.logs.search", "MA.modify.clear", "MA.modify.clearall", "MA.modify.clearpots"),
                server.getPluginManager().getPermissions().stream().map(Permission::getName).toList());
        assertTrue(logged.contains("[CyviDor] CyviDor has been enabled! Hackers beware!"));
        Player admin = join("Admin", "MA.config");
        List<String> shown = type(admin, "/ma config");
        assertEquals("Allowed failed virus scans before kick: 5", shown.get(1));
        assertTrue(shown.contains("> Player join: true"), shown.toString());
    }

    @Test
    void laterStartReadsTheSettings() throws Exception {
        // Each pair swaps one default line; the players line gives Bob an entry with two failed
        // scans.
        configure("kick-times: 5", "kick-times: 3", "check-message: true", "check-message: false", "announce: true",
                "announce: false", "scan-chance: 0", "scan-chance: 4", "players: []", "players: ['Bob | x |2']",
                "fishing: true", "fishing: false");
        start();
        Player mod = join("Mod", "MA.config", "MA.check");
        List<String> shown = type(mod, "/ma config");
        assertTrue(shown.containsAll(List.of("Allowed failed virus scans before kick: 3", "Announce players who fail virus scans: false",
                "Notify players when they are being checked: false", "Chance of being scanned, if random scans are enabled: 4",
                "> Fishing:false", "> Teleport: true")), shown.toString());
        Player bob = join("Bob");
        // With check-message off, the scanned player gets no notice, and scanning the clean Bob by
        // command leaves his entry unchanged.
        type(mod, "/ma scan Bob");
        assertTrue(bob.received.isEmpty());
        assertEquals(List.of("Bob | x |2"), savedLog());
        // With announce off, flagging Carl sends nothing to the console. His entry is added after
        // Bob's with a count of 0.
        fire(new BlockPlaceEvent(cheater("Carl")));
        assertTrue(server.getConsoleSender().received.isEmpty());
        assertEquals(List.of("Bob | x |2", "Carl | [Oversize Stacks] |0"), savedLog());
    }

    @Test
    void freshInstallHasThePlaceholderSoScansAndSearchesWork() throws Exception {
        start();
        // The flagged entry is saved together with the placeholder, ahead of it in name order, and
        // a search for bob finds it.
        fire(new BlockPlaceEvent(cheater("Bob")));
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "null | null|0"), savedLog());
        assertEquals(List.of("[CyviDor] Search Results:", " - Bob | [Oversize Stacks] |0"), type(join("Mod", "MA.logs.search"), "/ma searchlogs bob"));
    }

    @Test
    void resetLogOnRestartLeavesOnlyThePlaceholder() throws Exception {
        // With reset-log-on-restart on, Bob's configured entry is dropped at start, leaving only
        // the placeholder.
        configure("reset-log-on-restart: false", "reset-log-on-restart: true", "players: []", "players: ['Bob | x |1']");
        start();
        assertEquals(List.of("null | null|0"), savedLog());
        fire(new BlockPlaceEvent(cheater("Bob")));
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "null | null|0"), savedLog());
    }

    @Test
    void stopLogsThatThePluginIsDisabled() throws Exception {
        start();
        // stop calls onDisable, which logs the message without the bracketed prefix.
        server.stop();
        assertTrue(logged.contains("CyviDor has been disabled."));
    }
}
