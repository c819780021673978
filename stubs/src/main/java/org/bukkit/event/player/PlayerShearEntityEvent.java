// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player shears an entity. */
public class PlayerShearEntityEvent extends PlayerEvent {
    public PlayerShearEntityEvent(Player player) {
        super(player);
    }
}
