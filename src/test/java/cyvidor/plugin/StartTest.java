package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;

class StartTest extends HostTest {

    @Test
    void firstStartWritesConfigAndConfigCommandShowsIt() throws Exception {
        start();
        assertTrue(new File(data, "config.yml").isFile());
        Player admin = join("Admin", "MA.config");
        List<String> shown = type(admin, "/ma config");
        assertEquals("Allowed failed virus scans before kick: 5", shown.get(1));
        assertTrue(shown.contains("> Player join: true"), shown.toString());
    }

    @Test
    void freshInstallHasThePlaceholderSoScansAndSearchesWork() throws Exception {
        start();
        assertEquals(List.of("null | null|0"), savedLog());
        fire(new BlockPlaceEvent(cheater("Bob")));
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "null | null|0"), savedLog());
        assertEquals(List.of("[CyviDor] Search Results:", " - Bob | [Oversize Stacks] |0"), type(join("Mod", "MA.logs.search"), "/ma searchlogs bob"));
    }

    @Test
    void resetLogOnRestartLeavesOnlyThePlaceholder() throws Exception {
        configure("reset-log-on-restart: false", "reset-log-on-restart: true", "players: []", "players: ['Bob | x |1']");
        start();
        assertEquals(List.of("null | null|0"), savedLog());
        fire(new BlockPlaceEvent(cheater("Bob")));
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "null | null|0"), savedLog());
    }
}
