package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class CommandTest extends HostTest {

    @Test
    void logsPageShowsItsOwnFourEntries() throws Exception {
        configure("players: []", "players: ['p1 | r |0', 'p2 | r |0', 'p3 | r |0', 'p4 | r |0', 'p5 | r |0',"
                + " 'p6 | r |0', 'p7 | r |0', 'p8 | r |0', 'p9 | r |0']");
        start();
        Player mod = join("Mod", "MA.logs");
        assertEquals(List.of("=====[CyviDor Database Page 2/3]=====", "Name | Reason for last failed scan |Failed scans since last kick", " ",
                "-p5 | r |0", "-p6 | r |0", "-p7 | r |0", "-p8 | r |0"), type(mod, "/ma logs 2"));
        assertEquals(List.of("-p9 | r |0", "--", "--", "--"), type(mod, "/ma logs 3").subList(3, 7));
    }

    @Test
    void clearallRemovesAndReportsEveryKind() throws Exception {
        start();
        ItemStack sword = new ItemStack(1, 1);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 6);
        Player bob = give(give(join("Bob"), sword), new ItemStack(65, 64));
        bob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 3));
        assertEquals(List.of("[CyviDor] Threats removed in Bob: ", " HACKED ENCHANTMENTS ", " OVERSIZE STACKS      ",
                " OVERPOWERED POTIONS", "[CyviDor] Virus removal complete."), type(join("Mod", "MA.modify.clearall"), "/ma clearall Bob"));
        assertNull(bob.getInventory().getContents()[0]);
        assertNull(bob.getInventory().getContents()[1]);
        assertTrue(bob.getActivePotionEffects().isEmpty());
    }
}
