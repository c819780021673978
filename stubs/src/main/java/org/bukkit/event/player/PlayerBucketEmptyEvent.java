// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player empties a bucket. */
public class PlayerBucketEmptyEvent extends PlayerEvent {
    public PlayerBucketEmptyEvent(Player player) {
        super(player);
    }
}
