package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertTrue;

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
        List<Function<Player, Event>> triggers = List.of(BlockPlaceEvent::new, BlockBreakEvent::new,
                player -> new EntityDamageByEntityEvent(player, new LivingEntity() { }), PlayerDropItemEvent::new,
                EntityShootBowEvent::new, PlayerBucketFillEvent::new, PlayerBucketEmptyEvent::new,
                PlayerChangedWorldEvent::new, PlayerTeleportEvent::new, PlayerShearEntityEvent::new,
                PlayerPortalEvent::new, PlayerPickupItemEvent::new, PlayerItemBreakEvent::new,
                PlayerItemConsumeEvent::new, PlayerEditBookEvent::new, PlayerFishEvent::new, PlayerEggThrowEvent::new);
        for (int i = 0; i < triggers.size(); i++) {
            Player player = cheater("Cheat" + (char) ('a' + i));
            fire(triggers.get(i).apply(player));
            assertTrue(savedLog().contains(player.getName() + " | [Oversize Stacks] |0"), player.getName());
        }
        fire(new EntityDamageByEntityEvent(cheater("Hitter"), cheater("Victim")));
        assertTrue(savedLog().containsAll(List.of("Hitter | [Oversize Stacks] |0", "Victim | [Oversize Stacks] |0")));
        Player joining = give(new Player("Joiner"), new ItemStack(65, 64));
        server.join(joining);
        assertTrue(savedLog().contains("Joiner | [Oversize Stacks] |0"));
        assertTrue(plain(server.getConsoleSender().received).containsAll(
                List.of("[CyviDor Warning] Joiner Has the following: ", " [OVERSIZE STACKS] ", "CHEATER ALERT!!!")));
    }

    @Test
    void randomPvpFollowsThePvpSwitch() throws Exception {
        configure("random: false", "random: true", "scan-chance: 0", "scan-chance: 1", "blockbreak: true", "blockbreak: false");
        start();
        fire(new EntityDamageByEntityEvent(cheater("Hitter"), cheater("Victim")));
        assertTrue(savedLog().containsAll(List.of("Hitter | [Oversize Stacks] |0", "Victim | [Oversize Stacks] |0")));

        configure("random: false", "random: true", "scan-chance: 0", "scan-chance: 1", "pvpevent: true", "pvpevent: false");
        start();
        fire(new EntityDamageByEntityEvent(cheater("Hitter"), cheater("Victim")));
        assertTrue(List.of("null | null|0").equals(savedLog()), String.valueOf(savedLog()));
    }
}
