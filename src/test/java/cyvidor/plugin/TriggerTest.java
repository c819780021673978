/*
 * Fires each game event the plug-in listens to with a player carrying a (65, 64) stack, and checks
 * that the player is logged, counted and finally kicked. Switches are set through configure before
 * each start. A second start within one test is a restart over the same data folder with a freshly
 * written config, so the log begins again from the placeholder. The log is read back from
 * config.yml after each event, so each assertion sees what the plug-in saved.
 */
package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class TriggerTest extends HostTest {

    @Test
    void everyTriggerAnnouncesAndLogsTheFlaggedPlayer() throws Exception {
        start();
        // Seventeen events, each built from the player; the PvP case hits an anonymous living
        // entity that is not a player.
        List<Function<Player, Event>> triggers = List.of(BlockPlaceEvent::new, BlockBreakEvent::new,
                player -> new EntityDamageByEntityEvent(player, new LivingEntity() { }), PlayerDropItemEvent::new,
                EntityShootBowEvent::new, PlayerBucketFillEvent::new, PlayerBucketEmptyEvent::new,
                PlayerChangedWorldEvent::new, PlayerTeleportEvent::new, PlayerShearEntityEvent::new,
                PlayerPortalEvent::new, PlayerPickupItemEvent::new, PlayerItemBreakEvent::new,
                PlayerItemConsumeEvent::new, PlayerEditBookEvent::new, PlayerFishEvent::new, PlayerEggThrowEvent::new);
        for (int i = 0; i < triggers.size(); i++) {
            // Names Cheata, Cheatb and so on keep each trigger's entry distinct.
            Player player = cheater("Cheat" + (char) ('a' + i));
            fire(triggers.get(i).apply(player));
            // Each flagged player is logged with the reason [Oversize Stacks] and a count of 0.
            assertTrue(savedLog().contains(player.getName() + " | [Oversize Stacks] |0"), player.getName());
        }
        // When both sides of a hit are players, each is scanned and logged.
        fire(new EntityDamageByEntityEvent(cheater("Hitter"), cheater("Victim")));
        assertTrue(savedLog().containsAll(List.of("Hitter | [Oversize Stacks] |0", "Victim | [Oversize Stacks] |0")));
        // Joiner holds the stack before joining, so the join event itself flags him.
        Player joining = give(new Player("Joiner"), new ItemStack(65, 64));
        server.join(joining);
        assertTrue(savedLog().contains("Joiner | [Oversize Stacks] |0"));
        // Announcing is on by default, so the warning reaches the console as these lines.
        assertTrue(plain(server.getConsoleSender().received).containsAll(
                List.of("[CyviDor Warning] Joiner Has the following: ", " [OVERSIZE STACKS] ", "CHEATER ALERT!!!")));
    }

    @Test
    void randomPvpFollowsThePvpSwitch() throws Exception {
        // Random mode with scan-chance 1 makes the roll hit. blockbreak off shows that other
        // switches don't stop the PvP scan.
        configure("random: false", "random: true", "scan-chance: 0", "scan-chance: 1", "blockbreak: true", "blockbreak: false");
        start();
        fire(new EntityDamageByEntityEvent(cheater("Hitter"), cheater("Victim")));
        assertTrue(savedLog().containsAll(List.of("Hitter | [Oversize Stacks] |0", "Victim | [Oversize Stacks] |0")));

        // Rewriting from the bundled file also resets players to the placeholder; with pvpevent
        // off, the same hit logs nothing.
        configure("random: false", "random: true", "scan-chance: 0", "scan-chance: 1", "pvpevent: true", "pvpevent: false");
        start();
        fire(new EntityDamageByEntityEvent(cheater("Hitter"), cheater("Victim")));
        assertTrue(List.of("null | null|0").equals(savedLog()), String.valueOf(savedLog()));
    }

    @Test
    void aLoggedPlayerIsCountedUpToKickTimesThenKickedAndReset() throws Exception {
        // With kick-times 2, the count goes 0, 1, 2 over three flags, and the fourth flag kicks
        // Bob and resets his count to 0.
        configure("kick-times: 5", "kick-times: 2");
        start();
        Player bob = cheater("Bob");
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // This is checked before each fire, so Bob is not kicked before the fourth event.
            assertNull(bob.kickedFor);
            fire(new BlockPlaceEvent(bob));
            entries.add(savedLog().get(0));
        }
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "Bob | [Oversize Stacks] |1", "Bob | [Oversize Stacks] |2",
                "Bob | [Oversize Stacks] |0"), entries);
        assertTrue(bob.kickedFor.endsWith("You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"));
        // The kick also takes Bob off the online list.
        assertFalse(server.getOnlinePlayers().contains(bob));

        // With kick-times -1, Carl's count stays at 0 over four flags and he is not kicked.
        configure("kick-times: 5", "kick-times: -1");
        start();
        Player carl = cheater("Carl");
        for (int i = 0; i < 4; i++) {
            fire(new BlockPlaceEvent(carl));
        }
        assertNull(carl.kickedFor);
        assertEquals("Carl | [Oversize Stacks] |0", savedLog().get(0));
    }

    @Test
    void aFlaggedNameInsideAnotherEntryGetsItsOwnEntryAndCount() throws Exception {
        start();
        // Bobby is logged first, so that the flagged name Bob is contained in another entry.
        type(join("A", "MA.logs.add"), "/ma addplayer Bobby spam");
        Player bob = cheater("Bob");
        fire(new BlockBreakEvent(bob));
        fire(new BlockBreakEvent(bob));
        // Bob gets his own entry, counted to 1 by the second break, while Bobby's stays at 0.
        assertEquals(List.of("Bob | [Oversize Stacks] |1", "Bobby | spam |0", "null | null|0"), savedLog());
    }

    @Test
    void aSwitchedOffTriggerNeverScans() throws Exception {
        // With blockplace and playerjoin off, neither the place event nor Carl's join logs
        // anything, while blockbreak still scans.
        configure("blockplace: true", "blockplace: false", "playerjoin: true", "playerjoin: false");
        start();
        Player bob = cheater("Bob");
        fire(new BlockPlaceEvent(bob));
        server.join(give(new Player("Carl"), new ItemStack(65, 64)));
        assertEquals(List.of("null | null|0"), savedLog());
        fire(new BlockBreakEvent(bob));
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "null | null|0"), savedLog());
    }

    @Test
    void randomModeScansOnARollOfOneInScanChance() throws Exception {
        // In random mode the default scan-chance of 0 means the fish event does not scan.
        configure("random: false", "random: true");
        start();
        fire(new PlayerFishEvent(cheater("Bob")));
        assertEquals(List.of("null | null|0"), savedLog());

        // With scan-chance 1 the roll hits and Bob is logged.
        configure("random: false", "random: true", "scan-chance: 0", "scan-chance: 1");
        start();
        fire(new PlayerFishEvent(cheater("Bob")));
        assertEquals(List.of("Bob | [Oversize Stacks] |0", "null | null|0"), savedLog());
        // No line of equals signs reaches the console in this case.
        assertFalse(plain(server.getConsoleSender().received).contains("===================================================="));
    }
}
