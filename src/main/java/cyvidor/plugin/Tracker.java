package cyvidor.plugin;

import java.util.ArrayList;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Tracker implements Listener {
	
	@SuppressWarnings("unused")
	private Main m;
	
	public Tracker(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		m = plugin;
	}
	// [0] = "admin", "true" or "false"; [1] armor enchants, [2] item enchants, [3] potion effects, [4] oversize stacks
	public static String[] scanPlayer(Player player) {
		// Each tag slot starts as an empty string and is only filled when its check trips, so
		// callers can join slots 1 to 4 directly. A slot that stays empty means that check found
		// nothing.
		String[] returnArray = {"","","","",""};
		
		PlayerInventory inventory = player.getInventory();
		ItemStack helmet = player.getInventory().getHelmet();
		ItemStack chestplate = player.getInventory().getChestplate();
		ItemStack leggings = player.getInventory().getLeggings();
		ItemStack boots = player.getInventory().getBoots();
		// This only ever goes from false to true. Every check below can set it, and it alone
		// decides between "true" and "false" in slot 0.
		boolean hasIllegalModifications = false;
		
		// Holders of MA.admin are not scanned at all. The array comes back with "admin" in slot 0
		// and slots 1 to 4 still empty, so callers must test for "admin" before reading the tags.
		if (player.hasPermission("MA.admin")) {
			returnArray[0] = "admin";
			return returnArray;
		}
		
		// A null armor slot is skipped. Only enchantments confirmed by containsEnchantment are
		// collected, so a piece with none leaves the list empty and cannot trip the check.
		if (helmet != null) {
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
			// The threshold is level 5 inclusive. Level 6 and above flags the piece, and levels 1
			// to 5 pass. Every armor piece writes the same tag into slot 1, so several bad pieces
			// still give one tag.
			for (int i : enchantValues) {
				if (i > 5) {
					returnArray[1] = " [OVERPOWERED ENCHANTS ON ARMOR] ";
					hasIllegalModifications = true;
				}
			}
		}
		// This is the same check as the helmet's, against the same enchantment list and threshold.
		// Changing the rule means editing all four armor blocks alike.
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
		// This is the same check as the helmet's. Keep the enchantment list and the level 5
		// threshold in step with the other armor blocks.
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
		// This is the same check as the helmet's. Keep the enchantment list and the level 5
		// threshold in step with the other armor blocks.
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
		// Empty inventory slots come back as null and are skipped.
		for (ItemStack is : player.getInventory().getContents()) {
			if (is != null) {
				// The fixed cap of 64 catches stacks that exceed any normal item's stack limit.
				if (is.getAmount() > 64) {
					returnArray[4] = " [OVERSIZE STACKS] ";
					hasIllegalModifications = true;
				}
				// This catches items whose own limit is below 64. For example, an item with a
				// maximum stack of 16 holding 20 passes the check above but trips this one. Both
				// checks write the same tag into slot 4.
				if (is.getMaxStackSize() < is.getAmount()) {
					returnArray[4] = " [OVERSIZE STACKS] ";
					hasIllegalModifications = true;
				}
			}
		}
		// Duration is in ticks, so 9600 ticks is 480 seconds, or 8 minutes at 20 ticks per second.
		// The amplifier is zero-based, so an amplifier of 2 is level III and the check flags level
		// IV and above. Either limit alone is enough to flag the effect.
		for (PotionEffect pe : player.getActivePotionEffects()) {
			int potionDuration = pe.getDuration();
			int potionAmplifier = pe.getAmplifier();
			if (potionDuration > 9600 || potionAmplifier > 2) {
				hasIllegalModifications = true;
				returnArray[3] = " [OVERPOWERED POTION EFFECTS] ";
			}
		}
		
		// This is a second pass over the same contents. Unlike the armor blocks, it reads every
		// level without calling containsEnchantment first. An absent enchantment reports level 0,
		// which can never exceed 5, so the result is the same.
		for (ItemStack i : inventory.getContents()) {
			if (i != null) {
				int[] enchantValues = {i.getEnchantmentLevel(Enchantment.ARROW_DAMAGE), i.getEnchantmentLevel(Enchantment.ARROW_FIRE), i.getEnchantmentLevel(Enchantment.ARROW_FIRE), i.getEnchantmentLevel(Enchantment.ARROW_INFINITE),
													  i.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK), i.getEnchantmentLevel(Enchantment.DAMAGE_ALL), i.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS), i.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD), 
													  i.getEnchantmentLevel(Enchantment.DEPTH_STRIDER), i.getEnchantmentLevel(Enchantment.DIG_SPEED), i.getEnchantmentLevel(Enchantment.DURABILITY), i.getEnchantmentLevel(Enchantment.FIRE_ASPECT), 
													  i.getEnchantmentLevel(Enchantment.KNOCKBACK), i.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS), i.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS), i.getEnchantmentLevel(Enchantment.LUCK), 
													  i.getEnchantmentLevel(Enchantment.LURE), i.getEnchantmentLevel(Enchantment.OXYGEN), i.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL), i.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS),
													  i.getEnchantmentLevel(Enchantment.PROTECTION_FALL), i.getEnchantmentLevel(Enchantment.PROTECTION_FIRE), i.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE), i.getEnchantmentLevel(Enchantment.SILK_TOUCH),
													  i.getEnchantmentLevel(Enchantment.THORNS), i.getEnchantmentLevel(Enchantment.WATER_WORKER)};
				for (int j : enchantValues) {
					// The threshold matches the armor check, level 6 and above. Any item writes
					// the same tag into slot 2, however many items or enchantments trip it.
					if (j > 5) {
						hasIllegalModifications = true;
						returnArray[2] = " [OVERPOWERED ENCHANTS ON ITEM(S)] ";
					}
				}
			}
		}
		// Slot 0 is set last, after every check has run, so it reflects all four categories. If it
		// is set earlier, later findings are missed.
		if (hasIllegalModifications) {
			returnArray[0] = "true";
			return returnArray;
		}
		returnArray[0] = "false";
		return returnArray;
	}
	
}
