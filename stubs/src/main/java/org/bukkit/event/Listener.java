// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event;

/** A class whose @EventHandler methods get the game events. */
public interface Listener {
}
