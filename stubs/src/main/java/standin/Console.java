// Stand-in for the Bukkit server API, not the real one: the console example, which does the host's part.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.enchantments.Enchantment;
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
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Loads the plug-in on the stand-in server with the data folder given as its argument, then takes one
 * action a line from standard input and prints all that the plug-in says; at the end of the input it
 * disables the plug-in. The line forms are in README.md.
 */
public final class Console {
    private final Server server = new Server();
    /** Each player who has joined in this run, by lower-case name, kept as they left. */
    private final Map<String, Player> seen = new HashMap<>();

    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -cp ... standin.Console DATA_FOLDER");
            System.exit(2);
        }
        Logger root = Logger.getLogger("");
        Arrays.stream(root.getHandlers()).forEach(root::removeHandler);
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[log] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Console console = new Console();
        console.server.out = line -> System.out.println(ChatColor.stripColor(line));
        console.server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    console.run(line.trim());
                } catch (Exception e) {
                    System.out.println("[error] " + line + ": " + (e.getCause() != null ? e.getCause() : e.getMessage()));
                }
            }
        }
        console.server.stop();
    }

    private void run(String line) {
        String[] w = line.split("\\s+");
        int colon = line.indexOf(": /");
        if (colon > 0) {
            String who = line.substring(0, colon);
            server.dispatch(who.equals("console") ? server.getConsoleSender() : player(who), line.substring(colon + 2));
            return;
        }
        switch (w[0]) {
            case "join" -> server.join(seen.computeIfAbsent(w[1].toLowerCase(), name -> {
                Player player = new Player(w[1], Arrays.copyOfRange(w, 2, w.length));
                player.setOp(Arrays.asList(w).subList(2, w.length).contains("op"));
                return player;
            }));
            case "item" -> {
                PlayerInventory inventory = player(w[1]).getInventory();
                inventory.setItem(inventory.firstEmpty(), enchanted(new ItemStack(Integer.parseInt(w[2]), Integer.parseInt(w[3])), w, 4));
            }
            case "armor" -> {
                PlayerInventory inventory = player(w[1]).getInventory();
                ItemStack piece = enchanted(new ItemStack(1, 1), w, 3);
                switch (w[2]) {
                    case "helmet" -> inventory.setHelmet(piece);
                    case "chestplate" -> inventory.setChestplate(piece);
                    case "leggings" -> inventory.setLeggings(piece);
                    case "boots" -> inventory.setBoots(piece);
                    default -> throw new IllegalArgumentException("no armour slot " + w[2]);
                }
            }
            case "potion" -> player(w[1]).addPotionEffect(new PotionEffect(PotionEffectType.valueOf(w[2].toUpperCase()),
                    Integer.parseInt(w[4]), Integer.parseInt(w[3])));
            case "event" -> server.getPluginManager().callEvent(event(player(w[1]), w));
            default -> throw new IllegalArgumentException("unknown line");
        }
    }

    private Event event(Player player, String[] w) {
        return switch (w[2]) {
            case "blockplace" -> new BlockPlaceEvent(player);
            case "blockbreak" -> new BlockBreakEvent(player);
            case "entityhit" -> new EntityDamageByEntityEvent(player, new LivingEntity() { });
            case "pvp" -> new EntityDamageByEntityEvent(player, player(w[3]));
            case "itemdrop" -> new PlayerDropItemEvent(player);
            case "shootbow" -> new EntityShootBowEvent(player);
            case "bucketfill" -> new PlayerBucketFillEvent(player);
            case "bucketempty" -> new PlayerBucketEmptyEvent(player);
            case "worldchange" -> new PlayerChangedWorldEvent(player);
            case "teleport" -> new PlayerTeleportEvent(player);
            case "shear" -> new PlayerShearEntityEvent(player);
            case "portal" -> new PlayerPortalEvent(player);
            case "pickup" -> new PlayerPickupItemEvent(player);
            case "itembreak" -> new PlayerItemBreakEvent(player);
            case "eat" -> new PlayerItemConsumeEvent(player);
            case "editbook" -> new PlayerEditBookEvent(player);
            case "fish" -> new PlayerFishEvent(player);
            case "eggthrow" -> new PlayerEggThrowEvent(player);
            default -> throw new IllegalArgumentException("unknown trigger " + w[2]);
        };
    }

    /** Adds each ENCHANTMENT=LEVEL word from index from on. */
    private static ItemStack enchanted(ItemStack stack, String[] w, int from) {
        for (String word : Arrays.copyOfRange(w, from, w.length)) {
            String[] pair = word.split("=");
            stack.addUnsafeEnchantment(Enchantment.valueOf(pair[0].toUpperCase()), Integer.parseInt(pair[1]));
        }
        return stack;
    }

    private Player player(String name) {
        return server.getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name + " online"));
    }
}
