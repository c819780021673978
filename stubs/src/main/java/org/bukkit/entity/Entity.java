// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.entity;

/** Anything in the world that can hit or be hit. */
public interface Entity {
}
