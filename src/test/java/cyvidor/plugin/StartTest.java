package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.entity.Player;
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
}
