// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event;

/** A game event, handed by the plugin manager to the listeners' handlers. */
public abstract class Event {
}
