// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** An item of a player breaks. */
public class PlayerItemBreakEvent extends PlayerEvent {
    public PlayerItemBreakEvent(Player player) {
        super(player);
    }
}
