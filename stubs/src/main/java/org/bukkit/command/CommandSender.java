// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.command;

/** Whoever types a command: a player or the console. */
public interface CommandSender {
    void sendMessage(String message);
}
