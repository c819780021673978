/*
 * Drives each /ma subcommand as a player typing in chat, then checks the plain-text replies, the
 * changes to inventories and potion effects, and the log as saved in config.yml. Each test starts
 * a server over a temporary data folder. Some first rewrite the bundled config so that the players
 * list holds chosen entries. Players join with only the permissions under test. Replies are
 * compared after colour codes are stripped, and type clears a player's received lines first, so
 * each assertion sees only that command's output.
 */
package cyvidor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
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
        // Replacing the empty players list gives nine entries and no placeholder. At four entries
        // a page that makes three pages: p1 to p4, p5 to p8, and p9 alone.
        configure("players: []", "players: ['p1 | r |0', 'p2 | r |0', 'p3 | r |0', 'p4 | r |0', 'p5 | r |0',"
                + " 'p6 | r |0', 'p7 | r |0', 'p8 | r |0', 'p9 | r |0']");
        start();
        Player mod = join("Mod", "MA.logs");
        // A page is a header with its number over the total, a column line, a blank line, then
        // four entries, each prefixed with a dash.
        assertEquals(List.of("=====[CyviDor Database Page 2/3]=====", "Name | Reason for last failed scan |Failed scans since last kick", " ",
                "-p5 | r |0", "-p6 | r |0", "-p7 | r |0", "-p8 | r |0"), type(mod, "/ma logs 2"));
        assertEquals(List.of("-p9 | r |0", "--", "--", "--"), type(mod, "/ma logs 3").subList(3, 7));
    }

    @Test
    void clearallRemovesAndReportsEveryKind() throws Exception {
        start();
        ItemStack sword = enchanted(Enchantment.DAMAGE_ALL, 6);
        // Slot 0 gets the level-6 sword and slot 1 the (65, 64) stack; together with the
        // amplifier-3 speed effect, that is one case of each kind clearall reports.
        Player bob = give(give(join("Bob"), sword), new ItemStack(65, 64));
        bob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 3));
        assertEquals(List.of("[CyviDor] Threats removed in Bob: ", " HACKED ENCHANTMENTS ", " OVERSIZE STACKS      ",
                " OVERPOWERED POTIONS", "[CyviDor] Virus removal complete."), type(join("Mod", "MA.modify.clearall"), "/ma clearall Bob"));
        // Both inventory slots are empty afterwards, and the one potion effect is gone.
        assertNull(bob.getInventory().getContents()[0]);
        assertNull(bob.getInventory().getContents()[1]);
        assertTrue(bob.getActivePotionEffects().isEmpty());
    }

    @Test
    void maAndCyvidorGiveTheThreeInfoLines() throws Exception {
        start();
        Player player = join("Bob");
        List<String> info = type(player, "/ma");
        assertEquals(3, info.size());
        assertEquals("[CyviDor] Use '/ma help' to view help page.", info.get(2));
        // /cyvidor gives exactly the three lines /ma gives; only the third line's text is fixed
        // here.
        assertEquals(info, type(player, "/cyvidor"));
    }

    @Test
    void helpListsCommandsAndExplainsOne() throws Exception {
        start();
        Player player = join("Bob");
        assertEquals("==================[CyviDor Help]==================", type(player, "/ma help").get(1));
        List<String> scanLine = List.of("==============[CyviDor Command Info]==============",
                "/ma scan <player> - Scans a player for modified/cheated items - Admin Only");
        assertEquals(scanLine, type(player, "/ma help scan"));
        // A leading slash on the help topic is ignored, so both forms explain scan.
        assertEquals(scanLine, type(player, "/ma help /scan"));
        // An unknown topic after help and an unknown subcommand after /ma give different errors.
        assertEquals(List.of("[CyviDor] Command not found."), type(player, "/ma help fly"));
        assertEquals(List.of("[CyviDor] Error: invalid arguments"), type(player, "/ma fly"));
    }

    @Test
    void scanReportsFindingsAndTellsTheSubject() throws Exception {
        start();
        // cheater gives Bob a (65, 64) stack. With the level-6 thorns helmet and the 9601-tick
        // jump effect, all three kinds are found, armour slots included.
        Player bob = cheater("Bob");
        ItemStack helmet = enchanted(Enchantment.THORNS, 6);
        bob.getInventory().setHelmet(helmet);
        bob.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9601, 0));
        Player mod = join("Mod", "MA.check");
        // The name is typed in lower case and still finds Bob.
        assertEquals(List.of("[CyviDor] The following were detected in Bob: ", " [ILLEGAL ENCHANTMENT(S)] ",
                " [OVERSIZE STACK(S)] ", " [OVERPOWERED POTION EFFECT(S)] "), type(mod, "/ma scan bob"));
        // With default settings the scanned player gets this one notice.
        assertEquals(List.of("[CyviDor]  You are being scanned by a staff member!"), plain(bob.received));
        assertEquals(List.of("[CyviDor] Error: Player not found!"), type(mod, "/ma scan Nobody"));
    }

    @Test
    void clearEmptiesBadArmourAndRemovesBadStacks() throws Exception {
        start();
        Player bob = join("Bob");
        ItemStack boots = enchanted(Enchantment.PROTECTION_FALL, 6);
        ItemStack helmet = enchanted(Enchantment.OXYGEN, 5);
        bob.getInventory().setBoots(boots);
        bob.getInventory().setHelmet(helmet);
        ItemStack pick = enchanted(Enchantment.DIG_SPEED, 6);
        ItemStack pearls = new ItemStack(17, 16);
        ItemStack dirt = new ItemStack(64, 64);
        give(give(give(bob, pick), pearls), dirt);
        Player mod = join("Mod", "MA.modify.clear");
        // The reply lists only the two kinds present: enchantments and oversize stacks.
        assertEquals(List.of("[CyviDor] The following threats were found and removed in Bob:",
                " ---  [OVERPOWERED ENCHANTMENT(S) ON ITEMS] ", " ---  [OVERSIZE STACK(S)] "), type(mod, "/ma clear Bob"));
        // Boots at level 6 are emptied, while the helmet at level 5 is kept as it was.
        assertNull(bob.getInventory().getBoots());
        assertEquals(helmet, bob.getInventory().getHelmet());
        // Slots 0 and 1 held the level-6 pick and the (17, 16) stack and are now empty; slot 2
        // keeps the (64, 64) stack.
        assertEquals(Arrays.asList(null, null, dirt), Arrays.asList(bob.getInventory().getContents()).subList(0, 3));
        // Without a player name, clear answers with its own usage line.
        assertEquals(List.of("[CyviDor] Invalid arguments. Usage: /ma clear <player>"), type(mod, "/ma clear"));
    }

    @Test
    void clearpotsRemovesOverpoweredEffectsOnly() throws Exception {
        start();
        Player bob = join("Bob");
        bob.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 3));
        bob.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 9601, 0));
        PotionEffect fair = new PotionEffect(PotionEffectType.HEAL, 9600, 2);
        bob.addPotionEffect(fair);
        assertEquals(List.of("[CyviDor] Successfully removed malicious potion effects from Bob"),
                type(join("Mod", "MA.modify.clearpots"), "/ma clearpots Bob"));
        // Only the amplifier-2, 9600-tick healing effect survives; the amplifier-3 speed effect
        // and the 9601-tick jump effect are each past a limit.
        assertEquals(List.of(fair), List.copyOf(bob.getActivePotionEffects()));
    }

    @Test
    void logsGivesThePageCountAndRefusesABadPage() throws Exception {
        start();
        Player mod = join("Mod", "MA.logs");
        // A fresh install logs only the placeholder entry, which still makes one page.
        assertEquals("[CyviDor] There are currently 1 page(s) in the log.", type(mod, "/ma logs").get(1));
        // A page given as a word rather than a number is refused.
        assertEquals(List.of("[CyviDor] Page number is invalid."), type(mod, "/ma logs two"));
    }

    @Test
    void searchlogsListsMatchesAlphabetically() throws Exception {
        // The three entries replace the list, so no placeholder takes part in the search.
        configure("players: []", "players: ['carl | x |0', 'Bob | y |0', 'abby | z |0']");
        start();
        Player mod = join("Mod", "MA.logs.search");
        // The match on b ignores case, taking abby and Bob but not carl. The order abby before Bob
        // shows the sort ignores case too, since an upper-case B would otherwise sort first.
        assertEquals(List.of("[CyviDor] Search Results:", " - abby | z |0", " - Bob | y |0"), type(mod, "/ma searchlogs b"));
        assertEquals(List.of("[CyviDor] No searchResults found :("), type(mod, "/ma searchlogs zed"));
    }

    @Test
    void addplayerLogsANewEntryAndRefusesBadOnes() throws Exception {
        start();
        Player mod = join("Mod", "MA.logs.add");
        assertEquals(List.of("[CyviDor] Entry has been added."), type(mod, "/ma addplayer Carl griefing"));
        // The entry is the name, " | ", the reason, " |", then a count starting at 0. It is
        // appended after the placeholder that a first start writes.
        assertEquals(List.of("null | null|0", "Carl | griefing |0"), savedLog());
        // The duplicate check ignores case, so carl clashes with Carl.
        assertEquals(List.of("[CyviDor] Error: Player is already logged!"), type(mod, "/ma addplayer carl spam"));
        // A 26-character reason is refused here, and a 21-character name on the next line.
        assertEquals(List.of("[CyviDor] Error: Reason is too long! Max 25 chars"), type(mod, "/ma addplayer Dan " + "x".repeat(26)));
        assertEquals(List.of("[CyviDor] Error: Player name is too long! Max 20 chars"), type(mod, "/ma addplayer " + "D".repeat(21) + " x"));
        // A 20-character name with a 25-character reason sits at both limits and is accepted, so
        // the log grows to three entries.
        type(mod, "/ma addplayer " + "D".repeat(20) + " " + "x".repeat(25));
        assertEquals(3, savedLog().size());
    }

    @Test
    void delplayerRemovesTheEntryWithThatNameOnly() throws Exception {
        configure("players: []", "players: ['Bob | x |0', 'Bobby | y |0']");
        start();
        Player mod = join("Mod", "MA.logs.delete");
        // Only the entry named exactly Bobby is removed; Bob stays.
        assertEquals(List.of("[CyviDor] Any logged player with that name has been removed."), type(mod, "/ma delplayer Bobby"));
        assertEquals(List.of("Bob | x |0"), savedLog());
        // Bo is a prefix of Bob but matches nothing, so deletion needs the whole name.
        assertEquals(List.of("[CyviDor] That player was not found in the log."), type(mod, "/ma delplayer Bo"));
    }

    @Test
    void clearlogsCountsTellsStaffAndLeavesThePlaceholder() throws Exception {
        configure("players: []", "players: ['Bob | x |0', 'Carl | y |0']");
        start();
        Player staff = join("Staff", "MA.logs.search");
        Player bob = join("Bob");
        // The count of 2 covers the two configured entries. The issuer gets both the count and the
        // notice that also goes to staff.
        assertEquals(List.of("[CyviDor] You have successfully cleared 2 entries from the log.", "[CyviDor] Mod x reset the logs."),
                type(join("Mod", "MA.logs.clear"), "/ma clearlogs"));
        // Staff holding MA.logs.search receive the notice, while Bob, holding no permission,
        // receives nothing.
        assertEquals(List.of("[CyviDor] Mod x reset the logs."), plain(staff.received));
        assertTrue(bob.received.isEmpty());
        // After clearing, the saved log is the placeholder alone again.
        assertEquals(List.of("null | null|0"), savedLog());
    }

    @Test
    void everyCommandFamilyNeedsItsPermission() throws Exception {
        start();
        Player bob = join("Bob", "MA.logs");
        for (String command : List.of("scan Bob", "clear Bob", "clearpots Bob", "clearall Bob", "searchlogs b", "addplayer a b",
                "delplayer a", "clearlogs", "config")) {
            List<String> reply = type(bob, "/ma " + command);
            assertTrue(reply.get(0).endsWith("You do not have permission to run this command!"), command + ": " + reply);
        }
        // A player with no permissions at all is refused even the logs page.
        assertTrue(type(join("Carl"), "/ma logs").get(0).endsWith("You do not have permission to run this command!"));
    }

    @Test
    void theConsoleGetsTheUsageText() throws Exception {
        start();
        // dispatch strips the slash and finds the command by label. Since usage is only sent when
        // onCommand returns false, the console receiving the plugin.yml usage with <command>
        // replaced by cyvidor shows the scan was not run.
        server.dispatch(server.getConsoleSender(), "/cyvidor scan Bob");
        assertEquals(List.of("/cyvidor [help|scan|clear|clearpots|clearall|logs|searchlogs|addplayer|delplayer|clearlogs|config]"),
                server.getConsoleSender().received);
    }
}
