// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** A player goes through a portal. */
public class PlayerPortalEvent extends PlayerEvent {
    public PlayerPortalEvent(Player player) {
        super(player);
    }
}
