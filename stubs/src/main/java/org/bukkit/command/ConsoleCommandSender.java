// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

/** The server console: a sender that is not a player. */
public class ConsoleCommandSender implements CommandSender {
    /** Every message the console has been sent. */
    public final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
        Bukkit.getServer().print("[console] " + message);
    }
}
