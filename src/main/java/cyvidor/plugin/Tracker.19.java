package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Listens for player-on-player damage and scans both players: the attacker first, then the victim,
 * each through the same steps.
 */
public class Tracker implements Listener {
	
	private Main m;
	
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPvp(EntityDamageByEntityEvent e) {
		// Only direct player-on-player hits count. For an arrow or other projectile the damager is
		// the projectile, so those hits are not scanned.
		if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player)) {
			Player victim = (Player)e.getEntity();
			Player attacker = (Player)e.getDamager();
			// With Settings.random off, every PvP hit is scanned while pvpevent_ is on; with it
			// on, the sampled path below is used instead.
			if(!(Settings.random)){
				if(Settings.pvpevent_){
					// Slot 0 of the scan holds "admin" or a boolean as text. Slots 1 to 4 hold the
					// armor, enchantment, potion and stack findings, and a null or empty slot
					// means nothing found. The detail lines come from this first call; slot 0 is
					// read again from fresh calls.
					String[] scan = scanPlayer(attacker);
					// "admin" in any case exempts the player completely: no broadcast, kick count
					// or log entry.
					if(!scanPlayer(attacker)[0].equalsIgnoreCase("admin")){
						String flagText = scanPlayer(attacker)[0];
						// Only "true", in any case, flags the player. Any other text parses to
						// false, and the player is left alone.
						boolean isFlagged = Boolean.parseBoolean(flagText);
						if (isFlagged == true) {
							boolean heavyDuty = false;
							String[] machineResult = m.machineSearch(attacker.getName());
							// A non-null result marks the player as heavy duty. Only that branch
							// advances the kick counter; the other branch only announces and logs.
							if (machineResult != null) {
								heavyDuty = true;
							}
							if (heavyDuty) {
								// Collects one bracketed tag per non-empty slot, in slot order.
								// For example, slots 1 and 4 give "[Overpowered Armor][Oversize
								// Stacks]".
								String temp = "";
								// Broadcasts only when announceToServer is set. The tags and the
								// kick counting below run either way.
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String str = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									String plrName = (warn + str);
									broadcast(plrName);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[1];
										broadcast(strd);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[2];
										broadcast(strd);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[3];
										broadcast(strd);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										String strd =  ChatColor.LIGHT_PURPLE + scan[4];
										broadcast(strd);
									}
									String warnText = ChatColor.RED + "CHEATER ALERT!!!";
									broadcast(warnText);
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
								// A negative kickTimes turns kicking off. Otherwise the count
								// rises by one per flagged scan until it reaches kickTimes, and
								// the next flagged scan kicks and resets it to 0. With kickTimes 2
								// the counts go 0, 1, 2, and the fourth flagged scan kicks. With
								// kickTimes 0 every flagged scan kicks.
								int kickCount = m.getPlayerKick(attacker.getName());
								if(Settings.kickTimes >= 0){
									// Reached only when kickTimes is 0 or more. So if this test
									// fails, the else-if below always holds.
									if (kickCount >= Settings.kickTimes) {
										attacker.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										// Resetting after the kick makes a returning player start
										// the count again from 0.
										m.setPlayerKick(attacker.getName(), 0);
									}
									else if (kickCount < Settings.kickTimes) {
										m.setPlayerKick(attacker.getName(), kickCount+1);
									}
								}
								// A log entry is written only when addPlayer returns false. The
								// entry has the form "name | tags |0".
								if (!m.addPlayer(attacker.getName())) {
									Settings.logs.add(attacker.getName() + " | " + temp + " |0");
									// The list is re-sorted and the whole list is written under
									// "players" and saved. This means a config save on every new
									// entry.
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}else{
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String str = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									String plrName = (warn + str);
									broadcast(plrName);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[1];
										broadcast(strd);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[2];
										broadcast(strd);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[3];
										broadcast(strd);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										String strd =  ChatColor.LIGHT_PURPLE + scan[4];
										broadcast(strd);
									}
									String warnText = ChatColor.RED + "CHEATER ALERT!!!";
									broadcast(warnText);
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
				// A scanChance of 0 or less turns sampled scanning off. This also avoids passing a
				// bound below 1 to randomInt.
				if(Settings.scanChance > 0){
					int playerRand = m.randomInt(1, Settings.scanChance);
					// Only a draw of 1 leads to a scan. The sampled path is gated by blockbreak_,
					// not pvpevent_.
					if(playerRand == 1 && Settings.blockbreak_){
						String[] scan = scanPlayer(attacker);
						if(!scanPlayer(attacker)[0].equalsIgnoreCase("admin")){
							String flagText = scanPlayer(attacker)[0];
							boolean isFlagged = Boolean.parseBoolean(flagText);
							if (isFlagged == true) {
								boolean heavyDuty = false;
								String[] machineResult = m.machineSearch(attacker.getName());
								if (machineResult != null) {
									heavyDuty = true;
								}
								if (heavyDuty) {
									String temp = "";
									if(Settings.announceToServer){
										// Announcements on the sampled path have no separator
										// lines above and below.
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String str = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										String plrName = (warn + str);
										broadcast(plrName);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[1];
											broadcast(strd);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[2];
											broadcast(strd);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[3];
											broadcast(strd);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											String strd =  ChatColor.LIGHT_PURPLE + scan[4];
											broadcast(strd);
										}
										String warnText = ChatColor.RED + "CHEATER ALERT!!!";
										broadcast(warnText);
									}
									// On the sampled path the kick counting comes before the tags
									// are built. The tags do not feed the kick, so this order
									// changes nothing.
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
									if (!m.addPlayer(attacker.getName())) {
										Settings.logs.add(attacker.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}else{
									String temp = "";
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String str = ChatColor.RED + attacker.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										String plrName = (warn + str);
										broadcast(plrName);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[1];
											broadcast(strd);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[2];
											broadcast(strd);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[3];
											broadcast(strd);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											String strd =  ChatColor.LIGHT_PURPLE + scan[4];
											broadcast(strd);
										}
										String warnText = ChatColor.RED + "CHEATER ALERT!!!";
										broadcast(warnText);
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
			// The victim gets the same treatment after the attacker. A single hit can broadcast,
			// count or kick both players. The victim is scanned even if the attacker was just
			// kicked.
			if(!(Settings.random)){
				if(Settings.pvpevent_){
					// The victim's slots come from this call; slot 0 is again read from fresh
					// calls below.
					String[] scan = scanPlayer(victim);
					if(!scanPlayer(victim)[0].equalsIgnoreCase("admin")){
						String flagText = scanPlayer(victim)[0];
						boolean isFlagged = Boolean.parseBoolean(flagText);
						// Any text other than "true" leaves the victim unflagged.
						if (isFlagged == true) {
							boolean heavyDuty = false;
							String[] machineResult = m.machineSearch(victim.getName());
							if (machineResult != null) {
								heavyDuty = true;
							}
							if (heavyDuty) {
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String str = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									String plrName = (warn + str);
									broadcast(plrName);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[1];
										broadcast(strd);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[2];
										broadcast(strd);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[3];
										broadcast(strd);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										String strd =  ChatColor.LIGHT_PURPLE + scan[4];
										broadcast(strd);
									}
									String warnText = ChatColor.RED + "CHEATER ALERT!!!";
									broadcast(warnText);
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
								// The victim's kick counter is kept apart from the attacker's,
								// under the victim's own name.
								int kickCount = m.getPlayerKick(victim.getName());
								if(Settings.kickTimes >= 0){
									if (kickCount >= Settings.kickTimes) {
										victim.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										m.setPlayerKick(victim.getName(), 0);
									}
									else if (kickCount < Settings.kickTimes) {
										m.setPlayerKick(victim.getName(), kickCount+1);
									}
								}
								// If both players are newly flagged on the same hit, the list is
								// sorted and the config saved twice.
								if (!m.addPlayer(victim.getName())) {
									Settings.logs.add(victim.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							}else{
								String temp = "";
								if(Settings.announceToServer){
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
									String str = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									String plrName = (warn + str);
									broadcast(plrName);
									if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[1];
										broadcast(strd);
									}
									if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[2];
										broadcast(strd);
									}
									if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
										String strd = ChatColor.LIGHT_PURPLE + scan[3];
										broadcast(strd);
									}
									if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
										String strd =  ChatColor.LIGHT_PURPLE + scan[4];
										broadcast(strd);
									}
									String warnText = ChatColor.RED + "CHEATER ALERT!!!";
									broadcast(warnText);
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
				if(Settings.scanChance > 0){
					// The victim gets a draw of its own, separate from the attacker's, so either
					// one, both or neither may be scanned on a hit.
					int playerRand = m.randomInt(1, Settings.scanChance);
					if(playerRand == 1 && Settings.blockbreak_){
						String[] scan = scanPlayer(victim);
						// The "admin" exemption holds on the sampled path too.
						if(!scanPlayer(victim)[0].equalsIgnoreCase("admin")){
							String flagText = scanPlayer(victim)[0];
							boolean isFlagged = Boolean.parseBoolean(flagText);
							if (isFlagged == true) {
								boolean heavyDuty = false;
								String[] machineResult = m.machineSearch(victim.getName());
								if (machineResult != null) {
									heavyDuty = true;
								}
								if (heavyDuty) {
									String temp = "";
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String str = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										String plrName = (warn + str);
										broadcast(plrName);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[1];
											broadcast(strd);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[2];
											broadcast(strd);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[3];
											broadcast(strd);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											String strd =  ChatColor.LIGHT_PURPLE + scan[4];
											broadcast(strd);
										}
										String warnText = ChatColor.RED + "CHEATER ALERT!!!";
										broadcast(warnText);
									}
									// Same threshold as above: a negative kickTimes never kicks,
									// and a count at or above kickTimes kicks and resets to 0.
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
									// The log line format must match the attacker entries, because
									// all of them share the "players" list.
									if (!m.addPlayer(victim.getName())) {
										Settings.logs.add(victim.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								}else{
									String temp = "";
									if(Settings.announceToServer){
										String warn = ChatColor.DARK_RED + "[CyviDor Warning] ";
										String str = ChatColor.RED + victim.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										String plrName = (warn + str);
										broadcast(plrName);
										if(scan[1] != null && (!scan[1].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[1];
											broadcast(strd);
										}
										if(scan[2] != null && (!scan[2].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[2];
											broadcast(strd);
										}
										if(scan[3] != null && (!scan[3].equalsIgnoreCase(""))){
											String strd = ChatColor.LIGHT_PURPLE + scan[3];
											broadcast(strd);
										}
										if(scan[4] != null && (!scan[4].equalsIgnoreCase(""))){
											String strd =  ChatColor.LIGHT_PURPLE + scan[4];
											broadcast(strd);
										}
										String warnText = ChatColor.RED + "CHEATER ALERT!!!";
										broadcast(warnText);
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
}
