package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

/**
 * Listens for teleports and scans the player's items, either on every teleport or, when random
 * scanning is on, only on a random share of them. Both modes also need teleport scanning switched
 * on.
 */
public class Tracker implements Listener{

	private Main m;
	
	/**
	 * Scans a player after a teleport and reports or logs any flagged items.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onTP(PlayerTeleportEvent e){
		// HIGHEST priority runs after lower priorities. ignoreCancelled is not set, so teleports
		// cancelled by other listeners still reach this handler.
		Player play = e.getPlayer();
		
		
		//scan on every teleport unless random scanning is on
		if(!Settings.random){
			//teleport scanning
		if(Settings.teleport_){
			// Slot 0 of the scan result holds "admin" or a boolean string. Slots 1 to 4 hold
			// armor, enchantment, potion and stack findings, in the order of the labels below. A
			// slot that is null or empty means nothing was found in that category.
			String[] result = scanPlayer(play);
			
				
			// Players whose scan returns "admin" are skipped entirely: no announcement, no kick,
			// no log entry.
			if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
				//get if the player has bad stuff
				String flag = scanPlayer(play)[0];
				// parseBoolean yields true only for "true", in any case. Any other text counts as
				// not flagged.
				boolean flagged = Boolean.parseBoolean(flag);
				
				//part 2 - if they have bad stuff
				if(flagged == true){
					
					//search the log file for any matches of their name
					boolean found = false;
					// A null result means the name is not in the log yet. Only players already
					// logged go through kick counting.
					String[] machineResult = m.machineSearch(play.getName());
					if(machineResult != null){
						found = true;
					}
					
					//part 3 - check to see if they are a repeat offender
					if(found == true){
						
						// Collects one bracketed label per non-empty category, in the fixed order
						// armor, enchantments, potions, stacks.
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
						
						
						//part 5 - should we kick
						int kickCount = m.getPlayerKick(play.getName());
						
						// A negative kickTimes turns kicking off. Otherwise each flagged scan
						// raises the count until it reaches kickTimes, then the player is kicked
						// and the count resets to 0. With kickTimes 2, the third flagged scan
						// kicks. With kickTimes 0, every flagged scan kicks.
						if(Settings.kickTimes >= 0){
							if(kickCount >= Settings.kickTimes){
								
								play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
								
								m.setPlayerKick(play.getName(),0);
								
							} else if (kickCount < Settings.kickTimes){
								m.setPlayerKick(play.getName(),kickCount + 1);
							}
						}
						
						
						//part 6 - add the fella to the log
						if(!(m.addPlayer(play.getName()))){
							// A new line is added only when addPlayer returns false. Its format is
							// "<name> | [Overpowered Armor][Oversize Stacks] |0".
							Settings.logs.add(play.getName() + " | " + temp + " |0");
							// The list is re-sorted before it is written under "players", and the
							// config is saved right away, so the file always holds the sorted
							// list.
							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
						}
						
					} else { //cant find the player in the log file
						
						// First-time offenders are announced and logged the same way, but their
						// kick count is neither read nor changed.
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
			// A scanChance of zero or below means no teleport is ever scanned in random mode, not
			// that every teleport is.
			if(Settings.scanChance > 0 ){
				
				//random check
				int roll = m.randomInt(1, Settings.scanChance);
				
				// Only a roll of 1 triggers a scan, so a larger scanChance makes scans rarer.
				if(roll == 1){
					
					//teleport scanning
					if(Settings.teleport_){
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
										// In random mode the announcement has no border lines.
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
									
									// Same kick rule as the non-random branch: a negative
									// kickTimes disables it, and reaching kickTimes kicks the
									// player and resets the count.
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
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
									
								} else { //cant find the player in the log file
									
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
