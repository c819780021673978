package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPortalEvent;

/**
 * Listens for portal use and checks the player's scan result. Players flagged true are announced,
 * tagged in the saved log and may be kicked.
 */
public class Tracker implements Listener {
	private Main m;
	
	// scans players who use a portal
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPortal(PlayerPortalEvent event) {
		Player play = event.getPlayer();
		
		if (Settings.random == false) {	
			if (Settings.portal_ == true) {
				// Only this first scan's slots 1 to 4 feed the messages and tags. The later calls
				// are used only for slot 0.
				String[] result = scanPlayer(play);
				
				// Slot 0 is "admin" (any case) to skip the player entirely, otherwise a boolean as
				// text.
				if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					return;
				}

				String Str = scanPlayer(play)[0];
				// parseBoolean gives true only for "true" in any case. "yes", "1" or null all give
				// false, so nothing is reported.
				Boolean result2 = Boolean.parseBoolean(Str);
				
				if (result2 == true) {
					boolean found = false;
					String[] definite = m.machineSearch(play.getName());
					
					if (definite != null) {
						found = true;
					}
					
					if (found == true) {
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
						
						// Tags are joined with no separator, e.g. "[Overpowered Armor][Oversize
						// Stacks]".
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
					
					
						int kicks = m.getPlayerKick(play.getName());
						
						// A negative kickTimes turns kicking off. The counter is then neither read
						// for kicking nor changed.
						if (Settings.kickTimes >= 0) {
							// With kickTimes 2, flagged portal uses move the count 0, 1, 2, and
							// the next one kicks and resets it to 0. With kickTimes 0, every
							// flagged use kicks.
							if (kicks >= Settings.kickTimes) {
								play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");								
								m.setPlayerKick(play.getName(), 0);
							}
							else if (kicks < Settings.kickTimes) {
								// Stores kicks + 1. The local value is not used after this.
								m.setPlayerKick(play.getName(), kicks+=1);
							}
						}
						
						// When addPlayer returns true, nothing is appended or saved, but the
						// broadcast and kick above have already happened.
						if (m.addPlayer(play.getName())) { return; }
						// Entry format is "name | tags |0", e.g. "Steve | [Overpowered Potions]
						// |0".
						Settings.logs.add(play.getName() + " | " + temp + " |" + "0");
						
						// sort and save config
						Settings.logs = m.sortAlphabet(Settings.logs);
						
						m.getConfig().set("players", Settings.logs);
						m.saveConfig();
					}
					// player is not known to the machine search: report without counting kicks
					else {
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
						
						// Same rule as above: a true result from addPlayer skips the log and save.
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
			// A scanChance of 0 or less turns off scanning in random mode.
			if (Settings.scanChance > 0) {
				// A scan runs only when this draw is exactly 1. With scanChance 4, any other draw
				// skips it. The draw happens even when portal_ is false.
				int chance = m.randomInt(1, Settings.scanChance);
				
				if (chance == 1 && Settings.portal_ == true) {
					String[] result = scanPlayer(play);
					
					if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
						return;
					}
					
					String Str = scanPlayer(play)[0];
					Boolean result2 = Boolean.parseBoolean(Str);

					if (result2 == true) {
						boolean found = false;
						String[] definite = m.machineSearch(play.getName());
						
						if (definite != null) {
							found = true;
						}
						
						if (found == true) {
							String temp = "";
							
							// Random mode prints no separator lines around the warning.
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
							
							// In this branch the kick is handled before the tags are built. A
							// kicked player still gets a log entry below.
							int kicks = m.getPlayerKick(play.getName());
							
							if (Settings.kickTimes >= 0) {
								if (kicks >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");								
									m.setPlayerKick(play.getName(), 0);
								}
								else if (kicks < Settings.kickTimes) {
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
							
							// A true result from addPlayer ends the handler before the log is
							// appended and the config saved.
							if (m.addPlayer(play.getName())) { return; }
							Settings.logs.add(play.getName() + " | " + temp + " |" + "0");
							
							// sort and save config
							Settings.logs = m.sortAlphabet(Settings.logs);
							
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
						}
						
						// player is not known to the machine search: report without counting kicks
						else {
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
}
