// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event;

/** The order in which handlers of one event run, lowest first. */
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
