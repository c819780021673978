// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player throws an egg. */
public class PlayerEggThrowEvent extends PlayerEvent {
    public PlayerEggThrowEvent(Player player) {
        super(player);
    }
}
