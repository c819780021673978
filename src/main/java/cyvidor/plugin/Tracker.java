/*
 * Watches many player actions on a Bukkit server and, on each one, checks the acting player's worn
 * armor, inventory stacks and active potion effects against fixed limits. scanPlayer does the
 * checking and returns a five-slot string array: slot 0 says whether the player is exempt, flagged
 * or clean, and slots 1 to 4 carry one finding per category. Every handler first reads
 * Settings.random to choose between scanning on every event and scanning only when m.randomInt
 * returns 1, and then reads its own per-event toggle. A flagged player is announced through
 * broadcast when announceToServer is on. When m.machineSearch finds the name, the player's kick
 * counter is advanced or the player is kicked at Settings.kickTimes. When m.addPlayer returns
 * false, a tagged line is added to Settings.logs, which is sorted and saved to the plugin config
 * under "players".
 */
package cyvidor.plugin;

import java.util.ArrayList;

import cyvidor.util.Settings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Registered as a Bukkit Listener, so each method marked EventHandler is called by the server for
 * its event type. All of them use HIGHEST priority, so they run after listeners of lower priority
 * have seen the event. No handler here cancels or changes its event; they only read the player and
 * then act on chat, the kick counter and the stored log.
 */
public class Tracker implements Listener {
	
	/**
	 * Plugin instance behind every side effect: the machineSearch lookup, the kick counter getters
	 * and setters, randomInt, sortAlphabet and the config the log list is saved into. Assigned
	 * once in the constructor and never replaced.
	 */
	private Main m;
	
	/**
	 * Hooks this object into the server's plugin manager, so Bukkit starts delivering the
	 * annotated events to it, and then keeps the plugin for later calls. The handlers use m, so
	 * they depend on this constructor having completed.
	 */
	public Tracker(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		m = plugin;
	}
	// [0] = "admin", "true" or "false"; [1] armor enchants, [2] item enchants, [3] potion effects, [4] oversize stacks
	public static String[] scanPlayer(Player player) {
		// Slots 1 to 4 start as empty strings, not null, and keep that value unless their category
		// trips. Every caller treats an empty slot as a clean category. Slot 0 is overwritten on
		// each of the three return paths, so its starting value never reaches a caller.
		String[] returnArray = {"","","","",""};
		
		// Same PlayerInventory that the four armor getters below read through
		// player.getInventory(); this reference is used for the per-item enchantment pass near the
		// end.
		PlayerInventory inventory = player.getInventory();
		// An empty armor slot comes back as null here. That is why each of the four blocks below
		// is wrapped in a null check before any enchantment call.
		ItemStack helmet = player.getInventory().getHelmet();
		ItemStack chestplate = player.getInventory().getChestplate();
		ItemStack leggings = player.getInventory().getLeggings();
		ItemStack boots = player.getInventory().getBoots();
		// Shared result of all categories. Each check can only set it to true and nothing clears
		// it, so one failing check anywhere makes slot 0 "true" at the end.
		boolean hasIllegalModifications = false;
		
		// The permission check comes before any item is read. A holder of MA.admin gets slot 0
		// "admin" and four empty slots, and every handler tests for "admin" first, so such a
		// player is never announced, counted or logged.
		if (player.hasPermission("MA.admin")) {
			returnArray[0] = "admin";
			return returnArray;
		}
		
		// Each armor piece is tested against the same fixed list of enchantments, including bow,
		// weapon and tool ones that armor does not usually carry. The level of every enchantment
		// the piece holds is collected. Example: a helmet with PROTECTION_ENVIRONMENTAL 10 and
		// OXYGEN 3 collects [10, 3], and 10 trips the limit below.
		if (helmet != null) {
			// Built new for each piece. A level is added only when containsEnchantment is true, so
			// an unenchanted helmet leaves the list empty and the loop that follows does nothing.
			ArrayList<Integer> enchantValues = new ArrayList<>();
			if (helmet.containsEnchantment(Enchantment.ARROW_DAMAGE)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
			if (helmet.containsEnchantment(Enchantment.ARROW_FIRE)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_FIRE));
			if (helmet.containsEnchantment(Enchantment.ARROW_INFINITE)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
			if (helmet.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
			if (helmet.containsEnchantment(Enchantment.DAMAGE_ALL)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
			if (helmet.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
			if (helmet.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
			if (helmet.containsEnchantment(Enchantment.DEPTH_STRIDER)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
			if (helmet.containsEnchantment(Enchantment.DIG_SPEED)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DIG_SPEED));
			if (helmet.containsEnchantment(Enchantment.DURABILITY)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DURABILITY));
			if (helmet.containsEnchantment(Enchantment.FIRE_ASPECT)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
			if (helmet.containsEnchantment(Enchantment.KNOCKBACK)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.KNOCKBACK));
			if (helmet.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
			if (helmet.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
			if (helmet.containsEnchantment(Enchantment.LUCK)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LUCK));
			if (helmet.containsEnchantment(Enchantment.OXYGEN)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.OXYGEN));
			if (helmet.containsEnchantment(Enchantment.LURE)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LURE));
			if (helmet.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
			if (helmet.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
			if (helmet.containsEnchantment(Enchantment.PROTECTION_FALL)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
			if (helmet.containsEnchantment(Enchantment.PROTECTION_FIRE)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
			if (helmet.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
			if (helmet.containsEnchantment(Enchantment.SILK_TOUCH)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.SILK_TOUCH));
			if (helmet.containsEnchantment(Enchantment.THORNS)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.THORNS));
			if (helmet.containsEnchantment(Enchantment.WATER_WORKER)) enchantValues.add(helmet.getEnchantmentLevel(Enchantment.WATER_WORKER));
			// Strict limit of 5: a level 5 enchantment passes and a level 6 trips. The armor tag
			// is one fixed string, so several high levels, on one piece or on many, still give a
			// single armor entry in slot 1.
			for (int i : enchantValues) {
				if (i > 5) {
					returnArray[1] = " [OVERPOWERED ENCHANTS ON ARMOR] ";
					hasIllegalModifications = true;
				}
			}
		}
		// Same test as the helmet block. Slot 1 is shared by all four pieces, so the report cannot
		// say which piece tripped, only that some armor did.
		if (chestplate != null) {
			ArrayList<Integer> enchantValues = new ArrayList<>();
			if (chestplate.containsEnchantment(Enchantment.ARROW_DAMAGE)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
			if (chestplate.containsEnchantment(Enchantment.ARROW_FIRE)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_FIRE));
			if (chestplate.containsEnchantment(Enchantment.ARROW_INFINITE)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
			if (chestplate.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
			if (chestplate.containsEnchantment(Enchantment.DAMAGE_ALL)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
			if (chestplate.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
			if (chestplate.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
			if (chestplate.containsEnchantment(Enchantment.DEPTH_STRIDER)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
			if (chestplate.containsEnchantment(Enchantment.DIG_SPEED)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DIG_SPEED));
			if (chestplate.containsEnchantment(Enchantment.DURABILITY)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DURABILITY));
			if (chestplate.containsEnchantment(Enchantment.FIRE_ASPECT)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
			if (chestplate.containsEnchantment(Enchantment.KNOCKBACK)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.KNOCKBACK));
			if (chestplate.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
			if (chestplate.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
			if (chestplate.containsEnchantment(Enchantment.LUCK)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LUCK));
			if (chestplate.containsEnchantment(Enchantment.OXYGEN)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.OXYGEN));
			if (chestplate.containsEnchantment(Enchantment.LURE)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LURE));
			if (chestplate.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
			if (chestplate.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
			if (chestplate.containsEnchantment(Enchantment.PROTECTION_FALL)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
			if (chestplate.containsEnchantment(Enchantment.PROTECTION_FIRE)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
			if (chestplate.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
			if (chestplate.containsEnchantment(Enchantment.SILK_TOUCH)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.SILK_TOUCH));
			if (chestplate.containsEnchantment(Enchantment.THORNS)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.THORNS));
			if (chestplate.containsEnchantment(Enchantment.WATER_WORKER)) enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.WATER_WORKER));
			for (int i : enchantValues) {
				if (i > 5) {
					returnArray[1] = " [OVERPOWERED ENCHANTS ON ARMOR] ";
					hasIllegalModifications = true;
				}
			}
		}
		// Leggings follow the same collect-then-compare steps; a hit here writes the identical
		// armor text to slot 1 and sets the shared flag.
		if (leggings != null) {
			ArrayList<Integer> enchantValues = new ArrayList<>();
			if (leggings.containsEnchantment(Enchantment.ARROW_DAMAGE)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
			if (leggings.containsEnchantment(Enchantment.ARROW_FIRE)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_FIRE));
			if (leggings.containsEnchantment(Enchantment.ARROW_INFINITE)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
			if (leggings.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
			if (leggings.containsEnchantment(Enchantment.DAMAGE_ALL)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
			if (leggings.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
			if (leggings.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
			if (leggings.containsEnchantment(Enchantment.DEPTH_STRIDER)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
			if (leggings.containsEnchantment(Enchantment.DIG_SPEED)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DIG_SPEED));
			if (leggings.containsEnchantment(Enchantment.DURABILITY)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DURABILITY));
			if (leggings.containsEnchantment(Enchantment.FIRE_ASPECT)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
			if (leggings.containsEnchantment(Enchantment.KNOCKBACK)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.KNOCKBACK));
			if (leggings.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
			if (leggings.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
			if (leggings.containsEnchantment(Enchantment.LUCK)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LUCK));
			if (leggings.containsEnchantment(Enchantment.OXYGEN)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.OXYGEN));
			if (leggings.containsEnchantment(Enchantment.LURE)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LURE));
			if (leggings.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
			if (leggings.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
			if (leggings.containsEnchantment(Enchantment.PROTECTION_FALL)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
			if (leggings.containsEnchantment(Enchantment.PROTECTION_FIRE)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
			if (leggings.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
			if (leggings.containsEnchantment(Enchantment.SILK_TOUCH)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.SILK_TOUCH));
			if (leggings.containsEnchantment(Enchantment.THORNS)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.THORNS));
			if (leggings.containsEnchantment(Enchantment.WATER_WORKER)) enchantValues.add(leggings.getEnchantmentLevel(Enchantment.WATER_WORKER));
			for (int i : enchantValues) {
				if (i > 5) {
					returnArray[1] = " [OVERPOWERED ENCHANTS ON ARMOR] ";
					hasIllegalModifications = true;
				}
			}
		}
		// Boots close the armor checks. After this block slot 1 is either still empty or holds the
		// armor tag, whatever number of pieces tripped.
		if (boots!= null) {
			ArrayList<Integer> enchantValues = new ArrayList<>();
			if (boots.containsEnchantment(Enchantment.ARROW_DAMAGE)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
			if (boots.containsEnchantment(Enchantment.ARROW_FIRE)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.ARROW_FIRE));
			if (boots.containsEnchantment(Enchantment.ARROW_INFINITE)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
			if (boots.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
			if (boots.containsEnchantment(Enchantment.DAMAGE_ALL)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
			if (boots.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
			if (boots.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
			if (boots.containsEnchantment(Enchantment.DEPTH_STRIDER)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
			if (boots.containsEnchantment(Enchantment.DIG_SPEED)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.DIG_SPEED));
			if (boots.containsEnchantment(Enchantment.DURABILITY)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.DURABILITY));
			if (boots.containsEnchantment(Enchantment.FIRE_ASPECT)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
			if (boots.containsEnchantment(Enchantment.KNOCKBACK)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.KNOCKBACK));
			if (boots.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
			if (boots.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
			if (boots.containsEnchantment(Enchantment.LUCK)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.LUCK));
			if (boots.containsEnchantment(Enchantment.OXYGEN)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.OXYGEN));
			if (boots.containsEnchantment(Enchantment.LURE)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.LURE));
			if (boots.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
			if (boots.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
			if (boots.containsEnchantment(Enchantment.PROTECTION_FALL)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
			if (boots.containsEnchantment(Enchantment.PROTECTION_FIRE)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
			if (boots.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
			if (boots.containsEnchantment(Enchantment.SILK_TOUCH)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.SILK_TOUCH));
			if (boots.containsEnchantment(Enchantment.THORNS)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.THORNS));
			if (boots.containsEnchantment(Enchantment.WATER_WORKER)) enchantValues.add(boots.getEnchantmentLevel(Enchantment.WATER_WORKER));
			for (int i : enchantValues) {
				if (i > 5) {
					returnArray[1] = " [OVERPOWERED ENCHANTS ON ARMOR] ";
					hasIllegalModifications = true;
				}
			}
		}
		// Stack-size check over the inventory contents. Empty slots come back as null and are
		// skipped before getAmount is called.
		for (ItemStack is : player.getInventory().getContents()) {
			if (is != null) {
				// Two separate tests: a fixed cap of 64, and the item type's own maximum. Example:
				// an item whose maximum stack is 16 held in a stack of 20 passes the first test
				// and fails the second. A stack of 65 fails both, and slot 4 still gets just one
				// tag.
				if (is.getAmount() > 64) {
					returnArray[4] = " [OVERSIZE STACKS] ";
					hasIllegalModifications = true;
				}
				if (is.getMaxStackSize() < is.getAmount()) {
					returnArray[4] = " [OVERSIZE STACKS] ";
					hasIllegalModifications = true;
				}
			}
		}
		for (PotionEffect pe : player.getActivePotionEffects()) {
			int potionDuration = pe.getDuration();
			int potionAmplifier = pe.getAmplifier();
			if (potionDuration > 9600 || potionAmplifier > 2) {
				hasIllegalModifications = true;
				returnArray[3] = " [OVERPOWERED POTION EFFECTS] ";
			}
		}
		
		// Second pass over the same inventory, this time for item enchantments.
		// getEnchantmentLevel gives 0 for an enchantment the item lacks, so absent entries can
		// never exceed 5 and need no containsEnchantment guard.
		for (ItemStack i : inventory.getContents()) {
			if (i != null) {
				// One level per listed enchantment, in a fixed order. Only the values matter,
				// because the loop below looks for any value above 5 and always writes the same
				// item tag.
				int[] enchantValues = {i.getEnchantmentLevel(Enchantment.ARROW_DAMAGE), i.getEnchantmentLevel(Enchantment.ARROW_FIRE), i.getEnchantmentLevel(Enchantment.ARROW_FIRE), i.getEnchantmentLevel(Enchantment.ARROW_INFINITE),
													  i.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK), i.getEnchantmentLevel(Enchantment.DAMAGE_ALL), i.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS), i.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD), 
													  i.getEnchantmentLevel(Enchantment.DEPTH_STRIDER), i.getEnchantmentLevel(Enchantment.DIG_SPEED), i.getEnchantmentLevel(Enchantment.DURABILITY), i.getEnchantmentLevel(Enchantment.FIRE_ASPECT), 
													  i.getEnchantmentLevel(Enchantment.KNOCKBACK), i.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS), i.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS), i.getEnchantmentLevel(Enchantment.LUCK), 
													  i.getEnchantmentLevel(Enchantment.LURE), i.getEnchantmentLevel(Enchantment.OXYGEN), i.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL), i.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS),
													  i.getEnchantmentLevel(Enchantment.PROTECTION_FALL), i.getEnchantmentLevel(Enchantment.PROTECTION_FIRE), i.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE), i.getEnchantmentLevel(Enchantment.SILK_TOUCH),
													  i.getEnchantmentLevel(Enchantment.THORNS), i.getEnchantmentLevel(Enchantment.WATER_WORKER)};
				// Example: a sword with DAMAGE_ALL 32 puts 32 into the array; 32 > 5 sets slot 2
				// and the shared flag, and later values cannot undo either.
				for (int j : enchantValues) {
					if (j > 5) {
						hasIllegalModifications = true;
						returnArray[2] = " [OVERPOWERED ENCHANTS ON ITEM(S)] ";
					}
				}
			}
		}
		// Slot 0 becomes the text "true" or "false" so that handlers can feed it to
		// Boolean.parseBoolean. An exempt player never reaches this point, having returned at the
		// permission check.
		if (hasIllegalModifications) {
			returnArray[0] = "true";
			return returnArray;
		}
		// Clean path: no category tripped, so all four detail slots are still empty and slot 0
		// reads "false".
		returnArray[0] = "false";
		return returnArray;
	}
	

  /**
   * Lowercase letters, digits and punctuation held as a shared char array. It is public and
   * static, so any class can read it or write into it without a Tracker instance.
   */
  public static char[] alphabet = "abcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()-+=_{}[]';:<>.,/?~`"
      .toCharArray();

  /**
   * Scans the player who places a block. With Settings.random off, it scans on every placement
   * while blockplace_ is on. With it on, it first rolls m.randomInt(1, scanChance) and continues
   * only on a 1. Both halves then repeat the same steps: alert, kick counter for known players,
   * and a log entry when addPlayer reports the name as new.
   */
  @SuppressWarnings("deprecation")
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onBlockPlace(BlockPlaceEvent e) {
    Player play = e.getPlayer();
    // Chooses between the always-scan path here and the random path in the outer else. The random
    // path sends the same alert without the two divider bars.
    if (!Settings.random) {
      if (Settings.blockplace_) {
        // result keeps the whole report for the alert lines and log tags. The two checks below
        // call scanPlayer again and read only slot 0 of the fresh arrays.
        String[] result = scanPlayer(play);
        // An exempt player ends the handler here, so no alert, counter change or log write happens
        // for them.
        if (scanPlayer(play)[0].equalsIgnoreCase("admin"))
          return;
        // Slot 0 of another scan; it holds "true" or "false" at this point because the exempt case
        // has already returned.
        String firstEntry = scanPlayer(play)[0];
        // parseBoolean gives true only for the text "true", ignoring case. "false" reads as not
        // flagged, and so would "admin", though that case has already returned.
        boolean flagged = Boolean.parseBoolean(firstEntry);
        if (flagged) {
          // Set from the machineSearch result. It decides whether the kick counter is touched in
          // this event.
          boolean hasMachine = false;
          // A non-null array from machineSearch is taken to mean the name is known. Only that
          // branch reads and advances the kick counter; the else branch alerts and logs but leaves
          // the counter alone.
          String[] machineResult = m.machineSearch(play.getName());
          if (machineResult != null) {
            hasMachine = true;
          }

          // Builds the short category tags for the log line. They are appended in the fixed order
          // armor, enchantments, potions, stacks.
          String temp = "";
          if (hasMachine) {
            // Public alert, sent to every player through broadcast. announceToServer off silences
            // chat only; counting and logging below still happen.
            if (Settings.announceToServer) {
              // Opening divider bar. In the always-scan path the alert is framed by two of these;
              // the random path leaves both out.
              broadcast(ChatColor.DARK_AQUA + "====================================================");

              String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                  + ChatColor.AQUA + " Has the following: ";
              // Header line naming the player by display name, which may differ from the account
              // name used for the counter and the log.
              broadcast(warn);

              // scanPlayer never leaves a slot null, so the null half of this test never decides.
              // An empty slot means that category was clean and gets no line.
              if (result[1] != null && !result[1].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[1]);
              if (result[2] != null && !result[2].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[2]);
              if (result[3] != null && !result[3].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[3]);
              if (result[4] != null && !result[4].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[4]);

              // Closing line of the alert body, sent whatever the categories were, since a flagged
              // player always has at least one slot filled.
              broadcast(ChatColor.RED + "CHEATER ALERT!!!");

              broadcast(ChatColor.DARK_AQUA + "====================================================");
            }

            // Worked example: slots 1 and 4 filled give temp "[Overpowered Armor][Oversize
            // Stacks]", which becomes the middle part of the log line below.
            if (result[1] != null && !result[1].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Armor]";
            if (result[2] != null && !result[2].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Enchantments]";
            if (result[3] != null && !result[3].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Potions]";
            if (result[4] != null && !result[4].equalsIgnoreCase(""))
              temp = temp + "[Oversize Stacks]";

            // Failed-scan count stored for this account name. It is read before the decision so
            // that a kick and a reset happen in the same event.
            int kickCount = m.getPlayerKick(play.getName());

            // A negative kickTimes turns kicking and counting off. Otherwise, with kickTimes 2,
            // the count goes 0 to 1, then 1 to 2, and on the third counted flag, seeing 2, the
            // player is kicked and the count goes back to 0.
            if (Settings.kickTimes >= 0)
              if (kickCount >= Settings.kickTimes) {
                // Disconnects the player with a gray and red reason text. The handler then goes on
                // to the log step below for the same name.
                play.kickPlayer(
                    ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED +
                        "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

                // Reset right after the kick, so a reconnecting player starts counting from zero
                // again.
                m.setPlayerKick(play.getName(), 0);
              } else if (kickCount < Settings.kickTimes) {
                // This else-if test always holds once the first test has failed, so it is a plain
                // increment of one.
                m.setPlayerKick(play.getName(), kickCount + 1);
              }

            // The log line is written only when addPlayer returns false. When it returns true,
            // Settings.logs is left as it is and nothing is saved in this event.
            if (!m.addPlayer(play.getName())) {
              // Log line format: name, a pipe, the tags, then a trailing pipe and 0, for example
              // "PlayerOne | [Overpowered Potions] |0".
              Settings.logs.add(play.getName() + " | " + temp + " |0");

              // Sort the logs
              Settings.logs = m.sortAlphabet(Settings.logs);

              // The whole sorted list replaces the "players" key. saveConfig then writes the file
              // at once, so every new entry costs one write.
              m.getConfig().set("players", Settings.logs);
              m.saveConfig();
            }

          } else {
            // Reached when machineSearch returned null. The player is alerted and may be logged,
            // but no kick count is read or changed.
            temp = "";
            // Same framed alert as the known-player branch. The two branches differ only in the
            // kick counter step.
            if (Settings.announceToServer) {
              broadcast(ChatColor.DARK_AQUA + "====================================================");

              String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                  + ChatColor.AQUA + " Has the following: ";
              broadcast(warn);

              if (result[1] != null && !result[1].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[1]);
              if (result[2] != null && !result[2].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[2]);
              if (result[3] != null && !result[3].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[3]);
              if (result[4] != null && !result[4].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[4]);

              broadcast(ChatColor.RED + "CHEATER ALERT!!!");

              broadcast(ChatColor.DARK_AQUA + "====================================================");
            }

            // Same tag order as above, so known and unknown players get identical log text for
            // identical findings.
            if (result[1] != null && !result[1].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Armor]";
            if (result[2] != null && !result[2].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Enchantments]";
            if (result[3] != null && !result[3].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Potions]";
            if (result[4] != null && !result[4].equalsIgnoreCase(""))
              temp = temp + "[Oversize Stacks]";

            // Same addPlayer gate: an unknown player is added to the list only when addPlayer
            // returns false.
            if (!m.addPlayer(play.getName())) {
              Settings.logs.add(play.getName() + " | " + temp + " |0");

              // Sort the logs
              Settings.logs = m.sortAlphabet(Settings.logs);

              m.getConfig().set("players", Settings.logs);
              m.saveConfig();
            }

          }
        }
      }
    } else {
      // In random mode, a scanChance of zero or less turns this trigger off: no roll is made and
      // no scan runs.
      if (Settings.scanChance > 0) {
        // The roll comes before the blockplace_ test, so with the toggle off a roll is still made
        // but no scan follows.
        int roll = m.randomInt(1, Settings.scanChance);
        if (roll == 1) {
          // Toggle read only after a winning roll. Turning blockplace_ off stops scans in both
          // modes.
          if (Settings.blockplace_) {
            // Full report for the random path. As above, the checks below rescan and read only
            // slot 0.
            String[] result = scanPlayer(play);
            if (scanPlayer(play)[0].equalsIgnoreCase("admin"))
              return;
            String firstEntry = scanPlayer(play)[0];
            boolean flagged = Boolean.parseBoolean(firstEntry);
            if (flagged) {
              boolean hasMachine = false;
              String[] machineResult = m.machineSearch(play.getName());
              if (machineResult != null) {
                hasMachine = true;
              }

              String temp = "";
              if (hasMachine) {
                // The random-mode alert sends the header, the findings and the closing line, with
                // no divider bars before or after.
                if (Settings.announceToServer) {

                  String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                      + ChatColor.AQUA + " Has the following: ";
                  broadcast(warn);

                  if (result[1] != null && !result[1].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                  if (result[2] != null && !result[2].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                  if (result[3] != null && !result[3].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                  if (result[4] != null && !result[4].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);

                  broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                }

                // The counter rule matches the always-scan path: kickTimes below zero turns it
                // off, and a count at or above kickTimes kicks and resets.
                int kickCount = m.getPlayerKick(play.getName());

                if (Settings.kickTimes >= 0)
                  if (kickCount >= Settings.kickTimes) {
                    play.kickPlayer(
                        ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED +
                            "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

                    m.setPlayerKick(play.getName(), 0);
                  } else if (kickCount < Settings.kickTimes) {
                    m.setPlayerKick(play.getName(), kickCount + 1);
                  }

                // In this branch the tags are built after the kick step. The log line uses the
                // same result array either way, so the order does not change its text.
                if (result[1] != null && !result[1].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Armor]";
                if (result[2] != null && !result[2].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Enchantments]";
                if (result[3] != null && !result[3].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Potions]";
                if (result[4] != null && !result[4].equalsIgnoreCase(""))
                  temp = temp + "[Oversize Stacks]";

                // The log step runs even when the kick above removed the player, keyed by the same
                // account name.
                if (!m.addPlayer(play.getName())) {
                  Settings.logs.add(play.getName() + " | " + temp + " |0");

                  // Sort the logs
                  Settings.logs = m.sortAlphabet(Settings.logs);

                  m.getConfig().set("players", Settings.logs);
                  m.saveConfig();
                }

              } else {
                // Unknown-player branch of the random path: it alerts without dividers and logs,
                // with no kick counter step.
                temp = "";
                if (Settings.announceToServer) {

                  String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                      + ChatColor.AQUA + " Has the following: ";
                  broadcast(warn);

                  if (result[1] != null && !result[1].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                  if (result[2] != null && !result[2].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                  if (result[3] != null && !result[3].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                  if (result[4] != null && !result[4].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);

                  broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                }

                if (result[1] != null && !result[1].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Armor]";
                if (result[2] != null && !result[2].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Enchantments]";
                if (result[3] != null && !result[3].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Potions]";
                if (result[4] != null && !result[4].equalsIgnoreCase(""))
                  temp = temp + "[Oversize Stacks]";

                // Same list append, sort and save as every other branch, gated on addPlayer
                // returning false.
                if (!m.addPlayer(play.getName())) {
                  Settings.logs.add(play.getName() + " | " + temp + " |0");

                  // Sort the logs
                  Settings.logs = m.sortAlphabet(Settings.logs);

                  m.getConfig().set("players", Settings.logs);
                  m.saveConfig();
                }

              }
            }
          }
        }
      }
    }
  }

		/**
		 * EntityDamageByEntityEvent fires for any entity hurting another. This handler acts only
		 * when a player hits a non-player, such as a mob, and it scans the player who struck. Hits
		 * between two players are handled by onPvp on the same event.
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onEntityDamage(EntityDamageByEntityEvent e)
		{
			// Both tests are needed: without the second, a player hitting a player would be
			// scanned here and again in onPvp.
			if (e.getDamager() instanceof Player && !(e.getEntity() instanceof Player)) 
			{
				// Cast made only after the instanceof test above has passed.
				Player p = (Player) e.getDamager();
				// Always-scan path first; the random path is in the matching else further down and
				// leaves the divider bars out of its alert.
				if (!Settings.random) 
				{
					// Per-trigger toggle for mob hits. When it is off, nothing happens in
					// always-scan mode.
					if (Settings.entityhit_ == true) 
					{
						// Report kept for the alert and the tags. The admin test and the flag read
						// below each rescan the player.
						String[] results = scanPlayer(p);
						// The exempt player simply falls past this block, so no alert, counter
						// change or log happens for them.
						if(!scanPlayer(p)[0].equalsIgnoreCase("admin"))
						{
							// Slot 0 is "true" or "false" here, since "admin" was filtered out one
							// line up.
							String flag = scanPlayer(p)[0];
							boolean flagged = Boolean.parseBoolean(flag);
							if (flagged == true) 
							{
								boolean hasMachine = false;
								// Known-player lookup. A non-null result enables the kick counter
								// in the branch below.
								String[] machineResult = m.machineSearch(p.getName());
								if(machineResult != null)
								{
									hasMachine = true;
								}
								// Known players: alert, tags, counter and log. Unknown players in
								// the else branch skip only the counter.
								if(hasMachine)
								{
									// Collects category tags in armor, enchantment, potion, stack
									// order for the stored line.
									String temp = "";
									// Chat alert toggle. When it is off the player is still
									// counted and logged silently.
									if (Settings.announceToServer) 
									{
										// Divider bar that opens the framed alert in always-scan
										// mode.
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
										String warn = ChatColor.DARK_RED
												+ "[CyviDor Warning] "
												+ ChatColor.RED
												+ p.getDisplayName()
												+ ChatColor.AQUA
												+ " Has the following: ";
										broadcast(warn);															
										// One purple line per filled slot. Slots are never null
										// after scanPlayer, so only the empty test decides.
										if (results[1] != null
											&& !results[1]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[1]);
										}
										if (results[2] != null
											&& !results[2]
													.equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[2]);
										}
										if (results[3] != null
											&& !results[3]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[3]);
										}
										if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[4]);
										}
										// Closing text of the alert body. It always follows at
										// least one finding, because a flagged scan fills at least
										// one slot.
										broadcast(ChatColor.RED
												+ "CHEATER ALERT!!!");
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
									}
									// Example: only slot 3 filled leaves temp as "[Overpowered
									// Potions]".
									if (results[1] != null
											&& !results[1]
													.equalsIgnoreCase("")) 
									{
										temp = temp + "[Overpowered Armor]";
									}
									if (results[2] != null
											&& !results[2]
													.equalsIgnoreCase("")) 
									{
										temp = temp + "[Overpowered Enchantments]";
									}
									if (results[3] != null
											&& !results[3]
													.equalsIgnoreCase("")) 
									{
										temp = temp + "[Overpowered Potions]";
									}
									if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
									{
										temp = temp + "[Oversize Stacks]";
									}
									/*
									 * Kick Feature
									 */
									int kickCount = m.getPlayerKick(p.getName());
									// A kickTimes of -1 or lower skips both the kick and the
									// increment. A kickTimes of 0 kicks on every counted flag and
									// keeps resetting to 0.
									if (Settings.kickTimes >= 0) 
									{
										// Kick when the stored count has reached the limit. The
										// check reads the count before this event's increment, so
										// limit 3 kicks on the fourth counted flag.
										if (kickCount >= Settings.kickTimes) 
										{
											p.kickPlayer(ChatColor.GRAY
													+ "["
													+ ChatColor.RED
													+ "CyviDor"
													+ ChatColor.GRAY
													+ "] "
													+ ChatColor.RED
													+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											// Counter cleared right after the kick, so the player
											// begins from zero on return.
											m.setPlayerKick(p.getName(), 0);
										} 
										else if (kickCount < Settings.kickTimes) 
										{
											// Below the limit the stored count rises by one; it
											// never goes past kickTimes, because reaching it leads
											// to a kick and a reset.
											m.setPlayerKick(p.getName(),
													kickCount + 1);
										}
									}
									// The list grows only when addPlayer returns false; otherwise
									// the stored log is left as it is.
									if (m.addPlayer(p.getName()) == false)
									{
										// New entry: account name, the tags, and a trailing pipe
										// with 0.
										Settings.logs.add(p.getName()
												+ " | " + temp + " |0");
										// The list is re-sorted after every append, so the saved
										// file stays in sortAlphabet order.
										Settings.logs = m
												.sortAlphabet(Settings.logs);
										m.getConfig().set("players",
												Settings.logs);
										m.saveConfig();
									}
								}
								else
								{
									// Unknown-player branch: the same alert and log steps as
									// above, with no kick counter step.
									String temp = "";
									// Framed alert for an unknown player, identical in text to the
									// known-player alert.
									if (Settings.announceToServer) 
									{
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
										String warn = ChatColor.DARK_RED
												+ "[CyviDor Warning] "
												+ ChatColor.RED
												+ p.getDisplayName()
												+ ChatColor.AQUA
												+ " Has the following: ";
										broadcast(warn);
										if (results[1] != null
											&& !results[1]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[1]);
										}
										if (results[2] != null
											&& !results[2]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[2]);
										}
										if (results[3] != null
											&& !results[3]
													.equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[3]);
										}
										if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[4]);
										}
										broadcast(ChatColor.RED
												+ "CHEATER ALERT!!!");
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
									}
									// Tag building matches the known-player branch field by field.
									if (results[1] != null
											&& !results[1]
												.equalsIgnoreCase("")) 
									{
										temp = temp + "[Overpowered Armor]";
									}
									if (results[2] != null
											&& !results[2]
												.equalsIgnoreCase("")) 
									{
										temp = temp + "[Overpowered Enchantments]";
									}
									if (results[3] != null
											&& !results[3]
												.equalsIgnoreCase("")) 
									{
										temp = temp + "[Overpowered Potions]";
									}
									if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
									{
										temp = temp + "[Oversize Stacks]";
									}
									// Same gate and same format as the other log writes in this
									// class.
									if (m.addPlayer(p.getName()) == false)
									{
										Settings.logs.add(p.getName()
												+ " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players",
												Settings.logs);
										m.saveConfig();
									}
								}
							}
						}
					}
				}
				else 
				{	
					// Random mode: a scanChance of zero or less stops this trigger completely.
					if (Settings.scanChance > 0)
					{
						// One roll per qualifying hit; every hit on a mob rolls separately.
						int roll = m.randomInt(1, Settings.scanChance);
						// The roll and the toggle are tested together. The roll is made even when
						// entityhit_ is off, but a scan follows only when both agree.
						if (roll == 1 && Settings.entityhit_ == true)
						{
							// Report used for the alert and tags in the random path.
							String[] results = scanPlayer(p);
							// The exempt test reads slot 0 from a new scan; an exempt player drops
							// out here.
							if(!scanPlayer(p)[0].equalsIgnoreCase("admin"))
							{
								String flag = scanPlayer(p)[0];
								boolean flagged = Boolean.parseBoolean(flag);
								if (flagged == true) 
								{
									boolean hasMachine = false;
									String[] machineResult = m.machineSearch(p.getName());
									if(machineResult != null)
									{
										hasMachine = true;
									}
									if(hasMachine)
									{
										String temp = "";
										// Random-mode alert: the header, the filled slots and the
										// closing line, with no divider bars.
										if (Settings.announceToServer) 
										{
											// The header uses the display name, while the counter
											// and the log below use the account name.
											String warn = ChatColor.DARK_RED
											+ "[CyviDor Warning] "
											+ ChatColor.RED
											+ p.getDisplayName()
											+ ChatColor.AQUA
											+ " Has the following: ";
											broadcast(warn);
											if (results[1] != null
												&& !results[1]
														.equalsIgnoreCase("")) 
											{
													broadcast(ChatColor.LIGHT_PURPLE
														+ results[1]);
											}
											if (results[2] != null
												&& !results[2]
														.equalsIgnoreCase(""))
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[2]);
											}
											if (results[3] != null
												&& !results[3]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[3]);
											}
											if (results[4] != null
												&& !results[4]
													.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[4]);
											}
											broadcast(ChatColor.RED
													+ "CHEATER ALERT!!!");
										}
										/*
										 * Kick Feature
										 */
										int kickCount = m
												.getPlayerKick(p.getName());
										// Same negative-limit rule as the always-scan path. Below
										// zero, this block does nothing at all.
										if (Settings.kickTimes >= 0)
										{
											if (kickCount >= Settings.kickTimes)
											{
												p.kickPlayer(ChatColor.GRAY
														+ "["
														+ ChatColor.RED
														+ "CyviDor"
														+ ChatColor.GRAY
														+ "] "
														+ ChatColor.RED
														+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
												m.setPlayerKick(
														p.getName(),
														0);
											} 
											else if (kickCount < Settings.kickTimes) 
											{
												m.setPlayerKick(p.getName(),
														kickCount + 1);
											}
										}
										// Here the tags are built after the kick step. The result
										// array is unchanged, so the log text is the same as if
										// they were built first.
										if (results[1] != null
											&& !results[1]
														.equalsIgnoreCase("")) 
										{
											temp = temp + "[Overpowered Armor]";
										}
										if (results[2] != null
											&& !results[2]
														.equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Enchantments]";
										}
										if (results[3] != null
											&& !results[3]
														.equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Potions]";
										}
										if (results[4] != null
											&& !results[4]
														.equalsIgnoreCase(""))
										{
											temp = temp + "[Oversize Stacks]";
										}

										// The log write can follow a kick, since the name is all
										// it needs.
										if (m.addPlayer(p.getName()) == false) 
										{
											Settings.logs.add(p.getName()
													+ " | " + temp + " |0");
											Settings.logs = m
													.sortAlphabet(Settings.logs);
											m.getConfig().set("players",
														Settings.logs);
											m.saveConfig();
										}
									}
									else
									{
										// Unknown-player branch of the random path: it alerts and
										// logs but skips the counter.
										String temp = "";
										// No divider bars here, matching the other random-mode
										// alerts.
										if (Settings.announceToServer) 
										{
											String warn = ChatColor.DARK_RED
											+ "[CyviDor Warning] "
											+ ChatColor.RED
											+ p.getDisplayName()
											+ ChatColor.AQUA
											+ " Has the following: ";
											broadcast(warn);
											if (results[1] != null
												&& !results[1]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[1]);
											}
											if (results[2] != null
												&& !results[2]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[2]);
											}
											if (results[3] != null
												&& !results[3]
														.equalsIgnoreCase(""))
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[3]);
											}
											if (results[4] != null
												&& !results[4]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[4]);
											}
											broadcast(ChatColor.RED
													+ "CHEATER ALERT!!!");
										}
										// Tags in the usual order; an unknown player's line reads
										// exactly like a known player's.
										if (results[1] != null
											&& !results[1]
														.equalsIgnoreCase("")) 
										{
											temp = temp + "[Overpowered Armor]";
										}
										if (results[2] != null
											&& !results[2]
														.equalsIgnoreCase("")) 
										{
											temp = temp + "[Overpowered Enchantments]";
										}
										if (results[3] != null
											&& !results[3]
														.equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Potions]";
										}
										if (results[4] != null
											&& !results[4]
														.equalsIgnoreCase("")) 
										{
											temp = temp + "[Oversize Stacks]";
										}
										// Final step of the random unknown-player branch: append,
										// sort and save when addPlayer returns false.
										if (m.addPlayer(p.getName()) == false)
										{
											Settings.logs.add(p.getName()
													+ " | " + temp + " |0");
											Settings.logs = m
													.sortAlphabet(Settings.logs);
											m.getConfig().set("players",
													Settings.logs);
											m.saveConfig();
										}
									}
								}
							}
						}
					}
				}
			}
		}

	/**
	 * Thin wrapper over Bukkit.broadcastMessage. Every alert line in this class goes through it,
	 * so it is the one place to redirect or restyle them all.
	 */
	static void broadcast(String message)
	{
		Bukkit.broadcastMessage(message);
	}
	/**
	 * Scans the player who breaks a block, gated by blockbreak_. It follows the same two-mode
	 * layout as onBlockPlace: scan every time, or only on a winning roll when Settings.random is
	 * on.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event)
	{
		// The player is taken from the event once and used for the scan, the lookups and the kick.
		Player player = event.getPlayer();
		// Always-scan path here; the else at the bottom holds the random path.
		if(!Settings.random)
		{
		// Per-trigger toggle for block breaking, read in both modes.
		if(Settings.blockbreak_)
		{
			// Report kept for alert text and tags; the tests below rescan.
			String[] result = scanPlayer(player);
				// Negated exempt test: only non-exempt players enter the block; exempt ones leave
				// the handler with no effect.
				if(!scanPlayer(player)[0].equalsIgnoreCase("admin"))
				{
					// Flag taken from a fresh scan's slot 0, now either "true" or "false".
					String flag = scanPlayer(player)[0];
					// Anything but "true", ignoring case, reads as not flagged, which ends the
					// handler quietly.
					boolean flagged = Boolean.parseBoolean(flag);
					if(flagged)
					{
						boolean hasMachine = false;
						// A non-null result marks the name as known, which enables the kick
						// counter step.
						String[] machineResult = m.machineSearch(player.getName());
						if(machineResult != null)
						{
							hasMachine = true;
						}
						// Known branch first; the else branch differs only by skipping the
						// counter.
						if(hasMachine)
						{
							// Tag text for the log line, filled in after the alert.
							String temp = "";
							// Chat is optional; counting and logging below run either way.
							if(Settings.announceToServer)
							{
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String warn = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
							broadcast(warn);
							// An empty slot means a clean category and sends no line.
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[1]);
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[2]);
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[3]);
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[4]);
							}
							broadcast(ChatColor.RED+"CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							// Tag order is armor, enchantments, potions, stacks; all four filled
							// give all four bracketed tags joined with no spaces.
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								temp = temp + "[Overpowered Armor]";
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								temp = temp + "[Overpowered Enchantments]";
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								temp = temp + "[Overpowered Potions]";
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								temp = temp + "[Oversize Stacks]";
							}
							//This is where we kick our players if they are going to be kicked
							int kickCount = m.getPlayerKick(player.getName());
							// Counting runs only with a non-negative limit; a negative kickTimes
							// means never kick.
							if(Settings.kickTimes >= 0)
							{
							// Example with kickTimes 1: the first counted flag moves 0 to 1, and
							// the next one sees 1, kicks and resets.
							if(kickCount >= Settings.kickTimes)
							{
								// The reason text tells the player to remove modded items or
								// potions; the handler then carries on to the log step.
								player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "+ChatColor.RED+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
								// Reset after kicking so that the next session starts at zero.
								m.setPlayerKick(player.getName(), 0);
							}else if(kickCount < Settings.kickTimes){
								// Increment path, reached whenever the count is still below the
								// limit.
								m.setPlayerKick(player.getName(),kickCount +1);
							}
							}
							// The entry is added only when addPlayer returns false.
							if(!m.addPlayer(player.getName()))
							{
							// Here the trailing 0 is joined as a number; the text comes out the
							// same as the "|0" form elsewhere.
							Settings.logs.add(player.getName() + " | " + temp + " |" + 0);

							// Sorting happens before saving, so the stored list is always ordered.
							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
							}
						}else{
							// Unknown branch: the same announcement and log with no counter
							// change.
							String temp = "";
							// Announcement text matches the known branch line for line.
							if(Settings.announceToServer)
							{
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String warn = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
							broadcast(warn);
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[1]);
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[2]);
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[3]);
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								broadcast(ChatColor.LIGHT_PURPLE + result[4]);
							}
							broadcast(ChatColor.RED+"CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								temp = temp + "[Overpowered Armor]";
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								temp = temp + "[Overpowered Enchantments]";
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								temp = temp + "[Overpowered Potions]";
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								temp = temp + "[Oversize Stacks]";
							}
							// The unknown player is logged under the same addPlayer gate.
							if(!m.addPlayer(player.getName()))
							{
							Settings.logs.add(player.getName() + " | " + temp + " |" + 0);

							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
							}
						}
					}
				}
			}
		}else{
			// A non-positive scanChance turns random scanning off for block breaks.
			if(Settings.scanChance > 0)
			{
				// The roll happens before the toggle test, on every block break.
				int roll = m.randomInt(1, Settings.scanChance);
				// Only a roll of exactly 1 goes on to the toggle and the scan.
				if(roll == 1)
				{
					// Toggle checked after the roll; when it is off, the roll is spent with no
					// scan.
					if(Settings.blockbreak_)
					{
						String[] result = scanPlayer(player);
							if(!scanPlayer(player)[0].equalsIgnoreCase("admin"))
							{
								String flag = scanPlayer(player)[0];
								boolean flagged = Boolean.parseBoolean(flag);
								if(flagged)
								{
									boolean hasMachine = false;
									String[] machineResult = m.machineSearch(player.getName());
									if(machineResult != null)
									{
										hasMachine = true;
									}
									if(hasMachine)
									{
										String temp = "";
										// Random-mode alert, which leaves out the divider bars.
										if(Settings.announceToServer)
										{
										String warn = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
										broadcast(warn);
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}
										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
										}
										//This is where we kick our players if they are going to be kicked
										int kickCount = m.getPlayerKick(player.getName());
										// Same counter rule; the space before the closing
										// parenthesis changes nothing.
										if(Settings.kickTimes >= 0 )
										{
										if(kickCount >= Settings.kickTimes)
										{
											player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "+ChatColor.RED+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(player.getName(), 0);
										}else if(kickCount < Settings.kickTimes){
											m.setPlayerKick(player.getName(),kickCount +1);
										}
										}
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Armor]";
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Enchantments]";
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Potions]";
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											temp = temp + "[Oversize Stacks]";
										}

										// Log write in the random known branch, after both the
										// kick step and the tags.
										if(!m.addPlayer(player.getName()))
										{
										Settings.logs.add(player.getName() + " | " + temp + " |" + 0);

										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
										}
									}else{
										// Random unknown branch: alert without dividers, then tags
										// and log, no counter.
										String temp = "";
										if(Settings.announceToServer)
										{
										String warn = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
										broadcast(warn);
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}
										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
										}
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Armor]";
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Enchantments]";
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											temp = temp + "[Overpowered Potions]";
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											temp = temp + "[Oversize Stacks]";
										}
										// Closes the random unknown branch with the usual append,
										// sort and save.
										if(!m.addPlayer(player.getName()))
										{
										Settings.logs.add(player.getName() + " | " + temp + " |" + 0);

										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
										}
									}
								}
							}
					}
				}
			}
		}
	}

/**
 * Listens for item drops and scans the dropping player. A flagged player is announced
 * (optionally), counted toward a kick and logged. This handler never cancels the drop itself.
 */
    // DROPPED ITEM MANAGER
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onItemDrop(PlayerDropItemEvent e) {
        // The player who dropped the item; the dropped item itself is not inspected here, only
        // what the player still holds and wears.
        Player play = e.getPlayer();
        // Declared once for the whole method. Each branch appends to it from its starting empty
        // value, and only one branch runs per event.
        String temp = "";

        // Always-scan mode when random is off; the random path is the outer else.
        if(!Settings.random) {
            // itemdrop_ gates this trigger in both modes.
            if (Settings.itemdrop_) {
                // Report for the alert and tag steps; the checks that follow rescan.
                String[] result = scanPlayer(play);
                // Non-exempt players go on; an exempt player is ignored for this drop.
                if(!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
                    String flag = scanPlayer(play)[0];
                    // Slot 0 parses to true only for the text "true".
                    boolean flagged = Boolean.parseBoolean(flag);
                    if(flagged) {
                        // Find if logged
                        boolean hasMachine = false;
                        // A non-null lookup result switches the counter step on.
                        String[] machineResult = m.machineSearch(play.getName());
                        if(machineResult != null) {
                            hasMachine = true;
                        }

                        // Known-player branch. The else-if below tests the negation, so exactly
                        // one of the two runs.
                        if(hasMachine) {
                            // Framed alert with divider bars, sent only when announceToServer is
                            // on.
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                                String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(warn);
                                if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                }
                                if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                }
                                if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                }
                                if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                }
                                broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                            }
                            // Tags appended in the same order as the alert lines, one per filled
                            // slot.
                            if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Armor]";
                            }
                            if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Enchantments]";
                            }
                            if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Potions]";
                            }
                            if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                temp = temp + "[Oversize Stacks]";
                            }
                            // Stored count read once; the branch below either kicks or adds one.
                            int kickCount = m.getPlayerKick(play.getName());
                            // A negative limit means no kick and no count for this player.
                            if(Settings.kickTimes >= 0) {
                                if(kickCount >= Settings.kickTimes) {
                                    play.kickPlayer(ChatColor.GRAY+"["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
                                    m.setPlayerKick(play.getName(), 0);
                                } else if(kickCount < Settings.kickTimes) {
                                    m.setPlayerKick(play.getName(), (kickCount + 1));
                                }
                            }
                            // Entry added and saved only when addPlayer returns false.
                            if(!m.addPlayer(play.getName())) {
                                Settings.logs.add(play.getName() + " | " + temp + " |0");
                                Settings.logs = m.sortAlphabet(Settings.logs);
                                m.getConfig().set("players", Settings.logs);
                                m.saveConfig();
                            }
                        } else if(!hasMachine) {
                            // Unknown-player branch: a framed alert and the log, but no counter
                            // step.
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                                String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(warn);
                                if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                }
                                if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                }
                                if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                }
                                if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                }
                                broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                            }
                            // The unknown player's tags use the same four labels as the known
                            // branch.
                            if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Armor]";
                            }
                            if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Enchantments]";
                            }
                            if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Potions]";
                            }
                            if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                temp = temp + "[Oversize Stacks]";
                            }
                            // Same gate and save sequence as the known branch.
                            if(!m.addPlayer(play.getName())) {
                                Settings.logs.add(play.getName() + " | " + temp + " |0");
                                Settings.logs = m.sortAlphabet(Settings.logs);
                                m.getConfig().set("players", Settings.logs);
                                m.saveConfig();
                            }
                        }
                    }
                }
            }
        } else {
            // Random mode: with scanChance at zero or below nothing is rolled and nothing scanned.
            if(Settings.scanChance > 0) {
                // One roll per drop event.
                int roll = m.randomInt(1, Settings.scanChance);
                // A winning roll still needs itemdrop_ on before any scan.
                if(roll == 1) {
                    // Toggle tested after the roll; when it is off the roll leads nowhere.
                    if (Settings.itemdrop_) {
                        String[] result = scanPlayer(play);
                        if(!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
                            String flag = scanPlayer(play)[0];
                            boolean flagged = Boolean.parseBoolean(flag);
                            if(flagged) {
                                // Find if logged
                                boolean hasMachine = false;
                                String[] machineResult = m.machineSearch(play.getName());
                                if(machineResult != null) {
                                    hasMachine = true;
                                }

                                if(hasMachine) {
                                    // Random-path alert, without the divider bars of the other
                                    // path.
                                    if (Settings.announceToServer) {
                                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                        broadcast(warn);
                                        if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                        }
                                        if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                        }
                                        if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                        }
                                        if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                        }
                                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                    }
                                    // The counter step comes before the tags in this branch; the
                                    // log text is unaffected.
                                    int kickCount = m.getPlayerKick(play.getName());
                                    if(Settings.kickTimes >= 0) {
                                        if(kickCount >= Settings.kickTimes) {
                                            play.kickPlayer(ChatColor.GRAY+"["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
                                            m.setPlayerKick(play.getName(), 0);
                                        } else if(kickCount < Settings.kickTimes) {
                                            m.setPlayerKick(play.getName(), (kickCount + 1));
                                        }
                                    }
                                    // Tags built from the same result array the alert used.
                                    if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Armor]";
                                    }
                                    if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Enchantments]";
                                    }
                                    if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Potions]";
                                    }
                                    if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                        temp = temp + "[Oversize Stacks]";
                                    }
                                    if(!m.addPlayer(play.getName())) {
                                        Settings.logs.add(play.getName() + " | " + temp + " |0");
                                        Settings.logs = m.sortAlphabet(Settings.logs);
                                        m.getConfig().set("players", Settings.logs);
                                        m.saveConfig();
                                    }
                                } else if(!hasMachine) {
                                    // Random unknown branch: alert only, then log, no counter.
                                    if (Settings.announceToServer) {
                                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                        broadcast(warn);
                                        if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                        }
                                        if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                        }
                                        if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                        }
                                        if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                        }
                                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                    }
                                    if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Armor]";
                                    }
                                    if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Enchantments]";
                                    }
                                    if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Potions]";
                                    }
                                    if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                        temp = temp + "[Oversize Stacks]";
                                    }
                                    // Last step of the random unknown branch.
                                    if (!m.addPlayer(play.getName())) {
                                        Settings.logs.add(play.getName() + " | " + temp + " |0");
                                        Settings.logs = m.sortAlphabet(Settings.logs);
                                        m.getConfig().set("players", Settings.logs);
                                        m.saveConfig();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Scans the player who shoots a bow, gated by shootbow_, in the same two modes as the other
	 * triggers. Any other shooter, such as a skeleton, is ignored.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityShootBow(EntityShootBowEvent e) {
		// EntityShootBowEvent fires for every shooting entity; this test limits the scan to
		// players.
		if (e.getEntity() instanceof Player) {
			// Cast made only after the instanceof test.
			Player play = (Player) e.getEntity();
			// Always-scan path; the random path starts at the matching else.
			if (!Settings.random) {
				// Per-trigger toggle, read in both modes.
				if (Settings.shootbow_) {
				// Report array kept for the alert and tags.
				String result[] = scanPlayer(play);
				// Exempt players fall past this block and nothing happens.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String flag = scanPlayer(play)[0];
					// True only when slot 0 of the fresh scan is the text "true".
					boolean flagged = Boolean.parseBoolean(flag);
					if (flagged) {
							boolean found = false;
							// A non-null result sets found, which turns on the kick counter step
							// below.
							String op1[] = m.machineSearch(play.getName());
							if (op1 != null) {
								found = true;
							}
							// Known branch; the else branch repeats everything except the counter.
							if (found) {
								// Tag string built below in armor, enchantment, potion, stack
								// order.
								String temp = "";
								// Framed alert; with announceToServer off the player is still
								// handled silently.
								if (Settings.announceToServer) {
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn);
									if (result[1] != null && !result[1].equalsIgnoreCase("")) {
										 broadcast(ChatColor.LIGHT_PURPLE + result[1]);
									}
									if (result[2] != null && !result[2].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + result[2]);
									}
									if (result[3] != null && !result[3].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + result[3]);
									}
									if (result[4] != null && !result[4].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + result[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
								// Example: slots 2 and 3 filled give "[Overpowered
								// Enchantments][Overpowered Potions]".
								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Armor]";
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Enchantments]";
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Potions]";
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									temp = temp + "[Oversize Stacks]";
								}
								// Stored count read once, before the kick decision.
								int kickCount = m.getPlayerKick(play.getName());
								// A negative kickTimes skips the kick and the increment alike.
								if (Settings.kickTimes >= 0) {
									if (kickCount >= Settings.kickTimes) {
										play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "
												+ ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										m.setPlayerKick(play.getName(), 0);
									} else if (kickCount < Settings.kickTimes) {
										m.setPlayerKick(play.getName(), kickCount + 1);
									}
								}
								// A log entry is created only when addPlayer returns false.
								if (!m.addPlayer(play.getName())) {
									Settings.logs.add(play.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							} else {
								// Unknown branch: alert and log, with no counter read or write.
								String temp = "";
								// Alert text identical to the known branch, dividers included.
								if (Settings.announceToServer) {
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn);
									if (result[1] != null && !result[1].equalsIgnoreCase("")) {
										 broadcast(ChatColor.LIGHT_PURPLE + result[1]);
									}
									if (result[2] != null && !result[2].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + result[2]);
									}
									if (result[3] != null && !result[3].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + result[3]);
									}
									if (result[4] != null && !result[4].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + result[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Armor]";
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Enchantments]";
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Potions]";
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									temp = temp + "[Oversize Stacks]";
								}
								// Same append, sort and save as the known branch.
								if (!m.addPlayer(play.getName())) {
									Settings.logs.add(play.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}
						}
					}
				}
			} else {
				// In random mode a non-positive scanChance means bow shots are never scanned.
				if (Settings.scanChance > 0) {
					// scan only on a 1-in-scanChance roll
					int roll = m.randomInt(1, Settings.scanChance);
						// Only a roll of 1 goes further; any other value ends the handler.
						if (roll == 1) {
							// Toggle tested after the roll, so disabling it stops scans but not
							// rolls.
							if (Settings.shootbow_) {
							String result[] = scanPlayer(play);
							if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
								String flag = scanPlayer(play)[0];
								boolean flagged = Boolean.parseBoolean(flag);
								if (flagged) {
									boolean found = false;
									String op1[] = m.machineSearch(play.getName());
									if (op1 != null) {
										found = true;
									}
									if (found) {
										String temp = "";
										// Random-path alert without divider bars.
										if (Settings.announceToServer) {
											String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
											broadcast(warn);
											if (result[1] != null && !result[1].equalsIgnoreCase("")) {
												 broadcast(ChatColor.LIGHT_PURPLE + result[1]);
											}
											if (result[2] != null && !result[2].equalsIgnoreCase("")) {
												broadcast(ChatColor.LIGHT_PURPLE + result[2]);
											}
											if (result[3] != null && !result[3].equalsIgnoreCase("")) {
												broadcast(ChatColor.LIGHT_PURPLE + result[3]);
											}
											if (result[4] != null && !result[4].equalsIgnoreCase("")) {
												broadcast(ChatColor.LIGHT_PURPLE + result[4]);
											}
											broadcast(ChatColor.RED + "CHEATER ALERT!!!");
										}
										// Counter rule as in the always-scan path; this branch
										// builds its tags afterwards.
										int kickCount = m.getPlayerKick(play.getName());
										if (Settings.kickTimes >= 0) {
											if (kickCount >= Settings.kickTimes) {
												play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "
														+ ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
												m.setPlayerKick(play.getName(), 0);
											} else if (kickCount < Settings.kickTimes) {
												m.setPlayerKick(play.getName(), kickCount + 1);
											}
										}
										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Armor]";
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Enchantments]";
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Potions]";
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
											temp = temp + "[Oversize Stacks]";
										}
										// Log write after the counter and tags, gated on
										// addPlayer.
										if (!m.addPlayer(play.getName())) {
											Settings.logs.add(play.getName() + " | " + temp + " |0");
											Settings.logs = m.sortAlphabet(Settings.logs);
											m.getConfig().set("players", Settings.logs);
											m.saveConfig();
										}
									} else {
										String temp = "";
										// Random unknown branch: the same alert text without
										// dividers.
										if (Settings.announceToServer) {
											String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
											broadcast(warn);
											if (result[1] != null && !result[1].equalsIgnoreCase("")) {
												 broadcast(ChatColor.LIGHT_PURPLE + result[1]);
											}
											if (result[2] != null && !result[2].equalsIgnoreCase("")) {
												broadcast(ChatColor.LIGHT_PURPLE + result[2]);
											}
											if (result[3] != null && !result[3].equalsIgnoreCase("")) {
												broadcast(ChatColor.LIGHT_PURPLE + result[3]);
											}
											if (result[4] != null && !result[4].equalsIgnoreCase("")) {
												broadcast(ChatColor.LIGHT_PURPLE + result[4]);
											}
											broadcast(ChatColor.RED + "CHEATER ALERT!!!");
										}
										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Armor]";
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Enchantments]";
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Potions]";
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
											temp = temp + "[Oversize Stacks]";
										}
										// Closing log step of the random unknown branch.
										if (!m.addPlayer(play.getName())) {
											Settings.logs.add(play.getName() + " | " + temp + " |0");
											Settings.logs = m.sortAlphabet(Settings.logs);
											m.getConfig().set("players", Settings.logs);
											m.saveConfig();
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scans the player who fills a bucket, gated by bucketfill_, in always-scan or random mode.
	 * Exempt players reach an empty block and nothing happens to them.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucketFill(PlayerBucketFillEvent e) {
		
		// Account and display names both come from this player.
		Player play = e.getPlayer();
		
		// Always-scan path; the else half holds the random roll.
		if(!Settings.random) {
			
			// Toggle read first in this mode; when it is off no scan is made.
			if(Settings.bucketfill_ == true) {
				
				// result[0] is "admin" for exempt players, otherwise whether the scan flagged the player;
				// result[1..4] hold the findings per category
				String[] result = scanPlayer(play);
				
				// The exempt case is an empty block, so the work lives in the else. An exempt
				// player is never flagged, counted or logged.
				if(scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					
				} else {
					// Rescan for the flag value, which is now "true" or "false".
					String flagValue = scanPlayer(play)[0];
					// Anything other than "true" ends the handler without action.
					boolean flagged = Boolean.parseBoolean(flagValue);
					
					if(flagged) {
						

						boolean foundMachine = false;
						
						// A non-null lookup result marks a known name, which allows the counter
						// step.
						String[] machineResult = m.machineSearch(play.getName());
						
						if(machineResult != null) {
							foundMachine = true;
						}
						
						// Known branch first; the else branch skips only the counter.
						if(foundMachine) {
							String temp = "";
							// Framed alert with divider bars, sent through the static broadcast
							// helper.
							if(Settings.announceToServer) {
								// Called through the class name; this is the same static broadcast
								// used unqualified elsewhere.
								Tracker.broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								Tracker.broadcast(warn);
								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								Tracker.broadcast(ChatColor.RED+ "CHEATER ALERT!!!");
								Tracker.broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
	
							// Tags mirror the alert lines, one per filled slot.
							if (result[1] != null && !result[1].equalsIgnoreCase("")) {
								temp =temp + "[Overpowered Armor]";
							}
							if (result[2] != null && !result[2].equalsIgnoreCase("")) {
								temp =temp+ "[Overpowered Enchantments]";
							}
							if (result[3] != null && !result[3].equalsIgnoreCase("")) {
								temp =temp+ "[Overpowered Potions]";
							}
							if (result[4] != null && !result[4].equalsIgnoreCase("")) {
								temp =temp+ "[Oversize Stacks]";
							}
							// Count read once. With kickTimes 0 every counted flag kicks and
							// resets, so the stored count stays 0.
							int kickCount = m.getPlayerKick(play.getName());
							
							// kick once the failed-scan counter reaches the limit, otherwise count up
							if(Settings.kickTimes >= 0) {
								// Kick once the count has reached the limit; otherwise add one.
								if(kickCount >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									// Reset after the kick so the player starts over if they
									// rejoin.
									m.setPlayerKick(play.getName(), 0);;
								} else if(kickCount < Settings.kickTimes){
									m.setPlayerKick(play.getName(), kickCount+1);
								}
							}
							// A new entry is appended only when addPlayer returns false.
							if(!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
			
						} else {
							// Unknown branch: alert and log without the kick counter.
							String temp = "";
							if(Settings.announceToServer) {
								Tracker.broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								Tracker.broadcast(warn);
								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								Tracker.broadcast(ChatColor.RED+ "CHEATER ALERT!!!");
								Tracker.broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
	
							if (result[1] != null && !result[1].equalsIgnoreCase("")) {
								temp =temp + "[Overpowered Armor]";
							}
							if (result[2] != null && !result[2].equalsIgnoreCase("")) {
								temp =temp+ "[Overpowered Enchantments]";
							}
							if (result[3] != null && !result[3].equalsIgnoreCase("")) {
								temp =temp+ "[Overpowered Potions]";
							}
							if (result[4] != null && !result[4].equalsIgnoreCase("")) {
								temp =temp+ "[Oversize Stacks]";
							}
							
							// Same append, sort and save gate as the known branch.
							if(!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
							
						}
	
					}
				}
			}
			
		} else {
			
			// A non-positive scanChance stops random scanning of bucket fills.
			if(Settings.scanChance > 0) {
				
				// One roll per bucket fill while random mode is on.
				int roll = m.randomInt(1, Settings.scanChance);
				
				// Only a roll of 1 leads to the toggle test and the scan.
				if(roll == 1) {
					
					// Toggle checked after the roll has won.
					if(Settings.bucketfill_ == true) {
						
						String[] result = scanPlayer(play);
						
						// Exempt players hit the empty block and are left untouched.
						if(scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							
						} else {
							
							String flagValue = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(flagValue);
							
							if(flagged) {
								
								boolean foundMachine = false;
								
								String[] machineResult = m.machineSearch(play.getName());
								
								if(machineResult != null) {
									foundMachine = true;
								}
								
								// Known branch of the random path: alert without dividers, then
								// counter, tags and log.
								if(foundMachine) {
									String temp = "";
									// The random path's alert leaves out both divider bars.
									if(Settings.announceToServer) {
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										Tracker.broadcast(warn);
										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}
										Tracker.broadcast(ChatColor.RED+ "CHEATER ALERT!!!");
									}
			
									// Same counter rules; a negative kickTimes skips this block.
									int kickCount = m.getPlayerKick(play.getName());
									
									if(Settings.kickTimes >= 0) {
										if(kickCount >= Settings.kickTimes) {
											play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(play.getName(), 0);;
										} else if(kickCount < Settings.kickTimes){
											m.setPlayerKick(play.getName(), kickCount+1);
										}
									}
									if (result[1] != null && !result[1].equalsIgnoreCase("")) {
										temp =temp + "[Overpowered Armor]";
									}
									if (result[2] != null && !result[2].equalsIgnoreCase("")) {
										temp =temp+ "[Overpowered Enchantments]";
									}
									if (result[3] != null && !result[3].equalsIgnoreCase("")) {
										temp =temp+ "[Overpowered Potions]";
									}
									if (result[4] != null && !result[4].equalsIgnoreCase("")) {
										temp =temp+ "[Oversize Stacks]";
									}
									// The log write follows the kick step and uses the account
									// name.
									if(!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
					
								} else {
									// Random unknown branch: alert and log only.
									String temp = "";
									if(Settings.announceToServer) {
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										Tracker.broadcast(warn);
										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
											Tracker.broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}
										Tracker.broadcast(ChatColor.RED+ "CHEATER ALERT!!!");
									}
									
									if (result[1] != null && !result[1].equalsIgnoreCase("")) {
										temp =temp + "[Overpowered Armor]";
									}
									if (result[2] != null && !result[2].equalsIgnoreCase("")) {
										temp =temp+ "[Overpowered Enchantments]";
									}
									if (result[3] != null && !result[3].equalsIgnoreCase("")) {
										temp =temp+ "[Overpowered Potions]";
									}
									if (result[4] != null && !result[4].equalsIgnoreCase("")) {
										temp =temp+ "[Oversize Stacks]";
									}
									// Final write of the random unknown branch.
									if(!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}
			
							}
						}
					}
					
				}
				
			}
				
		}
		
	}

	/**
	 * Scans the player who empties a bucket. It is gated by bucketfill_, the same toggle as
	 * onBucketFill, so that one setting turns scanning on or off for both fill and empty.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucketEmpty(PlayerBucketEmptyEvent e) {
		Player play = e.getPlayer();
		if (!Settings.random) {
			// Shares bucketfill_ with the fill handler, so both bucket events follow that one
			// setting.
			if (Settings.bucketfill_) {
				String result[] = scanPlayer(play);
				// Exempt players reach this empty block and nothing else happens.
				if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					// admins are exempt from the scan
				} else {
					String flag = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(flag);
					// Only "true" in slot 0 continues; "false" ends the handler.
					if (flagged) {
						boolean hasMachine = false;
						// A non-null lookup result enables counting toward a kick.
						String[] machineResult = m.machineSearch(play.getName());
						if (machineResult != null) {
							hasMachine = true;
						}
						// Known branch; the unknown branch below only leaves out the counter.
						if (hasMachine) {
							String temp = "";
							if (Settings.announceToServer) {
								broadcast(ChatColor.DARK_AQUA
										+ "===================================================="); // start alert

								// The header is built in three colored parts and joined into a
								// single broadcast.
								String warn1 = ChatColor.DARK_RED + "[CyviDor Warning] ";
								String warn2 = ChatColor.RED + play.getDisplayName();
								String warn3 = ChatColor.AQUA + " Has the following: ";

								// One chat line: the red warning label, the player's display name,
								// then the aqua lead-in.
								broadcast(warn1 + warn2 + warn3);

								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}

								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA
										+ "===================================================="); // end alert
							}

							// Tags appended with +=, giving the same result as the concatenations
							// in other handlers.
							if (result[1] != null && !result[1].equalsIgnoreCase("")) {
								temp += "[Overpowered Armor]";
							}
							if (result[2] != null && !result[2].equalsIgnoreCase("")) {
								temp += "[Overpowered Enchantments]";
							}
							if (result[3] != null && !result[3].equalsIgnoreCase("")) {
								temp += "[Overpowered Potions]";
							}
							if (result[4] != null && !result[4].equalsIgnoreCase("")) {
								temp += "[Oversize Stacks]";
							}

							// Count read before the kick decision, as in every handler.
							int kickCount = m.getPlayerKick(play.getName());
							if (Settings.kickTimes >= 0) {
								if (kickCount >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY
											+ "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY
											+ "] " + ChatColor.RED
											+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); // kick player for cheating too many times based off of config
									m.setPlayerKick(play.getName(), 0); // set num back to 0
								} else if (kickCount < Settings.kickTimes) {
									m.setPlayerKick(play.getName(), kickCount + 1);
								} // end kick check
							} // end player num check

							// When addPlayer returns true the empty block runs and nothing is
							// written; otherwise the else appends and saves.
							if (m.addPlayer(play.getName())) {
								// has player
							} else { // if player not in logs
								// The line format matches every other handler: name, pipe, tags,
								// pipe and 0.
								Settings.logs.add(play.getName() + " | " + temp + " |0"); // add the player to logs
								Settings.logs = m.sortAlphabet(Settings.logs); // sort the logs in alphabetical order
								m.getConfig().set("players", Settings.logs); // set the log
								m.saveConfig(); // save config for logs
							} // end add player
						} else {
							// Unknown branch: framed alert and log, no counter change.
							String temp = "";
							if (Settings.announceToServer) {
								broadcast(ChatColor.DARK_AQUA
										+ "===================================================="); // start alert

								String warn1 = ChatColor.DARK_RED + "[CyviDor Warning] ";
								String warn2 = ChatColor.RED + play.getDisplayName();
								String warn3 = ChatColor.AQUA + " Has the following: ";

								broadcast(warn1 + warn2 + warn3);

								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}

								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA
										+ "===================================================="); // end alert
							}

							if (result[1] != null && !result[1].equalsIgnoreCase("")) {
								temp += "[Overpowered Armor]";
							}
							if (result[2] != null && !result[2].equalsIgnoreCase("")) {
								temp += "[Overpowered Enchantments]";
							}
							if (result[3] != null && !result[3].equalsIgnoreCase("")) {
								temp += "[Overpowered Potions]";
							}
							if (result[4] != null && !result[4].equalsIgnoreCase("")) {
								temp += "[Oversize Stacks]";
							}

							// Same true-means-skip gate on addPlayer.
							if (m.addPlayer(play.getName())) {
								// has player
							} else { // if player not in logs
								Settings.logs.add(play.getName() + " | " + temp + " |0"); // add the player to logs
								Settings.logs = m.sortAlphabet(Settings.logs); // sort the logs in alphabetical order
								m.getConfig().set("players", Settings.logs); // set the log
								m.saveConfig(); // save config for logs
							} // end add player
						}
					} // end is flagged check
				} // end admin check
			} // end enabled check
		} else {
			// random mode: only scan when the chance roll hits
			if (Settings.scanChance > 0) {
				// One roll per bucket emptying in random mode.
				int roll = m.randomInt(1, Settings.scanChance);
				if (roll == 1) {
					// bucketfill_ is tested after the roll, as in onBucketFill.
					if (Settings.bucketfill_) {
						String result[] = scanPlayer(play);
						// Exempt players leave through the empty block.
						if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							// admins are exempt from the scan
						} else {
							String flag = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(flag);
							if (flagged) {
								boolean hasMachine = false;
								String[] machineResult = m.machineSearch(play.getName());
								if (machineResult != null) {
									hasMachine = true;
								}
								if (hasMachine) {
									String temp = "";
									// Random-mode alert: the three header parts with no divider
									// bars.
									if (Settings.announceToServer) {
										String warn1 = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String warn2 = ChatColor.RED + play.getDisplayName();
										String warn3 = ChatColor.AQUA + " Has the following: ";

										broadcast(warn1 + warn2 + warn3);

										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}

										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}

									// Counter rule as in the always-scan path.
									int kickCount = m.getPlayerKick(play.getName());
									if (Settings.kickTimes >= 0) {
										if (kickCount >= Settings.kickTimes) {
											play.kickPlayer(ChatColor.GRAY
													+ "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY
													+ "] " + ChatColor.RED
													+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); // kick player for cheating too many times based off of config
											m.setPlayerKick(play.getName(), 0); // set num back to 0
										} else if (kickCount < Settings.kickTimes) {
											m.setPlayerKick(play.getName(), kickCount + 1);
										} // end kick check
									} // end player num check

									if (result[1] != null && !result[1].equalsIgnoreCase("")) {
										temp += "[Overpowered Armor]";
									}
									if (result[2] != null && !result[2].equalsIgnoreCase("")) {
										temp += "[Overpowered Enchantments]";
									}
									if (result[3] != null && !result[3].equalsIgnoreCase("")) {
										temp += "[Overpowered Potions]";
									}
									if (result[4] != null && !result[4].equalsIgnoreCase("")) {
										temp += "[Oversize Stacks]";
									}

									// A true return skips the log write; false appends, sorts and
									// saves.
									if (m.addPlayer(play.getName())) {
										// has player
									} else { // if player not in logs
										Settings.logs.add(play.getName() + " | " + temp + " |0"); // add the player to logs
										Settings.logs = m.sortAlphabet(Settings.logs); // sort the logs in alphabetical order
										m.getConfig().set("players", Settings.logs);
										m.saveConfig(); // save config for logs
									}
								} else {
									// Random unknown branch: the alert without dividers, then tags
									// and log.
									String temp = "";
									if (Settings.announceToServer) {
										String warn1 = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String warn2 = ChatColor.RED + play.getDisplayName();
										String warn3 = ChatColor.AQUA + " Has the following: ";

										broadcast(warn1 + warn2 + warn3);

										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}

										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}

									if (result[1] != null && !result[1].equalsIgnoreCase("")) {
										temp += "[Overpowered Armor]";
									}
									if (result[2] != null && !result[2].equalsIgnoreCase("")) {
										temp += "[Overpowered Enchantments]";
									}
									if (result[3] != null && !result[3].equalsIgnoreCase("")) {
										temp += "[Overpowered Potions]";
									}
									if (result[4] != null && !result[4].equalsIgnoreCase("")) {
										temp += "[Oversize Stacks]";
									}

									// Last gate of the random unknown branch.
									if (m.addPlayer(play.getName())) {
										// has player
									} else { // if player not in logs
										Settings.logs.add(play.getName() + " | " + temp + " |0"); // add the player to logs
										Settings.logs = m.sortAlphabet(Settings.logs); // sort the logs in alphabetical order
										m.getConfig().set("players", Settings.logs);
										m.saveConfig(); // save config for logs
									}
								}
							}

						}

					} // end bucketfill enabled check
				} // end r 1 check
			} // end scanChance check
		} // end random check

	}

    /**
     * Scans the player after they arrive in another world, gated by teleport_, the toggle onTP
     * also uses. A teleport that changes world can therefore be scanned by both handlers.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onWorldChange(PlayerChangedWorldEvent e) {
        Player play = e.getPlayer();
        // Always-scan mode when random is off; the random path is the else.
        if (Settings.random == false) {
            // teleport_ is the shared toggle for world changes and teleports.
            if (Settings.teleport_) {
                // Report kept for the alert and tags.
                String[] result = scanPlayer(play);
                // Negated exempt test; exempt players skip the whole block.
                if (!(scanPlayer(play)[0].equalsIgnoreCase("admin"))) {

                    // Flag text from a fresh scan, "true" or "false" by now.
                    String cheaterFlag = scanPlayer(play)[0];
                    // parseBoolean reads only "true", ignoring case, as flagged.
                    boolean isCheater = Boolean.parseBoolean(cheaterFlag);

                    if (isCheater == true) {
                        boolean found = false;
                        // A non-null result sets found, which enables the kick counter.
                        String[] machineResult = m.machineSearch(play.getName());
                        if (machineResult != null) {
                            found = true;
                        }                         

                        // Known branch; the else repeats it without the counter.
                        if (found == true) { 
                            String temp = "";   //temp string to keep results. Used later
                            // Framed alert; silent handling follows when announcements are off.
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA + "====================================================");
                                String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(warn);

                                if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                }

                                if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                }

                                if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                }

                                if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                }
                                broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                broadcast(ChatColor.DARK_AQUA + "====================================================");
                            }

                            // Tags in armor, enchantment, potion, stack order.
                            if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                               temp += "[Overpowered Armor]";
                            }

                            if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                               temp += "[Overpowered Enchantments]";
                            }

                            if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                               temp += "[Overpowered Potions]";
                            }

                            if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                               temp += "[Oversize Stacks]";
                            }

                            //Kick section 
                            int kickCount = m.getPlayerKick(play.getName());
                            // A negative kickTimes skips this step. Otherwise the player is kicked
                            // at the limit and counted below it.
                            if (Settings.kickTimes >= 0) {
                                if (kickCount >= Settings.kickTimes) {                            
                                    play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!" );
                                    m.setPlayerKick(play.getName(), 0);
                                } else if (kickCount < Settings.kickTimes) {
                                    m.setPlayerKick(play.getName(), kickCount + 1);
                                }
                            }

                            // IF PLAYER IS NOT PREVIOUSLY LOGGED
                            if (!m.addPlayer(play.getName())) {
                                // Entry added only when addPlayer returned false; the format is
                                // shared with every trigger.
                                Settings.logs.add(play.getName() + " | " + temp + " |0");
                                Settings.logs = m.sortAlphabet(Settings.logs);
                                m.getConfig().set("players", Settings.logs);
                                m.saveConfig();
                            }
                        } else { 
                            // Unknown branch: alert and log, no counter.
                            String temp = "";
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA + "====================================================");
                                String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(warn);

                                if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                }

                                if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                }

                                if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                }

                                if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                                   broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                }
                                broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                broadcast(ChatColor.DARK_AQUA + "====================================================");
                            }

                            if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                               temp += "[Overpowered Armor]";
                            }

                            if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                               temp += "[Overpowered Enchantments]";
                            }

                            if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                               temp += "[Overpowered Potions]";
                            }

                            if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                               temp += "[Oversize Stacks]";
                            }

                            // IF PLAYER IS NOT PREVIOUSLY LOGGED
                            if (!m.addPlayer(play.getName())) {
                                // Same log gate as the known branch.
                                Settings.logs.add(play.getName() + " | " + temp + " |0");
                                Settings.logs = m.sortAlphabet(Settings.logs);
                                m.getConfig().set("players", Settings.logs);
                                m.saveConfig();
                            }
                        }
                    }
                }
            }	
        } else {
            // Random mode: nothing happens for a scanChance at or below zero.
            if (Settings.scanChance > 0) {
                // One roll per world change.
                int roll = m.randomInt(1, Settings.scanChance);
                if (roll == 1) {
                    // Toggle read after a winning roll.
                    if (Settings.teleport_) {

                        String[] result = scanPlayer(play);
                        if (!(scanPlayer(play)[0].equalsIgnoreCase("admin"))) {

                            String cheaterFlag = scanPlayer(play)[0];
                            boolean isCheater = Boolean.parseBoolean(cheaterFlag);

                            if (isCheater == true) {
                                boolean found = false;
                                String[] machineResult = m.machineSearch(play.getName());
                                if (machineResult != null) {
                                    found = true;
                                }                         

                                if (found == true) { 
                                    String temp = "";   //temp string to keep results. Used later
                                    // Random-path alert without dividers.
                                    if (Settings.announceToServer) {
                                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                        broadcast(warn);

                                        if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                        }

                                        if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                        }

                                        if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                        }

                                        if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                        }
                                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                    }
                                    //Kick section 
                                    int kickCount = m.getPlayerKick(play.getName());
                                    // Counter step comes before the tags here; the log text does
                                    // not change.
                                    if (Settings.kickTimes >= 0) {
                                        if (kickCount >= Settings.kickTimes) {                            
                                            play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!" );
                                            m.setPlayerKick(play.getName(), 0);
                                        } else if (kickCount < Settings.kickTimes) {
                                            m.setPlayerKick(play.getName(), kickCount + 1);
                                        }
                                    }

                                    if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                                       temp += "[Overpowered Armor]";
                                    }

                                    if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                                       temp += "[Overpowered Enchantments]";
                                    }

                                    if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                                       temp += "[Overpowered Potions]";
                                    }

                                    if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                                       temp += "[Oversize Stacks]";
                                    }

                                    // IF PLAYER IS NOT PREVIOUSLY LOGGED
                                    if (!m.addPlayer(play.getName())) {
                                        // Log write for the random known branch.
                                        Settings.logs.add(play.getName() + " | " + temp + " |0");
                                        Settings.logs = m.sortAlphabet(Settings.logs);
                                        m.getConfig().set("players", Settings.logs);
                                        m.saveConfig();
                                    }
                                } else { 
                                    // Random unknown branch: alert, tags and log, no counter.
                                    String temp = "";
                                    if (Settings.announceToServer) {
                                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                        broadcast(warn);

                                        if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                        }

                                        if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                        }

                                        if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                        }

                                        if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                                           broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                        }
                                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                    }

                                    if (result[1] != null && !result[1].equalsIgnoreCase("")) {
                                       temp += "[Overpowered Armor]";
                                    }

                                    if (result[2] != null && !result[2].equalsIgnoreCase("")) {
                                       temp += "[Overpowered Enchantments]";
                                    }

                                    if (result[3] != null && !result[3].equalsIgnoreCase("")) {
                                       temp += "[Overpowered Potions]";
                                    }

                                    if (result[4] != null && !result[4].equalsIgnoreCase("")) {
                                       temp += "[Oversize Stacks]";
                                    }

                                    // IF PLAYER IS NOT PREVIOUSLY LOGGED
                                    if (!m.addPlayer(play.getName())) {
                                        // Closes the random unknown branch.
                                        Settings.logs.add(play.getName() + " | " + temp + " |0");
                                        Settings.logs = m.sortAlphabet(Settings.logs);
                                        m.getConfig().set("players", Settings.logs);
                                        m.saveConfig();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Scans a player after a teleport and reports or logs any flagged items.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onTP(PlayerTeleportEvent e){
		// The teleporting player. Only the player is read, never the event's destination or cause.
		Player play = e.getPlayer();
		
		
		//scan on every teleport unless random scanning is on
		if(!Settings.random){
			//teleport scanning
		if(Settings.teleport_){
			// Report for the alert lines and tags; the checks below rescan.
			String[] result = scanPlayer(play);
			
				
			// Exempt players skip everything below.
			if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
				//get if the player has bad stuff
				String flag = scanPlayer(play)[0];
				// Not flagged unless slot 0 reads "true".
				boolean flagged = Boolean.parseBoolean(flag);
				
				//part 2 - if they have bad stuff
				if(flagged == true){
					
					//search the log file for any matches of their name
					boolean found = false;
					// A non-null result sets found, which is what allows the kick counter step.
					String[] machineResult = m.machineSearch(play.getName());
					if(machineResult != null){
						found = true;
					}
					
					//part 3 - check to see if they are a repeat offender
					if(found == true){
						
						// Tags collected in the fixed order for the stored line.
						String temp = "";
						
						//tells the server there is someone with bad stuff
						if(Settings.announceToServer == true){
							// Framed alert, sent only when announcements are enabled.
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String warn = ChatColor.DARK_RED+ "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
							broadcast(warn);
							if(result[1] != null && !result[1].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[1]);
							}
							if(result[2] != null && !result[2].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[2]);
							}
							if(result[3] != null && !result[3].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[3]);
							}
							if(result[4] != null && !result[4].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[4]);
							}
							broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
						}
						
						//part 4 - edit and save the person in the log
						if(result[1] != null && !result[1].equalsIgnoreCase("")){
							temp += "[Overpowered Armor]";
						}
						if(result[2] != null && !result[2].equalsIgnoreCase("")){
							temp += "[Overpowered Enchantments]";
						}
						if(result[3] != null && !result[3].equalsIgnoreCase("")){
							temp += "[Overpowered Potions]";
						}
						if(result[4] != null && !result[4].equalsIgnoreCase("")){
							temp +="[Oversize Stacks]";
						}
						
						
						//part 5 - should we kick
						int kickCount = m.getPlayerKick(play.getName());
						
						// A negative kickTimes turns the kick feature off for every trigger, this
						// one included.
						if(Settings.kickTimes >= 0){
							if(kickCount >= Settings.kickTimes){
								
								// The kick happens during the teleport event handling; the log
								// step below still runs.
								play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
								
								// Count reset to zero after the kick.
								m.setPlayerKick(play.getName(),0);
								
							} else if (kickCount < Settings.kickTimes){
								// One more failed scan recorded when still under the limit.
								m.setPlayerKick(play.getName(),kickCount + 1);
							}
						}
						
						
						//part 6 - add the fella to the log
						if(!(m.addPlayer(play.getName()))){
							// The list is changed and saved only when addPlayer returns false.
							Settings.logs.add(play.getName() + " | " + temp + " |0");
							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
						}
						
					} else { //cant find the player in the log file
						
						// Unknown player: alerted and logged, counter untouched.
						String temp = "";
						
						//tells the server there is someone with bad stuff
						if(Settings.announceToServer == true){
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String warn = ChatColor.DARK_RED+ "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
							broadcast(warn);
							if(result[1] != null && !result[1].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[1]);
							}
							if(result[2] != null && !result[2].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[2]);
							}
							if(result[3] != null && !result[3].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[3]);
							}
							if(result[4] != null && !result[4].equalsIgnoreCase("")){
								broadcast(ChatColor.LIGHT_PURPLE + result[4]);
							}
							broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
						}
						
						//part 4 - edit and save the person in the log
						if(result[1] != null && !result[1].equalsIgnoreCase("")){
							temp += "[Overpowered Armor]";
						}
						if(result[2] != null && !result[2].equalsIgnoreCase("")){
							temp += "[Overpowered Enchantments]";
						}
						if(result[3] != null && !result[3].equalsIgnoreCase("")){
							temp += "[Overpowered Potions]";
						}
						if(result[4] != null && !result[4].equalsIgnoreCase("")){
							temp +="[Oversize Stacks]";
						}
						
						
						//part 5 - add the fella to the log
						if(!(m.addPlayer(play.getName()))){
							// Same log gate as the known branch.
							Settings.logs.add(play.getName() + " | " + temp + " |0");
							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
						}
						
						
					}
				}
			}
		} 
		} else {
			// Random mode requires a positive scanChance before any roll.
			if(Settings.scanChance > 0 ){
				
				//random check
				int roll = m.randomInt(1, Settings.scanChance);
				
				// Only a roll of 1 goes on to the toggle.
				if(roll == 1){
					
					//teleport scanning
					if(Settings.teleport_){
						// Report for the random path.
						String[] result = scanPlayer(play);
						
							
						if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
							//get if the player has bad stuff
							String flag = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(flag);
							
							//part 2 - if they have bad stuff
							if(flagged == true){
								
								//search the log file for any matches of their name
								boolean found = false;
								String[] machineResult = m.machineSearch(play.getName());
								if(machineResult != null){
									found = true;
								}
								
								//part 3 - check to see if they are a repeat offender
								if(found == true){
									
									String temp = "";
									
									//tells the server there is someone with bad stuff
									if(Settings.announceToServer == true){
										// Alert without dividers, matching the other random-mode
										// alerts.
										String warn = ChatColor.DARK_RED+ "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn);
										if(result[1] != null && !result[1].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if(result[2] != null && !result[2].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if(result[3] != null && !result[3].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if(result[4] != null && !result[4].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
									
									//part 5 - should we kick
									int kickCount = m.getPlayerKick(play.getName());
									
									// Counter step placed before the tags in this branch.
									if(Settings.kickTimes >= 0){
										if(kickCount >= Settings.kickTimes){
											
											play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											
											m.setPlayerKick(play.getName(),0);
											
										} else if (kickCount < Settings.kickTimes){
											m.setPlayerKick(play.getName(),kickCount + 1);
										}
									}
									
									//part 4 - edit and save the person in the log
									if(result[1] != null && !result[1].equalsIgnoreCase("")){
										temp += "[Overpowered Armor]";
									}
									if(result[2] != null && !result[2].equalsIgnoreCase("")){
										temp += "[Overpowered Enchantments]";
									}
									if(result[3] != null && !result[3].equalsIgnoreCase("")){
										temp += "[Overpowered Potions]";
									}
									if(result[4] != null && !result[4].equalsIgnoreCase("")){
										temp +="[Oversize Stacks]";
									}
									
									//part 6 - add the fella to the log
									if(!(m.addPlayer(play.getName()))){
										// Log write of the random known branch.
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
									
								} else { //cant find the player in the log file
									
									// Random unknown branch: alert and log only.
									String temp = "";
									
									//tells the server there is someone with bad stuff
									if(Settings.announceToServer == true){
										String warn = ChatColor.DARK_RED+ "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn);
										if(result[1] != null && !result[1].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										}
										if(result[2] != null && !result[2].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										}
										if(result[3] != null && !result[3].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										}
										if(result[4] != null && !result[4].equalsIgnoreCase("")){
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										}
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
									
									//part 4 - edit and save the person in the log
									if(result[1] != null && !result[1].equalsIgnoreCase("")){
										temp += "[Overpowered Armor]";
									}
									if(result[2] != null && !result[2].equalsIgnoreCase("")){
										temp += "[Overpowered Enchantments]";
									}
									if(result[3] != null && !result[3].equalsIgnoreCase("")){
										temp += "[Overpowered Potions]";
									}
									if(result[4] != null && !result[4].equalsIgnoreCase("")){
										temp +="[Oversize Stacks]";
									}
									
									//part 5 - add the fella to the log
									if(!(m.addPlayer(play.getName()))){
										// Closing log write of the random unknown branch.
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
									
								}
							}
						}
					}
				}
			}

		}
	
	}

/**
 * Listens for shearing and runs the scan on every shear, or on a random roll when Settings.random
 * is set. Both modes share the same report, kick-counter and log steps. Random mode prints no
 * divider lines around the broadcast.
 */
	//Scans a player who shears an entity and logs them if flagged
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCut(PlayerShearEntityEvent e) {
		
		// Player doing the shearing; the sheared entity is not examined.
		Player player = e.getPlayer();
		// The always-scan half comes first; the random half is in the else.
		if (!Settings.random) {
			// shear_ gates this trigger in both modes.
			if (Settings.shear_) {
				
				// Report used by both the alert and the tag steps.
				String[] result = scanPlayer(player);
					
				// Exempt players skip the whole block.
				if (!scanPlayer(player)[0].equalsIgnoreCase("admin")) {
					// temp first holds the slot 0 flag text. Each branch below resets it to an
					// empty string before using it for tags.
					String temp = scanPlayer(player)[0];
					// True only when temp holds "true", ignoring case.
					boolean flagged = Boolean.parseBoolean(temp);
					
					if(flagged) {
						boolean hasMachine = false;
						// A non-null result makes the player known, which allows the kick counter
						// step.
						String[] machineResult = m.machineSearch(player.getName());
						if(machineResult != null)
							hasMachine = true;
						
						// Known branch; the else branch leaves out the counter.
						if(hasMachine) {
							// Clears the flag text so the log tags start from nothing.
							temp = "";
							if(Settings.announceToServer) {
								//alert server if announcements are enabled
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !result[1].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								if(result[2] != null && !result[2].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								if(result[3] != null && !result[3].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								if(result[4] != null && !result[4].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							// Tags appended one per filled slot in the usual order.
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
								temp += "[Overpowered Armor]";
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
								temp += "[Overpowered Enchantments]";
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
								temp += "[Overpowered Potions]";
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
								temp += "[Oversize Stacks]";
								
							//Settings to keep track of how many times users failed
							int kickCount = m.getPlayerKick(player.getName());
							// Counting applies only when kickTimes is zero or more.
							if(Settings.kickTimes >= 0) {
								if(kickCount >= Settings.kickTimes) {
									//kick and reset the counter
									player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor"+ ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(player.getName(), 0);
								}else if(kickCount < Settings.kickTimes)
									m.setPlayerKick(player.getName(), (kickCount+1));
							}
									
							// A new line is stored only when addPlayer returns false.
							if(!m.addPlayer(player.getName())) {
								Settings.logs.add(player.getName() + " | " + temp + " |0");		
								
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
												
								m.saveConfig();
							}
								
						}else {
							// Same reset of temp before building tags in the unknown branch.
							temp = "";
							if(Settings.announceToServer) {
								//alert server if announcements are enabled
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !result[1].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								if(result[2] != null && !result[2].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								if(result[3] != null && !result[3].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								if(result[4] != null && !result[4].equalsIgnoreCase(""))
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
								temp += "[Overpowered Armor]";
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
								temp += "[Overpowered Enchantments]";
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
								temp += "[Overpowered Potions]";
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
								temp += "[Oversize Stacks]";
									
								
							// Same append, sort and save gate.
							if(!m.addPlayer(player.getName())) {
								Settings.logs.add(player.getName() + " | " + temp + " |0");		
								
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
												
								m.saveConfig();
							}
						}
					}
						
				}
				
			}
			
			
		}else {
			//random scan chance: only scan on a roll of 1
			if(Settings.scanChance > 0) {
				// One roll per shear in random mode.
				int roll = m.randomInt(1, Settings.scanChance);
				// Only a 1 leads on to the shear_ test.
				if(roll == 1) {
					
					// Toggle checked after the roll.
					if (Settings.shear_) {
			
						String[] result = scanPlayer(player);
							
						if (!scanPlayer(player)[0].equalsIgnoreCase("admin")) {
							// temp starts as the flag text here too and is cleared in each branch.
							String temp = scanPlayer(player)[0];
							boolean flagged = Boolean.parseBoolean(temp);
							
							if(flagged) {
								boolean hasMachine = false;
								String[] machineResult = m.machineSearch(player.getName());
								if(machineResult != null)
									hasMachine = true;
								
								if(hasMachine) {
									// Reset before the tags; without it the log line would begin
									// with "true".
									temp = "";
									if(Settings.announceToServer) {
										//alert server if announcements are enabled
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn);
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
										
									//Settings to keep track of how many times users failed
									int kickCount = m.getPlayerKick(player.getName());
									// Counter rules as in the always-scan path.
									if(Settings.kickTimes >= 0) {
										if(kickCount >= Settings.kickTimes) {
											//kick and reset the counter
											player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor"+ ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(player.getName(), 0);
										}else if(kickCount < Settings.kickTimes)
											m.setPlayerKick(player.getName(), (kickCount+1));
									}
									if(result[1] != null && !result[1].equalsIgnoreCase(""))
										temp += "[Overpowered Armor]";
									if(result[2] != null && !result[2].equalsIgnoreCase(""))
										temp += "[Overpowered Enchantments]";
									if(result[3] != null && !result[3].equalsIgnoreCase(""))
										temp += "[Overpowered Potions]";
									if(result[4] != null && !result[4].equalsIgnoreCase(""))
										temp += "[Oversize Stacks]";
											
									// Random known branch log write.
									if(!m.addPlayer(player.getName())) {
										Settings.logs.add(player.getName() + " | " + temp + " |0");		
										
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
														
										m.saveConfig();
									}
										
								}else {
									// Random unknown branch: reset, alert, tags and log, no
									// counter.
									temp = "";
									if(Settings.announceToServer) {
										//alert server if announcements are enabled
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn);
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[1]);
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[2]);
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[3]);
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
											broadcast(ChatColor.LIGHT_PURPLE + result[4]);
										
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
									if(result[1] != null && !result[1].equalsIgnoreCase(""))
										temp += "[Overpowered Armor]";
									if(result[2] != null && !result[2].equalsIgnoreCase(""))
										temp += "[Overpowered Enchantments]";
									if(result[3] != null && !result[3].equalsIgnoreCase(""))
										temp += "[Overpowered Potions]";
									if(result[4] != null && !result[4].equalsIgnoreCase(""))
										temp += "[Oversize Stacks]";
											
										
									// Last log gate of the random unknown branch.
									if(!m.addPlayer(player.getName())) {
										Settings.logs.add(player.getName() + " | " + temp + " |0");		
										
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
														
										m.saveConfig();
									}
								}
							}
								
						}
				
					}
						
				}
				
			}	
		}
	}

/**
 * Listens for portal use and checks the player's scan result. Players flagged true are announced,
 * tagged in the saved log and may be kicked.
 */
	// scans players who use a portal
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPortal(PlayerPortalEvent event) {
		// The player stepping through the portal; the portal's target is not read.
		Player play = event.getPlayer();
		
		// Always-scan branch; the else-if further down covers random mode.
		if (Settings.random == false) {	
			// portal_ gates this trigger; when it is off the always-scan branch does nothing.
			if (Settings.portal_ == true) {
				// Report kept for alert and tags.
				String[] result = scanPlayer(play);
				
				// Unlike most handlers this one leaves by returning early, which ends the whole
				// method for exempt players.
				if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					return;
				}

				// Slot 0 of a new scan, now "true" or "false".
				String flag = scanPlayer(play)[0];
				boolean flagged = Boolean.parseBoolean(flag);
				
				if (flagged == true) {
					boolean found = false;
					// A non-null result sets found and enables the kick counter below.
					String[] machineResult = m.machineSearch(play.getName());
					
					if (machineResult != null) {
						found = true;
					}
					
					// Known branch; the else branch has the same steps without the counter.
					if (found == true) {
						// Tags collected for the log entry.
						String temp = "";
						
						if (Settings.announceToServer == true) {
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
							broadcast(warn);
							
							// banned armor
							if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[1]);
							}
							
							// banned enchantments
							if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[2]);
							}
							
							// banned potions
							if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[3]);
							}
							
							// banned stacks
							if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[4]);
							}
							
							broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
						}
						
						// Same four category tags; an empty slot adds nothing.
						if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
							temp += "[Overpowered Armor]";
						}
						if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
							temp += "[Overpowered Enchantments]";
						}
						if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
							temp += "[Overpowered Potions]";
						}
						if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
							temp += "[Oversize Stacks]";
						}
					
					
						// Stored count read before the decision.
						int kicks = m.getPlayerKick(play.getName());
						
						if (Settings.kickTimes >= 0) {
							// At or past the limit the player is kicked and the count is reset.
							if (kicks >= Settings.kickTimes) {
								play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");								
								m.setPlayerKick(play.getName(), 0);
							}
							else if (kicks < Settings.kickTimes) {
								// kicks+=1 passes the incremented value, so this stores the old
								// count plus one, the same as kicks + 1.
								m.setPlayerKick(play.getName(), kicks+=1);
							}
						}
						
						// Early return when addPlayer is true; otherwise the lines below append,
						// sort and save.
						if (m.addPlayer(play.getName())) { return; }
						// The trailing 0 is added as a separate string; the resulting text matches
						// the other handlers.
						Settings.logs.add(play.getName() + " | " + temp + " |" + "0");
						
						// sort and save config
						Settings.logs = m.sortAlphabet(Settings.logs);
						
						m.getConfig().set("players", Settings.logs);
						m.saveConfig();
					}
					// player is not known to the machine search: report without counting kicks
					else {
						// Unknown branch's tag buffer.
						String temp = "";
						
						if (Settings.announceToServer == true) {
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
							broadcast(warn);
							
							// banned armor, enchantments, potions and stacks
							if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[1]);
							}
							if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[2]);
							}
							if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[3]);
							}
							if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
								broadcast(ChatColor.LIGHT_PURPLE + result[4]);
							}
							
							broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
						}
						
						if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
							temp += "[Overpowered Armor]";
						}
						if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
							temp += "[Overpowered Enchantments]";
						}
						if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
							temp += "[Overpowered Potions]";
						}
						if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
							temp += "[Oversize Stacks]";
						}
						
						// Same early return on a true addPlayer result.
						if (m.addPlayer(play.getName())) { return; }
						Settings.logs.add(play.getName() + " | " + temp + " |" + "0");
						
						// sort and save config
						Settings.logs = m.sortAlphabet(Settings.logs);
						
						m.getConfig().set("players", Settings.logs);
						m.saveConfig();
					}
				}
			}
		}	
		// random scanning mode
		else if (Settings.random == true) {
			// A scanChance of zero or less disables portal scanning in random mode.
			if (Settings.scanChance > 0) {
				// One roll per portal use.
				int roll = m.randomInt(1, Settings.scanChance);
				
				// Both the roll and portal_ must agree before scanning; the roll is made
				// regardless of the toggle.
				if (roll == 1 && Settings.portal_ == true) {
					String[] result = scanPlayer(play);
					
					// Early return for exempt players in the random path too.
					if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
						return;
					}
					
					String flag = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(flag);

					if (flagged == true) {
						boolean found = false;
						String[] machineResult = m.machineSearch(play.getName());
						
						if (machineResult != null) {
							found = true;
						}
						
						if (found == true) {
							String temp = "";
							
							if (Settings.announceToServer == true) {
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								
								// banned armor, enchantments, potions and stacks
								if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							}
							
							// Counter step for a known player in random mode.
							int kicks = m.getPlayerKick(play.getName());
							
							if (Settings.kickTimes >= 0) {
								if (kicks >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");								
									m.setPlayerKick(play.getName(), 0);
								}
								else if (kicks < Settings.kickTimes) {
									// Stores the old count plus one, through the compound
									// assignment.
									m.setPlayerKick(play.getName(), kicks+=1);
								}
							}
							
							if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
								temp += "[Overpowered Armor]";
							}
							if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
								temp += "[Overpowered Enchantments]";
							}
							if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
								temp += "[Overpowered Potions]";
							}
							if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
								temp += "[Oversize Stacks]";
							}
							
							// A true result from addPlayer ends the handler before any log write.
							if (m.addPlayer(play.getName())) { return; }
							Settings.logs.add(play.getName() + " | " + temp + " |" + "0");
							
							// sort and save config
							Settings.logs = m.sortAlphabet(Settings.logs);
							
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
						}
						
						// player is not known to the machine search: report without counting kicks
						else {
							// Random unknown branch: alert, tags and log, no counter.
							String temp = "";
							
							if (Settings.announceToServer == true) {
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								
								// banned armor
								if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								
								// banned enchantments
								if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								
								// banned potions
								if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								
								// banned stacks
								if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							}
							
							if (result[1] != null && result[1].equalsIgnoreCase("") == false) {
								temp += "[Overpowered Armor]";
							}
							if (result[2] != null && result[2].equalsIgnoreCase("") == false) {
								temp += "[Overpowered Enchantments]";
							}
							if (result[3] != null && result[3].equalsIgnoreCase("") == false) {
								temp += "[Overpowered Potions]";
							}
							if (result[4] != null && result[4].equalsIgnoreCase("") == false) {
								temp += "[Oversize Stacks]";
							}
							
							// Same early return before the final log write.
							if (m.addPlayer(play.getName())) { return; }
							Settings.logs.add(play.getName() + " | " + temp + " |" + "0");
							
							// sort and save config
							Settings.logs = m.sortAlphabet(Settings.logs);
							
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
						}
					}
				}
			}
		}
	}

		 /**
		  * Scans the player picking up an item, gated by itempickup_. The tests are written
		  * inverted, so the real work sits in else blocks after empty ones.
		  */
		 @EventHandler(priority = EventPriority.HIGHEST)
		    public void onPickup(PlayerPickupItemEvent event) {
		        // Picking player; the picked-up item is not inspected on its own.
		        Player play = event.getPlayer();

		  		// Always-scan mode first; random mode is in the outer else.
		  		if(!Settings.random) {

		  			//not random mode
		  			if(Settings.itempickup_) {
		  				// Report for the alert lines and tags.
		  				String[] result=scanPlayer(play);
		  				// The empty block is the exempt case; non-exempt players continue in the
		  				// else.
		  				if(scanPlayer(play)[0].equalsIgnoreCase("admin"))
		  				{
		  					//player is an admin
		  				}
		  				else
		  				{
		  					String flag;
		  					// Flag text from a fresh scan.
		  					flag=scanPlayer(play)[0];
		  					boolean flagged;
		  					// true only when the text is "true", ignoring case.
		  					flagged=Boolean.parseBoolean(flag);

		  					if(flagged)
		  					{
		  						boolean hasMachine=false;
		  						// Lookup result: null means unknown, anything else means known.
		  						String machineResult[]=m.machineSearch(play.getName());
		  						// Both arms set hasMachine explicitly, so its starting false value
		  						// matters only for readability.
		  						if(machineResult==null)
		  						{
		  							hasMachine=false;
		  						}
		  						else
		  						{
		  							hasMachine=true;
		  						}



		  						// Known branch alerts, counts and logs; the else alerts and logs
		  						// only.
		  						if(hasMachine)
		  						{
		  							String temp="";
		  							//player found by machine search: announce and count towards a kick
		  							if(Settings.announceToServer)
		  							{
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  								String warn=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  								broadcast(warn);
		  								// Inverted test: a null or empty slot hits the empty
		  								// block, and a filled slot is broadcast in the else.
		  								if(result[1]==null || result[1].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  								}

		  								if(result[2]==null || result[2].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  								}

		  								if(result[3]==null || result[3].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  								}

		  								if(result[4]==null || result[4].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  								}

		  								broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  							}

		  							// Tags are appended in a fixed order: armor, enchantments,
		  							// potions, stacks. An empty temp means no category was reported.
		  							if(result[1]==null || result[1].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Overpowered Armor]";
		  							}

		  							if(result[2]==null || result[2].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Overpowered Enchantments]";
		  							}

		  							if(result[3]==null || result[3].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Overpowered Potions]";
		  							}

		  							if(result[4]==null || result[4].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Oversize Stacks]";
		  							}
			  							// Count read once, then either kicked and reset or
			  							// increased by one.
			  							int kickCount=m.getPlayerKick(play.getName());

		  							// Negative kickTimes disables the kick feature.
		  							if(Settings.kickTimes>=0)
		  							{
			  							if(kickCount>=Settings.kickTimes)
			  							{
			  								play.kickPlayer(ChatColor.GRAY+ "["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

			  								m.setPlayerKick(play.getName(), 0);
			  							}
			  							else if(kickCount<Settings.kickTimes)
			  							{
			  								m.setPlayerKick(play.getName(), kickCount+1);
			  							}
		  							}


		  							// isContain holds addPlayer's answer; only false leads to a
		  							// new log line.
		  							boolean isContain=m.addPlayer(play.getName());
			  							// A false answer appends, sorts and saves; true leaves the
			  							// log as it is.
			  							if(!isContain)
			  							{
			  								// Entry format shared with every other trigger.
			  								Settings.logs.add(play.getName()+" | "+temp+" |0");
			  								Settings.logs=m.sortAlphabet(Settings.logs);

			  								//Store to config
			  								m.getConfig().set("players", Settings.logs);
			  								m.saveConfig();
			  							}

		  						}

		  						else
		  						{
		  							//player not found by machine search: announce only
		  							String temp="";
		  							// Unknown branch: framed alert in chat when enabled.
		  							if(Settings.announceToServer)
		  							{
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  								String warn=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  								broadcast(warn);
		  								if(result[1]==null || result[1].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  								}

		  								if(result[2]==null || result[2].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  								}

		  								if(result[3]==null || result[3].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  								}

		  								if(result[4]==null || result[4].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  								}

		  								broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  							}

		  							if(result[1]==null || result[1].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Overpowered Armor]";
		  							}

		  							if(result[2]==null || result[2].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Overpowered Enchantments]";
		  							}

		  							if(result[3]==null || result[3].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Overpowered Potions]";
		  							}

		  							if(result[4]==null || result[4].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								temp+="[Oversize Stacks]";
		  							}

			  							// Same addPlayer gate for the unknown branch.
			  							boolean isContain=m.addPlayer(play.getName());
			  							if(!isContain)
			  							{
			  								Settings.logs.add(play.getName()+" | "+temp+" |0");
			  								Settings.logs=m.sortAlphabet(Settings.logs);
			  								m.getConfig().set("players", Settings.logs);
			  								m.saveConfig();
			  							}

		  						}
		  					}
		  					else
		  					{
		  						//nothing to see here. Move on..
		  					}
		  				}

		  			}
		  		}
		  		else
		  		{
		  			//random mode

		  			if(Settings.scanChance>0)
		  			{
		  				// One roll per pickup while random mode is on and scanChance is positive.
		  				int roll=m.randomInt(1, Settings.scanChance);
		  				// Any roll other than 1 falls through to the empty else.
		  				if(roll==1)
				  		{
				  			// itempickup_ read only after a winning roll.
				  			if(Settings.itempickup_)
				  			{
		  						String[] result=scanPlayer(play);
		  						// Exempt players reach the empty block and are skipped.
		  						if(scanPlayer(play)[0].equalsIgnoreCase("admin"))
		  						{
		  							//player is an admin
		  						}
		  						else
		  						{
		  							String flag;
		  							flag=scanPlayer(play)[0];
		  							boolean flagged;
		  							flagged=Boolean.parseBoolean(flag);

		  							if(flagged)
		  							{
		  								boolean hasMachine=false;
		  								String machineResult[]=m.machineSearch(play.getName());
		  								// Null means unknown, so the counter is skipped below.
		  								if(machineResult==null)
		  								{
		  									hasMachine=false;
		  								}
		  								else
		  								{
		  									hasMachine=true;
		  								}



		  								// Random known branch: alert without dividers, counter,
		  								// tags, log.
		  								if(hasMachine)
		  								{
		  									String temp="";
		  									//player found by machine search: announce and count towards a kick
		  									if(Settings.announceToServer)
		  									{
		  										String warn=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  										broadcast(warn);
		  										if(result[1]==null || result[1].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  										}

		  										if(result[2]==null || result[2].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  										}

		  										if(result[3]==null || result[3].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  										}

		  										if(result[4]==null || result[4].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  										}

		  										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  									}

			  									// Same counter logic as the always-scan path.
			  									int kickCount=m.getPlayerKick(play.getName());

			  									if(Settings.kickTimes>=0)
			  									{
		  										if(kickCount>=Settings.kickTimes)
		  										{
		  											play.kickPlayer(ChatColor.GRAY+ "["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

		  											m.setPlayerKick(play.getName(), 0);
		  										}
		  										else if(kickCount<Settings.kickTimes)
		  										{
		  											m.setPlayerKick(play.getName(), kickCount+1);
		  										}
			  									}

		  									// Inverted tag tests: filled slots add their tag in
		  									// the else arm.
		  									if(result[1]==null || result[1].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Overpowered Armor]";
		  									}

		  									if(result[2]==null || result[2].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Overpowered Enchantments]";
		  									}

		  									if(result[3]==null || result[3].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Overpowered Potions]";
		  									}

		  									if(result[4]==null || result[4].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Oversize Stacks]";
		  									}


				  									// Log gate for the random known branch.
				  									boolean isContain=m.addPlayer(play.getName());
			  									if(!isContain)
			  									{
			  										Settings.logs.add(play.getName()+" | "+temp+" |0");
			  										Settings.logs=m.sortAlphabet(Settings.logs);

			  										//Store to config
			  										m.getConfig().set("players", Settings.logs);
			  										m.saveConfig();
			  									}

		  								}

		  								else
		  								{
		  									//player not found by machine search: announce only
		  									String temp="";
		  									// Random unknown branch: alert without dividers.
		  									if(Settings.announceToServer)
		  									{
		  										String warn=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  										broadcast(warn);
		  										if(result[1]==null || result[1].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  										}

		  										if(result[2]==null || result[2].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  										}

		  										if(result[3]==null || result[3].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  										}

		  										if(result[4]==null || result[4].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  										}

		  										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  									}

		  									if(result[1]==null || result[1].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Overpowered Armor]";
		  									}

		  									if(result[2]==null || result[2].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Overpowered Enchantments]";
		  									}

		  									if(result[3]==null || result[3].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Overpowered Potions]";
		  									}

		  									if(result[4]==null || result[4].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										temp+="[Oversize Stacks]";
		  									}

				  									// Final addPlayer gate of the random unknown branch.
				  									boolean isContain=m.addPlayer(play.getName());
			  									if(!isContain)
			  									{
			  										Settings.logs.add(play.getName()+" | "+temp+" |0");
			  										Settings.logs=m.sortAlphabet(Settings.logs);
			  										m.getConfig().set("players", Settings.logs);
			  										m.saveConfig();
			  									}

		  								}
		  							}
		  							else
		  							{
		  								//nothing to see here. Move on..
		  							}
		  						}
				  			}
				  		}
		  				else
		  				{
		  					//do nothing
		  				}
		  			}
		  			else
		  			{
		  				//do nothing
		  			}

		  		}
		    }

	/**
	 * Scans a player whose held item has just broken, gated by itembreak_, in the usual two modes.
	 * The alert lines are built into one reused warn variable before each broadcast.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBreak(PlayerItemBreakEvent event) {
		// Player whose item broke; the broken item is not examined.
		Player play = event.getPlayer();
		// Always-scan path; random mode follows in the else.
		if(!Settings.random) {
			// itembreak_ toggle for this trigger.
			if(Settings.itembreak_) {
				String[] result;
				// Report for alert and tags, assigned separately from its declaration.
				result = scanPlayer(play);
				// Exempt players skip the block.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String flag = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(flag);
					if (flagged) {	
						boolean hasMachine = false;
						// A non-null result marks a known player for the counter step.
						String[] machineResult = m.machineSearch(play.getName());
						if (machineResult != null) {
							hasMachine = true;
						}
						// Known branch; the else leaves out only the counter.
						if (hasMachine) {
							String temp = "";
							if (Settings.announceToServer) {
								// warn first holds the opening divider; the same variable is
								// overwritten for each later line.
								String warn = ChatColor.DARK_AQUA + "====================================================";
								broadcast(warn);
								// warn is reused for the header line after the divider has been
								// sent.
								warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + 
										ChatColor.AQUA + " Has the following: "; 
								broadcast(warn);
								//Check A
								if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
									// Filled slot 1 is sent on its own purple line.
									warn = ChatColor.LIGHT_PURPLE + result[1];
									broadcast(warn);
								}
								//Check B
								if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[2];
									broadcast(warn);
								}
								//Check C
								if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[3];
									broadcast(warn);
								}
								//Check D
								if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[4];
									broadcast(warn);
								}
								warn = ChatColor.RED + "CHEATER ALERT!!!";
								broadcast(warn);
								warn = ChatColor.DARK_AQUA + "====================================================";
								broadcast(warn);
							}
							//Check A
							if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
								// Tags appended in the order given by the existing Check A to D
								// markers.
								temp = temp + "[Overpowered Armor]";
							}
							//Check B
							if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Enchantments]";
							}
							//Check C
							if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Potions]";
							}
							//Check D
							if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
								temp = temp + "[Oversize Stacks]";
							}
							// Count read once for the kick decision.
							int kicks = m.getPlayerKick(play.getName());
							if (Settings.kickTimes >= 0) {
								// At the limit: kick and reset. Below it: store the count plus
								// one.
								if (kicks >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + 
									ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! "
											+ "Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(play.getName(), 0);
								} else if(kicks < Settings.kickTimes) {
									// newKicks is simply kicks plus one; the kick branch above
									// handles the at-limit case.
									int newKicks = kicks + 1;
									m.setPlayerKick(play.getName(), newKicks);
								}
							}
							// New log line only when addPlayer returns false.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						} else {
							// Unknown branch: alert and log, no counter.
							String temp = "";
							if (Settings.announceToServer) {
								String warn = ChatColor.DARK_AQUA + "====================================================";
								broadcast(warn);
								warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + 
										ChatColor.AQUA + " Has the following: "; 
								broadcast(warn);
								//Check A
								if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[1];
									broadcast(warn);
								}
								//Check B
								if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[2];
									broadcast(warn);
								}
								//Check C
								if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[3];
									broadcast(warn);
								}
								//Check D
								if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
									warn = ChatColor.LIGHT_PURPLE + result[4];
									broadcast(warn);
								}
								warn = ChatColor.RED + "CHEATER ALERT!!!";
								broadcast(warn);
								warn = ChatColor.DARK_AQUA + "====================================================";
								broadcast(warn);
							}
							//Check A
							if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Armor]";
							}
							//Check B
							if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Enchantments]";
							}
							//Check C
							if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Potions]";
							}
							//Check D
							if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
								temp = temp + "[Oversize Stacks]";
							}
							// Same log gate as the known branch.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
					}
				}
			}
		} else {
			// A non-positive scanChance turns random scanning off for item breaks.
			if(Settings.scanChance>0) {
				// scan only on a roll of 1 out of scanChance
				int roll = m.randomInt(1, Settings.scanChance);
				// Only a roll of 1 goes further.
				if (roll == 1) {
					// Toggle tested after the roll.
					if(Settings.itembreak_) {
						String[] result;
						result = scanPlayer(play);
						if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							String flag = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(flag);
							if (flagged) {
								boolean hasMachine = false;
								String[] machineResult = m.machineSearch(play.getName());
								if (machineResult != null) {
									hasMachine = true;
								}
								if (hasMachine) {
									String temp = "";
									// Random-mode alert without dividers.
									if (Settings.announceToServer) {
										// warn starts from the header in this path, since there is
										// no opening bar.
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + 
												ChatColor.AQUA + " Has the following: "; 
										broadcast(warn);
										//Check A
										if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[1];
											broadcast(warn);
										}
										//Check B
										if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[2];
											broadcast(warn);
										}
										//Check C
										if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[3];
											broadcast(warn);
										}
										//Check D
										if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[4];
											broadcast(warn);
										}
										warn = ChatColor.RED + "CHEATER ALERT!!!";
										broadcast(warn);
									}
									// Counter step before the tags in this branch.
									int kicks = m.getPlayerKick(play.getName());
									if (Settings.kickTimes >= 0) {
										if (kicks >= Settings.kickTimes) {
											play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + 
											ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! "
													+ "Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(play.getName(), 0);
										} else if(kicks < Settings.kickTimes) {
											int newKicks = kicks + 1;
											m.setPlayerKick(play.getName(), newKicks);
										}
									}
									//Check A
									if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
										temp = temp + "[Overpowered Armor]";
									}
									//Check B
									if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
										temp = temp + "[Overpowered Enchantments]";
									}
									//Check C
									if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
										temp = temp + "[Overpowered Potions]";
									}
									//Check D
									if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
										temp = temp + "[Oversize Stacks]";
									}
									// Log write of the random known branch.
									if (!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								} else {
									// Random unknown branch: alert, tags, log.
									String temp = "";
									if (Settings.announceToServer) {
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + 
												ChatColor.AQUA + " Has the following: "; 
										broadcast(warn);
										//Check A
										if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[1];
											broadcast(warn);
										}
										//Check B
										if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[2];
											broadcast(warn);
										}
										//Check C
										if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[3];
											broadcast(warn);
										}
										//Check D
										if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
											warn = ChatColor.LIGHT_PURPLE + result[4];
											broadcast(warn);
										}
										warn = ChatColor.RED + "CHEATER ALERT!!!";
										broadcast(warn);
									}
									//Check A
									if (result[1]!=null && !result[1].equalsIgnoreCase("")) {
										temp = temp + "[Overpowered Armor]";
									}
									//Check B
									if (result[2]!=null && !result[2].equalsIgnoreCase("")) {
										temp = temp + "[Overpowered Enchantments]";
									}
									//Check C
									if (result[3]!=null && !result[3].equalsIgnoreCase("")) {
										temp = temp + "[Overpowered Potions]";
									}
									//Check D
									if (result[4]!=null && !result[4].equalsIgnoreCase("")) {
										temp = temp + "[Oversize Stacks]";
									}
									// Final log gate of the random unknown branch.
									if (!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scans a player consuming an item such as food or a potion, gated by foodeat_. The random
	 * path here is an else-if on scanChance, so random mode with a scanChance of zero or less does
	 * nothing.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEat(PlayerItemConsumeEvent e)
	{
		// The consuming player; the consumed item is not examined on its own.
		Player play = e.getPlayer();
		// Always-scan mode; the else-if below covers random mode with a positive scanChance.
		if(!Settings.random)
		{
			// foodeat_ toggle for this trigger.
			if(Settings.foodeat_)
			{
				// Report kept for the alert and tags.
				String[] result = scanPlayer(play);
				// Exempt players skip the block.
				if(!scanPlayer(play)[0].equalsIgnoreCase("admin"))
				{
					String flag = scanPlayer(play)[0];
					// Flagged only when slot 0 reads "true".
					boolean flagged = Boolean.parseBoolean(flag);
					if(flagged)
					{
						boolean found = false;
						// A non-null result lets the counter step run below.
						String[] machineResult = m.machineSearch(play.getName());
						if(machineResult != null)
						{
							found = true;
						}
						// Known branch; the else repeats it without the counter.
						if(found == true)
						{
							// Tag buffer for the stored line.
							String temp = "";
							// Framed alert when announcements are enabled.
							if(Settings.announceToServer)
							{
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							// Tags appended per filled slot, in the fixed order.
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							// Count read before deciding between a kick and an increment.
							int kickCount = m.getPlayerKick(play.getName());
							if(Settings.kickTimes >= 0)
							{
								// At or above kickTimes the player is kicked and the counter
								// wiped.
								if(kickCount >= Settings.kickTimes)
								{
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); 
									m.setPlayerKick(play.getName(),0); // Wipe the counter even though they are kicked in case they enter again
								}
								else if(kickCount < Settings.kickTimes)
								{
									m.setPlayerKick(play.getName(),kickCount + 1); // +1 for each event they fail on
								}
							}
							// A new entry is stored only on a false answer from addPlayer.
							if(!m.addPlayer(play.getName())){
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
						else
						{
							// Unknown branch: alert and log without counting.
							String temp = "";
							if(Settings.announceToServer)
							{
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							// Same log gate for unknown players.
							if(!m.addPlayer(play.getName())){
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
					}
				}
			}
		}
		else if(Settings.scanChance > 0)
		{
			// Rolled only when scanChance is positive, because the else-if has already tested it.
			int roll = m.randomInt(1, Settings.scanChance); // Must be a positive integer
			// Roll and toggle tested together, so a roll is made even with foodeat_ off.
			if(roll == 1 && Settings.foodeat_)
			{
				// Report for the random path.
				String[] result = scanPlayer(play);
				if(!scanPlayer(play)[0].equalsIgnoreCase("admin"))
				{
					String flag = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(flag);
					if(flagged)
					{
						boolean found = false;
						String[] machineResult = m.machineSearch(play.getName());
						if(machineResult != null)
						{
							found = true;
						}
						if(found == true)
						{
							String temp = "";
							// Random-mode alert without dividers.
							if(Settings.announceToServer)
							{
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							}
							
							// Same counter logic; a negative kickTimes skips it.
							int kickCount = m.getPlayerKick(play.getName());
							if(Settings.kickTimes >= 0)
							{
								if(kickCount >= Settings.kickTimes)
								{
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); 
									m.setPlayerKick(play.getName(),0); // Wipe the counter even though they are kicked in case they enter again
								}
								else if(kickCount < Settings.kickTimes)
								{
									m.setPlayerKick(play.getName(),kickCount + 1); // +1 for each event they fail on
								}
							}
							
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							// Log write of the random known branch.
							if(!m.addPlayer(play.getName())){
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
						else
						{
							// Random unknown branch: alert, tags, log.
							String temp = "";
							if(Settings.announceToServer)
							{
								// result[0] is the flag
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							}
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							// Closes the random unknown branch.
							if(!m.addPlayer(play.getName())){
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
					}
				}
			}
		}
	}

	/* Event Handlers */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEdit(PlayerEditBookEvent e)// When players write books
	{
		// Declared at method scope and set back to false before each lookup, so a value left from
		// an earlier run cannot carry over.
		boolean found = false;
		// Player writing or signing the book; the book's contents are not read.
		Player play = e.getPlayer();
		// Always-scan mode; the random path is in the else.
		if (!Settings.random) {
			// bookwrite_ gates this trigger.
			if (Settings.bookwrite_) {

				// Report for alert and tags.
				String[] result = scanPlayer(play);

				// Exempt players skip everything below.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String firstField = scanPlayer(play)[0];
					// True only when slot 0 reads "true".
					boolean flagged = Boolean.parseBoolean(firstField);
					if (flagged) {
						// Cleared before the lookup, so only this lookup decides the branch.
						found = false;
						// A non-null result sets found and enables the counter.
						String[] machineResult = m.machineSearch(play.getName());
						if (machineResult != null) {
							found = true;
						}
						// Known branch; the else differs only by the missing counter step.
						if (found) {
							String temp = "";
							// Framed alert in chat when announcements are enabled.
							if (Settings.announceToServer == true) {
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");
								String warn = ChatColor.DARK_RED
										+ "[CyviDor Warning] " + ChatColor.RED
										+ play.getDisplayName()
										+ ChatColor.AQUA
										+ " Has the following: ";
								// Local empty string used in the slot tests below; it behaves the
								// same as the "" literal used elsewhere.
								String empty = "";
								broadcast(warn);

								// A filled slot produces its own purple line.
								if ((result[1] != null)
										&& (!result[1].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[1]);

								}

								if ((result[2] != null)
										&& (!result[2].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[2]);
								}

								if ((result[3] != null)
										&& (!result[3].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[3]);
								}

								if ((result[4] != null)
										&& (!result[4].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[4]);
								}

								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");

							}
							

							// Tags built from the same slots the alert used.
							if((result[1] != null) && (!result[1].equalsIgnoreCase(""))) { 
								temp += "[Overpowered Armor]"; 
							}
							if((result[2] != null) && (!result[2].equalsIgnoreCase(""))) { 
								temp += "[Overpowered Enchantments]"; 
							}
							if((result[3] != null) && (!result[3].equalsIgnoreCase(""))) {
								temp += "[Overpowered Potions]"; 
							} 
							if((result[4] != null) && (!result[4].equalsIgnoreCase(""))) {
								temp += "[Oversize Stacks]"; 
							}
							
							// Count read once for the kick decision.
							int kickCount = m.getPlayerKick(play.getName());
							if(Settings.kickTimes >= 0) {
								if(kickCount >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(play.getName(), 0);
								} else if(kickCount < Settings.kickTimes) {
									m.setPlayerKick(play.getName(), kickCount + 1);
								}
							}
							// New line stored only when addPlayer returns false.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp
										+ " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}

						} else {
							// Unknown branch: framed alert and log.
							String temp = "";
							if (Settings.announceToServer == true) {
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");
								String warn = ChatColor.DARK_RED
										+ "[CyviDor Warning] " + ChatColor.RED
										+ play.getDisplayName()
										+ ChatColor.AQUA
										+ " Has the following: ";
								String empty = "";
								broadcast(warn);

								if ((result[1] != null)
										&& (!result[1].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[1]);

								}

								if ((result[2] != null)
										&& (!result[2].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[2]);
								}

								if ((result[3] != null)
										&& (!result[3].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[3]);
								}

								if ((result[4] != null)
										&& (!result[4].equalsIgnoreCase(empty))) {
									broadcast(ChatColor.LIGHT_PURPLE
											+ result[4]);
								}

								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");

							}
							

							if((result[1] != null) && (!result[1].equalsIgnoreCase(""))) { 
								temp += "[Overpowered Armor]"; 
							}
							if((result[2] != null) && (!result[2].equalsIgnoreCase(""))) { 
								temp += "[Overpowered Enchantments]"; 
							}
							if((result[3] != null) && (!result[3].equalsIgnoreCase(""))) {
								temp += "[Overpowered Potions]"; 
							} 
							if((result[4] != null) && (!result[4].equalsIgnoreCase(""))) {
								temp += "[Oversize Stacks]"; 
							}
							
							// Same addPlayer gate.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp
										+ " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
					}
				}
			}
		} else {
			// Random mode needs a positive scanChance.
			if (Settings.scanChance > 0) {
				// One roll per book edit.
				int roll = m.randomInt(1, Settings.scanChance);
				if (roll == 1) {
					// Toggle read after a winning roll.
					if (Settings.bookwrite_) {

						String[] result = scanPlayer(play);

						if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							String firstField = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(firstField);
							if (flagged) {
								// Reset before the lookup in the random path as well.
								found = false;
								String[] machineResult = m.machineSearch(play.getName());
								if (machineResult != null) {
									found = true;
								}
								if (found) {
									String temp = "";
									// Random-mode alert without dividers.
									if (Settings.announceToServer == true) {
										String warn = ChatColor.DARK_RED
												+ "[CyviDor Warning] "
												+ ChatColor.RED
												+ play.getDisplayName()
												+ ChatColor.AQUA
												+ " Has the following: ";
										String empty = "";
										broadcast(warn);

										if ((result[1] != null)
												&& (!result[1]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[1]);

										}

										if ((result[2] != null)
												&& (!result[2]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[2]);
										}

										if ((result[3] != null)
												&& (!result[3]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[3]);
										}

										if ((result[4] != null)
												&& (!result[4]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[4]);
										}

										broadcast(ChatColor.RED + "CHEATER ALERT!!!");

									}
									// Counter step before the tags in this branch.
									int kickCount = m.getPlayerKick(play.getName());
									if(Settings.kickTimes >= 0) {
										if(kickCount >= Settings.kickTimes) {
											play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(play.getName(), 0);
										} else if(kickCount < Settings.kickTimes) {
											m.setPlayerKick(play.getName(), kickCount + 1);
										}
									}
									
									if((result[1] != null) && (!result[1].equalsIgnoreCase(""))) { 
										temp += "[Overpowered Armor]"; 
									}
									if((result[2] != null) && (!result[2].equalsIgnoreCase(""))) { 
										temp += "[Overpowered Enchantments]"; 
									}
									if((result[3] != null) && (!result[3].equalsIgnoreCase(""))) {
										temp += "[Overpowered Potions]"; 
									} 
									if((result[4] != null) && (!result[4].equalsIgnoreCase(""))) {
										temp += "[Oversize Stacks]"; 
									}
									// Log write of the random known branch.
									if (!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName()
												+ " | " + temp + " |0");
										Settings.logs = m
												.sortAlphabet(Settings.logs);
										m.getConfig().set("players",
												Settings.logs);
										m.saveConfig();
									}

								} else {
									// Random unknown branch: alert, tags, log.
									String temp = "";
									if (Settings.announceToServer == true) {
										String warn = ChatColor.DARK_RED
												+ "[CyviDor Warning] "
												+ ChatColor.RED
												+ play.getDisplayName()
												+ ChatColor.AQUA
												+ " Has the following: ";
										String empty = "";
										broadcast(warn);

										if ((result[1] != null)
												&& (!result[1]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[1]);

										}

										if ((result[2] != null)
												&& (!result[2]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[2]);
										}

										if ((result[3] != null)
												&& (!result[3]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[3]);
										}

										if ((result[4] != null)
												&& (!result[4]
														.equalsIgnoreCase(empty))) {
											broadcast(ChatColor.LIGHT_PURPLE
													+ result[4]);
										}

										broadcast(ChatColor.RED + "CHEATER ALERT!!!");

									}
									

									if((result[1] != null) && (!result[1].equalsIgnoreCase(""))) { 
										temp += "[Overpowered Armor]"; 
									}
									if((result[2] != null) && (!result[2].equalsIgnoreCase(""))) { 
										temp += "[Overpowered Enchantments]"; 
									}
									if((result[3] != null) && (!result[3].equalsIgnoreCase(""))) {
										temp += "[Overpowered Potions]"; 
									} 
									if((result[4] != null) && (!result[4].equalsIgnoreCase(""))) {
										temp += "[Oversize Stacks]"; 
									}
									// Final log gate of the random unknown branch.
									if (!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName()
												+ " | " + temp + " |0");
										Settings.logs = m
												.sortAlphabet(Settings.logs);
										m.getConfig().set("players",
												Settings.logs);
										m.saveConfig();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scans a player on fishing events, gated by fishing_. The event's state is never read, so
	 * each fishing event delivered, whatever its stage, can start a scan.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFish(PlayerFishEvent event) {

		// Fishing player; the hook and any catch are ignored.
		Player play = event.getPlayer();
		// Always-scan mode; random mode follows in the else.
		if (!Settings.random) {
			// fishing_ toggle for this trigger.
			if (Settings.fishing_) {
				// Report named scan here; it feeds both the alert and the tags.
				String[] scan = scanPlayer(play);
				// Exempt players skip the block.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String flag = scanPlayer(play)[0];
					// Only "true" continues past the next test.
					boolean flagged = Boolean.parseBoolean(flag);

					if (flagged) {
						boolean found = false;
						// Known-player lookup; the extra parentheses around the name change
						// nothing.
						String[] machineResult = m.machineSearch((play
								.getName()));
						if (machineResult != null) {
							found = true;
						}

						// only players known to machineSearch count towards a kick
						if (found) {
							// Tag buffer for the log line.
							String temp = "";

							// Framed alert, sent only when announcements are on.
							if (Settings.announceToServer) {
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");
								String warn = ChatColor.DARK_RED
										+ "[CyviDor Warning] "
										+ ChatColor.RED + play.getDisplayName()
										+ ChatColor.AQUA
										+ " Has the following: ";
								broadcast(warn);
								// Each filled slot is sent as a purple line.
								if (scan[1] != null
										&& !scan[1].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
								}
								if (scan[2] != null
										&& !scan[2].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
								}
								if (scan[3] != null
										&& !scan[3].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
								}
								if (scan[4] != null
										&& !scan[4].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
								}

								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");
							}

							// Tags in armor, enchantment, potion, stack order.
							if (scan[1] != null
									&& !scan[1].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Armor]";
							}

							if (scan[2] != null
									&& !scan[2].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Enchantments]";
							}

							if (scan[3] != null
									&& !scan[3].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Potions]";
							}
							if (scan[4] != null
									&& !scan[4].equalsIgnoreCase("")) {
								temp = temp + "[Oversize Stacks]";
							}

							// Count read before the kick decision.
							int kicks = m.getPlayerKick(play.getName());
							if (Settings.kickTimes >= 0) {
								// At or above the limit: kick and reset. Below it: add one.
								if (kicks >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY
											+ "["
											+ ChatColor.RED
											+ "CyviDor"
											+ ChatColor.GRAY
											+ "] "
											+ ChatColor.RED
											+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(play.getName(), 0);
								} else if (kicks < Settings.kickTimes) {
									m.setPlayerKick(play.getName(),
											kicks + 1);
								}
							}

							// A log line is stored only when addPlayer returns false.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp
										+ " |0");
								Settings.logs = m
										.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						} else {
							// Unknown branch: alert and log, counter untouched.
							String temp = "";

							if (Settings.announceToServer) {
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");
								String warn = ChatColor.DARK_RED
										+ "[CyviDor Warning] "
										+ ChatColor.RED + play.getDisplayName()
										+ ChatColor.AQUA
										+ " Has the following: ";
								broadcast(warn);
								if (scan[1] != null
										&& !scan[1].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
								}
								if (scan[2] != null
										&& !scan[2].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
								}
								if (scan[3] != null
										&& !scan[3].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
								}
								if (scan[4] != null
										&& !scan[4].equalsIgnoreCase("")) {
									broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
								}

								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA
										+ "====================================================");
							}

							if (scan[1] != null
									&& !scan[1].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Armor]";
							}

							if (scan[2] != null
									&& !scan[2].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Enchantments]";
							}

							if (scan[3] != null
									&& !scan[3].equalsIgnoreCase("")) {
								temp = temp + "[Overpowered Potions]";
							}
							if (scan[4] != null
									&& !scan[4].equalsIgnoreCase("")) {
								temp = temp + "[Oversize Stacks]";
							}
							// Same log gate as the known branch.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp
										+ " |0");
								Settings.logs = m
										.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
					}
				}
			}
		} else {
			// A non-positive scanChance turns random fishing scans off.
			if (Settings.scanChance > 0) {
				int roll = m.randomInt(1, Settings.scanChance);
				// Roll and toggle checked together; the roll happens even with fishing_ off.
				if (roll == 1 && Settings.fishing_) {
					// Report for the random path.
					String[] scan = scanPlayer(play);
					if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
						String flag = scanPlayer(play)[0];
						boolean flagged = Boolean.parseBoolean(flag);

						if (flagged) {
							boolean found = false;
							String[] machineResult = m
									.machineSearch((play.getName()));
							if (machineResult != null) {
								found = true;
							}

							if (found) {
								String temp = "";

								// Random-mode alert without dividers.
								if (Settings.announceToServer) {
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED
											+ play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn);
									if (scan[1] != null && !scan[1].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
									}
									if (scan[2] != null && !scan[2].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
									}
									if (scan[3] != null && !scan[3].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
									}
									if (scan[4] != null && !scan[4].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								}

								// Same counter rule as the always-scan path.
								int kicks = m.getPlayerKick(play.getName());
								if (Settings.kickTimes >= 0) {
									if (kicks >= Settings.kickTimes) {
										play.kickPlayer(ChatColor.GRAY
												+ "["
												+ ChatColor.RED
												+ "CyviDor"
												+ ChatColor.GRAY
												+ "] "
												+ ChatColor.RED
												+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										m.setPlayerKick(play.getName(), 0);
									} else if (kicks < Settings.kickTimes) {
										m.setPlayerKick(play.getName(),
												kicks + 1);
									}
								}

								if (scan[1] != null && !scan[1].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Armor]";
								}

								if (scan[2] != null && !scan[2].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Enchantments]";
								}

								if (scan[3] != null && !scan[3].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Potions]";
								}
								if (scan[4] != null && !scan[4].equalsIgnoreCase("")) {
									temp = temp + "[Oversize Stacks]";
								}

								// Log write of the random known branch.
								if (!m.addPlayer(play.getName())) {
									Settings.logs.add(play.getName() + " | "
											+ temp + " |0");
									Settings.logs = m
											.sortAlphabet(Settings.logs);
									m.getConfig().set("players",
											Settings.logs);
									m.saveConfig();
								}
							} else {
								// Random unknown branch: alert, tags and log.
								String temp = "";

								if (Settings.announceToServer) {
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED
											+ play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn);
									if (scan[1] != null && !scan[1].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
									}
									if (scan[2] != null && !scan[2].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
									}
									if (scan[3] != null && !scan[3].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
									}
									if (scan[4] != null && !scan[4].equalsIgnoreCase("")) {
										broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								}

								if (scan[1] != null && !scan[1].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Armor]";
								}

								if (scan[2] != null && !scan[2].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Enchantments]";
								}

								if (scan[3] != null && !scan[3].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Potions]";
								}
								if (scan[4] != null && !scan[4].equalsIgnoreCase("")) {
									temp = temp + "[Oversize Stacks]";
								}
								// Closes the random unknown branch.
								if (!m.addPlayer(play.getName())) {
									Settings.logs.add(play.getName() + " | "
											+ temp + " |0");
									Settings.logs = m
											.sortAlphabet(Settings.logs);
									m.getConfig().set("players",
											Settings.logs);
									m.saveConfig();
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Scans the player whose thrown egg produced the event, gated by eggthrow_. Its random half is
	 * written as else-if on Settings.random, which covers the same case as a plain else.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onEgg(PlayerEggThrowEvent e){
		// Throwing player; the egg and any hatching are not examined.
		Player play = e.getPlayer();
		
		// Always-scan mode first.
		if(!Settings.random){
			//normal scanning: run a test each time a player throws an egg, no randomness at all
			if(Settings.eggthrow_){
			// Report for the alert and tags.
			String[] result = scanPlayer(play);
				// Exempt players skip the block.
				if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
					String flag = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(flag);
					
					if(flagged){
	     				boolean found = false;
	        			
	     				String[] machineResult = m.machineSearch(play.getName());
	                	// One-line lookup test: found turns true only for a non-null result.
	                	if(machineResult != null)found=true;
	                		// Known branch; the else-if below tests the negation, so one of the
	                		// two always runs.
	                		if(found){
	                			// Tag buffer for the log entry.
	                			String temp = "";
	                			// Framed alert when announcements are enabled.
	                			if(Settings.announceToServer){
	                			broadcast(ChatColor.DARK_AQUA + "====================================================");
		                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
		                        broadcast(warn);
		                     
		                        if(result[1] != null && !result[1].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[1]);
		                        	}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
		                        	}
		                        
		                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
		                        broadcast(ChatColor.DARK_AQUA + "====================================================");
	                			}
	                			
	                			// Tags appended one per filled slot.
	                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Armor]";
		                        	}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Enchantments]";
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Potions]";
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	temp += "[Oversize Stacks]";
		                        	}
		                        // Count read once for the kick decision.
		                        int kickCount = m.getPlayerKick(play.getName());
		                        if(Settings.kickTimes >= 0){
			                        if(kickCount >= Settings.kickTimes){
			                        	play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
			                        	m.setPlayerKick(play.getName(), 0);
			                        }else if(kickCount < Settings.kickTimes){
			                        	m.setPlayerKick(play.getName(), kickCount + 1);
			                        }
		                        }
			     	 			// New entry only when addPlayer returns false.
			     	 			if(!m.addPlayer(play.getName())){
			     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
			     	 				Settings.logs = m.sortAlphabet(Settings.logs);
			     	 				m.getConfig().set("players",Settings.logs);
			     				 	m.saveConfig();
			     					}
	                			
	                	}else if(!found){
	                			// Unknown branch: alert and log, no counter.
	                			String temp = "";
	                			if(Settings.announceToServer){
	                			broadcast(ChatColor.DARK_AQUA + "====================================================");
	                			String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
	                			broadcast(warn);
	                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
	                				broadcast(ChatColor.LIGHT_PURPLE + result[1]);
	                				}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
		                        	}
		                        
		                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
		                        broadcast(ChatColor.DARK_AQUA + "====================================================");
		                       }
	                			
	                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Armor]";
		                        	}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Enchantments]";
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Potions]";
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	temp += "[Oversize Stacks]";
		                        	}
			     	 			// Same log gate for unknown players.
			     	 			if(!m.addPlayer(play.getName())){
			     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
			     	 				Settings.logs = m.sortAlphabet(Settings.logs);
			     	 				m.getConfig().set("players",Settings.logs);
			     				 	m.saveConfig();
			     					}
	                	}
	            	}
	            }
	        }
		}else if(Settings.random){
			// Random mode requires a positive scanChance.
			if(Settings.scanChance > 0){
				// One roll per egg event.
				int roll = m.randomInt(1, Settings.scanChance);
				// Only a roll of 1 goes on to the toggle.
				if(roll == 1){
					//scan only when the random roll comes up 1
					if(Settings.eggthrow_){
					// Report for the random path.
					String[] result = scanPlayer(play);
						if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
							String flag = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(flag);
							
							if(flagged){
			     				boolean found = false;
			        			
			     				String[] machineResult = m.machineSearch(play.getName());
			                	if(machineResult != null)found=true;
			                		if(found){
			                			String temp = "";
			                			// Random-mode alert without divider bars.
			                			if(Settings.announceToServer){
				                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
				                        broadcast(warn);
				                     
				                        if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[1]);
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
				                        	}
				                        
				                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
			                			}
		                               
			                			
			                			// Counter step before the tags here.
			                			int kickCount = m.getPlayerKick(play.getName());
				                        if(Settings.kickTimes >= 0){
					                        if(kickCount >= Settings.kickTimes){
					                        	play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
					                        	m.setPlayerKick(play.getName(), 0);
					                        }else if(kickCount < Settings.kickTimes){
					                        	m.setPlayerKick(play.getName(), kickCount + 1);
					                        }
				                        }
			                			
			                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Armor]";
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Enchantments]";
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Potions]";
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	temp += "[Oversize Stacks]";
				                        	}
					     	 			// Log write of the random known branch.
					     	 			if(!m.addPlayer(play.getName())){
					     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
					     	 				Settings.logs = m.sortAlphabet(Settings.logs);
					     	 				m.getConfig().set("players",Settings.logs);
					     				 	m.saveConfig();
					     					}
			                			
			                	}else if(!found){
			                			// Random unknown branch: alert, tags and log.
			                			String temp = "";
			                			if(Settings.announceToServer){
			                			String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
				                        broadcast(warn);
				                     
				                        if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[1]);
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
				                        	}
				                        
				                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
			                			}
			                			
			                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Armor]";
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Enchantments]";
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Potions]";
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	temp += "[Oversize Stacks]";
				                        	}
					     	 			// Final log gate of the random unknown branch.
					     	 			if(!m.addPlayer(play.getName())){
					     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
					     	 				Settings.logs = m.sortAlphabet(Settings.logs);
					     	 				m.getConfig().set("players",Settings.logs);
					     				 	m.saveConfig();
					     					}
			                	}
			            	}
			            }
			        }
				}
			}
		}
	}

	/**
	 * Handles hits between two players and scans both of them, attacker first, then victim. Each
	 * side gets its own mode check, roll, exempt test, counter step and log write. It shares
	 * EntityDamageByEntityEvent with onEntityDamage, which skips player victims.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPvp(EntityDamageByEntityEvent e) {
		// Both sides must be players; hits on mobs are left to onEntityDamage.
		if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player)) {
			// Victim cast, made after the instanceof test; scanned in the second half of the
			// method.
			Player victim = (Player)e.getEntity();
			// Attacker cast; scanned in the first half.
			Player attacker = (Player)e.getDamager();
			// The attacker is scanned first. Kicking the attacker does not stop the victim's scan
			// further down.
			if(!(Settings.random)){
				if(Settings.pvpevent_){
					// Attacker's report for the alert and tags.
					String[] scan = scanPlayer(attacker);
					// An exempt attacker is skipped, but the victim section still runs.
					if(!scanPlayer(attacker)[0].equalsIgnoreCase("admin")){
						String flagText = scanPlayer(attacker)[0];
						boolean isFlagged = Boolean.parseBoolean(flagText);
						if (isFlagged == true) {
							boolean hasMachine = false;
							// Attacker lookup; a non-null result enables their kick counter.
							String[] machineResult = m.machineSearch(attacker.getName());
							// A non-null result means the player is already logged. Only that branch
							// advances the kick counter; the other branch only announces and logs.
							if (machineResult != null) {
								hasMachine = true;
							}
							// Known attacker: alert, tags, counter and log.
							if (hasMachine) {
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									// The header is split into a label and a name part, then sent
									// as one line.
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String header = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									// One chat line with the warning label and the attacker's
									// display name.
									broadcast(warn + header);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
												// Tags built from the attacker's slots.
												if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
													temp = temp +"[Overpowered Armor]";								
									}
								if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Enchantments]";								
								}
								if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Potions]";				
								}
								if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
									temp = temp +"[Oversize Stacks]";				
								}
								// Attacker's stored count, read once for the decision.
								int kickCount = m.getPlayerKick(attacker.getName());
								if(Settings.kickTimes >= 0){
									if (kickCount >= Settings.kickTimes) {
										// Kicks the attacker at the limit; the victim section
										// below still runs.
										attacker.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										m.setPlayerKick(attacker.getName(), 0);
									}
									else if (kickCount < Settings.kickTimes) {
										m.setPlayerKick(attacker.getName(), kickCount+1);
									}
								}
								// Log line for the attacker only when addPlayer returns false.
								if (!m.addPlayer(attacker.getName())) {
									Settings.logs.add(attacker.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}else{
								// Unknown attacker: alert and log, no counter.
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String header = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn + header);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
												if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
														temp = temp +"[Overpowered Armor]";
										}
								if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Enchantments]";
								}
								if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Potions]";
								}
								if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
									temp = temp +"[Oversize Stacks]";
								}
								// Same log gate for an unknown attacker.
								if (!m.addPlayer(attacker.getName())) {
									Settings.logs.add(attacker.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}
						}
					}
				}
			}else{
				// Random mode for the attacker: a positive scanChance is needed before any roll.
				if(Settings.scanChance > 0){
					int roll = m.randomInt(1, Settings.scanChance);
					// Only a draw of 1 leads to a scan, and only while pvpevent_ is on.
					if(roll == 1 && Settings.pvpevent_){
						// The attacker's roll has won and pvpevent_ is on.
						String[] scan = scanPlayer(attacker);
						if(!scanPlayer(attacker)[0].equalsIgnoreCase("admin")){
							String flagText = scanPlayer(attacker)[0];
							boolean isFlagged = Boolean.parseBoolean(flagText);
							if (isFlagged == true) {
								boolean hasMachine = false;
								String[] machineResult = m.machineSearch(attacker.getName());
								if (machineResult != null) {
									hasMachine = true;
								}
								// Known attacker in random mode: alert without dividers, then
								// counter, tags, log.
								if (hasMachine) {
									String temp = "";
									// Random-mode alert without dividers.
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String header = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn + header);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
										}
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
									// Attacker counter step, placed before the tags here.
									int kickCount = m.getPlayerKick(attacker.getName());
									if(Settings.kickTimes >= 0){
										if (kickCount >= Settings.kickTimes) {
											attacker.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(attacker.getName(), 0);
										}else if (kickCount < Settings.kickTimes) {
											m.setPlayerKick(attacker.getName(), kickCount+1);
										}
									}
													if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
														temp = temp +"[Overpowered Armor]";								
										}
									if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Enchantments]";								
									}
									if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Potions]";				
									}
									if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
										temp = temp +"[Oversize Stacks]";				
									}
									// Log write for the random known attacker.
									if (!m.addPlayer(attacker.getName())) {
										Settings.logs.add(attacker.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}else{
									// Unknown attacker in random mode: alert, tags and log.
									String temp = "";
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String header = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn + header);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
										}
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
													if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
															temp = temp +"[Overpowered Armor]";
											}
									if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Enchantments]";
									}
									if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Potions]";
									}
									if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
										temp = temp +"[Oversize Stacks]";
									}
									// Final log gate for the attacker's random unknown branch.
									if (!m.addPlayer(attacker.getName())) {
										Settings.logs.add(attacker.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}
							}
						}
					}
				}
				
			}
			// Victim section: the mode is checked again, and in random mode the victim gets a roll
			// separate from the attacker's.
			if(!(Settings.random)){
				if(Settings.pvpevent_){
					// Victim's report for alert and tags.
					String[] scan = scanPlayer(victim);
					if(!scanPlayer(victim)[0].equalsIgnoreCase("admin")){
						String flagText = scanPlayer(victim)[0];
						boolean isFlagged = Boolean.parseBoolean(flagText);
						if (isFlagged == true) {
							boolean hasMachine = false;
							// Victim lookup, done on its own, without regard to the attacker's
							// result.
							String[] machineResult = m.machineSearch(victim.getName());
							if (machineResult != null) {
								hasMachine = true;
							}
							// Known victim: alert, tags, counter and log.
							if (hasMachine) {
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String header = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn + header);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
												if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
													temp = temp +"[Overpowered Armor]";								
									}
								if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Enchantments]";								
								}
								if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Potions]";				
								}
								if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
									temp = temp +"[Oversize Stacks]";				
								}
								// Victim's stored count, read once.
								int kickCount = m.getPlayerKick(victim.getName());
								if(Settings.kickTimes >= 0){
									if (kickCount >= Settings.kickTimes) {
										// The victim can be kicked for their own findings even
										// when the attacker was clean.
										victim.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										m.setPlayerKick(victim.getName(), 0);
									}
									else if (kickCount < Settings.kickTimes) {
										m.setPlayerKick(victim.getName(), kickCount+1);
									}
								}
								// Log line for the victim when addPlayer returns false.
								if (!m.addPlayer(victim.getName())) {
									Settings.logs.add(victim.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}else{
								// Unknown victim: alert and log, no counter.
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String header = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn + header);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
									}
									broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
												if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
														temp = temp +"[Overpowered Armor]";
										}
								if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Enchantments]";
								}
								if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
									temp = temp +"[Overpowered Potions]";
								}
								if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
									temp = temp +"[Oversize Stacks]";
								}
								// Same log gate for an unknown victim.
								if (!m.addPlayer(victim.getName())) {
									Settings.logs.add(victim.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}
						}
					}
				}
			}else{
				// Random mode for the victim needs a positive scanChance.
				if(Settings.scanChance > 0){
					// A fresh roll for the victim, so in random mode either, both or neither side
					// may be scanned on one hit.
					int roll = m.randomInt(1, Settings.scanChance);
					if(roll == 1 && Settings.pvpevent_){
						// Victim's report in the random path.
						String[] scan = scanPlayer(victim);
						if(!scanPlayer(victim)[0].equalsIgnoreCase("admin")){
							String flagText = scanPlayer(victim)[0];
							boolean isFlagged = Boolean.parseBoolean(flagText);
							if (isFlagged == true) {
								boolean hasMachine = false;
								String[] machineResult = m.machineSearch(victim.getName());
								if (machineResult != null) {
									hasMachine = true;
								}
								// Known victim in random mode: alert without dividers, counter,
								// tags, log.
								if (hasMachine) {
									String temp = "";
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String header = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn + header);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
										}
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
									// Victim's counter step, before the tags.
									int kickCount = m.getPlayerKick(victim.getName());
									if(Settings.kickTimes >= 0){
										if (kickCount >= Settings.kickTimes) {
											victim.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(victim.getName(), 0);
										}else if (kickCount < Settings.kickTimes) {
											m.setPlayerKick(victim.getName(), kickCount+1);
										}
									}
													if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
														temp = temp +"[Overpowered Armor]";								
										}
									if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Enchantments]";								
									}
									if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Potions]";				
									}
									if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
										temp = temp +"[Oversize Stacks]";				
									}
									// Log write for the random known victim.
									if (!m.addPlayer(victim.getName())) {
										Settings.logs.add(victim.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}else{
									// Unknown victim in random mode: alert, tags and log.
									String temp = "";
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String header = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(warn + header);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[1]);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[2]);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[3]);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											broadcast(ChatColor.LIGHT_PURPLE + scan[4]);
										}
										broadcast(ChatColor.RED + "CHEATER ALERT!!!");
									}
													if (scan[1] != null && (!scan[1].equalsIgnoreCase(""))) {
															temp = temp +"[Overpowered Armor]";
											}
									if (scan[2] != null && (!scan[2].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Enchantments]";
									}
									if (scan[3] != null && (!scan[3].equalsIgnoreCase(""))) {
										temp = temp +"[Overpowered Potions]";
									}
									if (scan[4] != null && (!scan[4].equalsIgnoreCase(""))) {
										temp = temp +"[Oversize Stacks]";
									}
									// Final log gate of the victim's random unknown branch.
									if (!m.addPlayer(victim.getName())) {
										Settings.logs.add(victim.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}
							}
						}
					}
				}
				
			}
		}
	}

	/**
	 * Scans a player who joins, on every join or, in random mode, on a roll of one in
	 * Settings.scanChance; both paths need playerjoin_ on. A flagged player is announced, counted
	 * toward a kick and logged as by the other handlers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent e) {
		// Joining player; the scan sees whatever they carry as they connect.
		Player play = e.getPlayer();
		// The || short-circuits, so no roll is made when scanChance is zero or less. Otherwise
		// only a roll of 1 lets random mode go on; outside random mode the whole test is false.
		if (Settings.random && (Settings.scanChance <= 0 || m.randomInt(1, Settings.scanChance) != 1)) return;
		// The toggle is checked after the roll, matching the order used on most other triggers.
		if (!Settings.playerjoin_) return;
		// A single scan serves the exempt test, the flag, the alert and the tags, unlike the other
		// handlers, which rescan for slot 0.
		String[] result = scanPlayer(play);
		// Leaves for exempt players and for anyone whose slot 0 is not "true".
		if (result[0].equalsIgnoreCase("admin") || !Boolean.parseBoolean(result[0])) return;
		// Chat alert, sent only when announcements are enabled.
		if (Settings.announceToServer) {
			// As on the other triggers, random mode leaves out the divider lines.
			if (!Settings.random) broadcast(ChatColor.DARK_AQUA + "====================================================");
			// Header naming the player by display name.
			broadcast(ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ");
			// Walks slots 1 to 4 with no null test, relying on scanPlayer filling every slot with
			// a string.
			for (int i = 1; i <= 4; i++) {
				// A filled slot is sent as its own purple line; empty ones are skipped.
				if (!result[i].equalsIgnoreCase("")) broadcast(ChatColor.LIGHT_PURPLE + result[i]);
			}
			broadcast(ChatColor.RED + "CHEATER ALERT!!!");
			if (!Settings.random) broadcast(ChatColor.DARK_AQUA + "====================================================");
		}
		// Tag buffer for the log line, built in the usual order.
		String temp = "";
		// Example: slots 1 and 2 filled give "[Overpowered Armor][Overpowered Enchantments]".
		if (!result[1].equalsIgnoreCase("")) temp = temp + "[Overpowered Armor]";
		if (!result[2].equalsIgnoreCase("")) temp = temp + "[Overpowered Enchantments]";
		if (!result[3].equalsIgnoreCase("")) temp = temp + "[Overpowered Potions]";
		if (!result[4].equalsIgnoreCase("")) temp = temp + "[Oversize Stacks]";
		// Only a player already in the log is counted toward a kick, as on the other triggers.
		if (m.machineSearch(play.getName()) != null) {
			// Stored count for the known player, read once.
			int kickCount = m.getPlayerKick(play.getName());
			// Both conditions in one test: a non-negative limit that has been reached leads to a
			// kick and a reset.
			if (Settings.kickTimes >= 0 && kickCount >= Settings.kickTimes) {
				play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED
						+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
				// Counter cleared after the kick.
				m.setPlayerKick(play.getName(), 0);
			} else if (Settings.kickTimes >= 0) {
				// A non-negative limit not yet reached adds one to the count; a negative limit
				// skips both arms.
				m.setPlayerKick(play.getName(), kickCount + 1);
			}
		}
		// New log entry only when addPlayer returns false.
		if (!m.addPlayer(play.getName())) {
			// Same name, tags and trailing 0 format as every other trigger.
			Settings.logs.add(play.getName() + " | " + temp + " |0");
			Settings.logs = m.sortAlphabet(Settings.logs);
			m.getConfig().set("players", Settings.logs);
			m.saveConfig();
		}
	}
}
