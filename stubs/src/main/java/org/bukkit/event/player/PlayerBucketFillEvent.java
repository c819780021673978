// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player fills a bucket. */
public class PlayerBucketFillEvent extends PlayerEvent {
    public PlayerBucketFillEvent(Player player) {
        super(player);
    }
}
