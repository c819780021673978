// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player edits a book. */
public class PlayerEditBookEvent extends PlayerEvent {
    public PlayerEditBookEvent(Player player) {
        super(player);
    }
}
