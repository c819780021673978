/*
 * Calls the plug-in's public log methods directly by reflection and checks each against the
 * players list saved in config.yml. All steps share one log, so each depends on the entries left
 * by the one before.
 */
package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LogCallsTest extends HostTest {

    /** Calls Main's public method of that name and argument count; the server loaded Main in its own class loader. */
    private Object call(String name, Object... args) throws Exception {
        // The plug-in's class comes from its own class loader and cannot be cast to a type visible
        // here. Instead, the first public method with the same name and argument count is invoked.
        for (Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(plugin, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    void logCallsReadAndWriteThePlayersList() throws Exception {
        start();
        call("addPlayer", "Bob", "griefing");
        assertEquals(List.of("null | null|0", "Bob | griefing |0"), savedLog());
        // The one-argument addPlayer reports whether that name is logged, ignoring case but
        // needing the whole name: bob gives true, Bo false.
        assertEquals(true, call("addPlayer", "bob"));
        assertEquals(false, call("addPlayer", "Bo"));
        call("setPlayerKick", "Bob", 12);
        // The kick count is read back ignoring case and is saved as the entry's last field.
        assertEquals(12, call("getPlayerKick", "BOB"));
        assertEquals(List.of("null | null|0", "Bob | griefing |12"), savedLog());
        // machineSearch takes the exact name, and playerSearch a part of it in any case; both
        // return the matching raw entries.
        assertArrayEquals(new String[] {"Bob | griefing |12"}, (String[]) call("machineSearch", "Bob"));
        assertArrayEquals(new String[] {"Bob | griefing |12"}, (String[]) call("playerSearch", "BO"));
        assertEquals(1, call("calculateNumOfPages"));
        // Page 1 prefixes each of the two entries with a dash and pads to four lines with bare
        // dashes.
        assertEquals(Arrays.asList("-null | null|0", "-Bob | griefing |12", "--", "--"), Arrays.asList((String[]) call("calculatePages", 1)));
        assertEquals(List.of("apple", "Bob", "carl"), call("sortAlphabet", new ArrayList<>(List.of("carl", "Bob", "apple"))));
        assertEquals(true, call("deletePlayer", "bob"));
        assertEquals(List.of("null | null|0"), savedLog());
        // Removing the placeholder empties the log. After that, both searches return null and an
        // unlogged name counts 0.
        call("deletePlayer", "null");
        assertNull(call("playerSearch", "Bob"));
        assertNull(call("machineSearch", "Bob"));
        assertEquals(0, call("getPlayerKick", "Bob"));
    }
}
