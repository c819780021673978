/*
 * Checks the scan limits and the exemption for MA.admin holders through both paths that scan. One
 * is the /ma scan command; the other is a block-place trigger that logs flagged players. Each case
 * uses a newly joined player so that its log entry can be told apart.
 */
package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class ScanRulesTest extends HostTest {
    private Player mod;
    /**
     * Names new players Pa, Pb and so on, so no two cases share a log entry.
     */
    private char next = 'a';

    /** Whether /ma scan and a trigger scan flag a new player set up so. */
    private void assertFlagged(boolean expected, Consumer<Player> setup) {
        Player player = join("P" + next++);
        setup.accept(player);
        // A clean scan's first line contains "No unusual items"; any other first line counts as
        // flagged.
        boolean byCommand = !type(mod, "/ma scan " + player.getName()).get(0).contains("No unusual items");
        fire(new BlockPlaceEvent(player));
        // The trigger counts as flagging the player when the saved log gains an entry starting
        // with this name and " |".
        boolean byTrigger = savedLog().stream().anyMatch(entry -> ((String) entry).startsWith(player.getName() + " |"));
        // Both results go in one list, so a failure shows which path disagreed.
        assertEquals(List.of(expected, expected), List.of(byCommand, byTrigger), player.getName());
    }

    @Test
    void thresholdsPassTheLimitAndFlagOnePast() throws Exception {
        start();
        mod = join("Mod", "MA.check");
        // Everything at its limit passes: level 5 on armour and on an inventory item, stacks (64,
        // 64) and (16, 16), and amplifier 2 for 9600 ticks.
        assertFlagged(false, player -> {
            player.getInventory().setLeggings(enchanted(Enchantment.DURABILITY, 5));
            give(give(give(player, enchanted(Enchantment.DURABILITY, 5)), new ItemStack(64, 64)), new ItemStack(16, 16));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9600, 2));
        });
        // Each case below moves one value one step past the first case: level 6, stacks (65, 99)
        // and (17, 16), amplifier 3, or 9601 ticks.
        assertFlagged(true, player -> player.getInventory().setLeggings(enchanted(Enchantment.DURABILITY, 6)));
        assertFlagged(true, player -> give(player, enchanted(Enchantment.DURABILITY, 6)));
        assertFlagged(true, player -> give(player, new ItemStack(65, 99)));
        assertFlagged(true, player -> give(player, new ItemStack(17, 16)));
        assertFlagged(true, player -> player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 3)));
        assertFlagged(true, player -> player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 9601, 0)));
    }

    @Test
    void adminHoldersAreExemptFromScanClearAndTriggers() throws Exception {
        start();
        ItemStack stack = new ItemStack(65, 64);
        // The stack is given before Boss joins, so the join trigger also sees it.
        Player boss = give(new Player("Boss", "MA.admin"), stack);
        server.join(boss);
        Player staff = join("Staff", "MA.check", "MA.modify.clear");
        String refused = "[CyviDor] Error: either the player you are checking is a staff member or the protocol read failed.";
        // Scan and clear by staff are both refused for an MA.admin holder.
        assertEquals(List.of(refused), type(staff, "/ma scan Boss"));
        assertEquals(List.of(refused), type(staff, "/ma clear Boss"));
        fire(new BlockPlaceEvent(boss));
        // The trigger neither removes the stack nor logs Boss.
        assertEquals(stack, boss.getInventory().getContents()[0]);
        assertEquals(List.of("null | null|0"), savedLog());
    }
}
