package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerShearEntityEvent;

/**
 * Listens for shearing and runs the scan on every shear, or on a random roll when Settings.random
 * is set. Both modes share the same report, kick-counter and log steps. Random mode prints no
 * divider lines around the broadcast.
 */
public class Tracker implements Listener{
			
	private Main m;
	
	//Scans a player who shears an entity and logs them if flagged
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCut(PlayerShearEntityEvent e) {
		
		Player player = e.getPlayer();
		// With random scanning off, every shear is scanned as long as Settings.shear_ is on.
		if (!Settings.random) {
			if (Settings.shear_) {
				
				String[] result = scanPlayer(player);
					
				// Slot 0 of the scan is either "admin", which skips the player entirely, or a
				// boolean string. Boolean.parseBoolean treats anything other than "true" (any
				// case) as false, so no further action is taken.
				if (!scanPlayer(player)[0].equalsIgnoreCase("admin")) {
					String temp = scanPlayer(player)[0];
					boolean active = Boolean.parseBoolean(temp);
					
					if(active) {
						boolean answer = false;
						String[] check = m.machineSearch(player.getName());
						// Only a non-null lookup result leads to the branch that updates the kick
						// counter. Otherwise the player is reported and logged but never kicked.
						if(check != null)
							answer = true;
						
						if(answer) {
							// temp still holds the slot-0 string, so it is cleared before it
							// collects the finding tags.
							temp = "";
							if(Settings.announceToServer) {
								//alert server if announcements are enabled
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String broadcast = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(broadcast);
								// Slots 1 to 4 each hold one kind of finding; a null or empty slot
								// means nothing of that kind was found.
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
							// Tags are concatenated without separators, e.g. findings in slots 1
							// and 4 give "[Overpowered Armor][Oversize Stacks]".
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
								temp += "[Overpowered Armor]";
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
								temp += "[Overpowered Enchantments]";
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
								temp += "[Overpowered Potions]";
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
								temp += "[Oversize Stacks]";
								
							//Settings to keep track of how many times users failed
							int numTimes = m.getPlayerKick(player.getName());
							// A negative kickTimes disables kicking. With kickTimes 0 the first
							// flagged scan kicks. With kickTimes 3 the counter climbs 1, 2, 3 and
							// the fourth flagged scan kicks and resets it to 0.
							if(Settings.kickTimes >= 0) {
								if(numTimes >= Settings.kickTimes) {
									//kick and reset the counter
									player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor"+ ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(player.getName(), 0);
								}else if(numTimes < Settings.kickTimes)
									m.setPlayerKick(player.getName(), (numTimes+1));
							}
									
							// A log entry is written only when addPlayer returns false. The entry
							// has the form "name | tags |0".
							if(!m.addPlayer(player.getName())) {
								Settings.logs.add(player.getName() + " | " + temp + " |0");		
								
								// The list is sorted before it replaces the "players" config entry
								// and before the save, so the stored list is always in sorted
								// order.
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
												
								m.saveConfig();
							}
								
						}else {
							// Same report and log as above, minus the kick counter.
							temp = "";
							if(Settings.announceToServer) {
								//alert server if announcements are enabled
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String broadcast = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(broadcast);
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
				// The roll only happens when scanChance is positive. A value of zero or less means
				// nothing is ever scanned in random mode.
				int rand = m.randomInt(1, Settings.scanChance);
				if(rand == 1) {
					
					if (Settings.shear_) {
			
						String[] result = scanPlayer(player);
							
						if (!scanPlayer(player)[0].equalsIgnoreCase("admin")) {
							String temp = scanPlayer(player)[0];
							boolean active = Boolean.parseBoolean(temp);
							
							if(active) {
								boolean answer = false;
								String[] check = m.machineSearch(player.getName());
								if(check != null)
									answer = true;
								
								if(answer) {
									temp = "";
									if(Settings.announceToServer) {
										//alert server if announcements are enabled
										String broadcast = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(broadcast);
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
									int numTimes = m.getPlayerKick(player.getName());
									// Same kick rule as in the non-random path: negative kickTimes
									// disables it, and reaching kickTimes kicks and resets the
									// counter to 0.
									if(Settings.kickTimes >= 0) {
										if(numTimes >= Settings.kickTimes) {
											//kick and reset the counter
											player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor"+ ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(player.getName(), 0);
										}else if(numTimes < Settings.kickTimes)
											m.setPlayerKick(player.getName(), (numTimes+1));
									}
									if(result[1] != null && !result[1].equalsIgnoreCase(""))
										temp += "[Overpowered Armor]";
									if(result[2] != null && !result[2].equalsIgnoreCase(""))
										temp += "[Overpowered Enchantments]";
									if(result[3] != null && !result[3].equalsIgnoreCase(""))
										temp += "[Overpowered Potions]";
									if(result[4] != null && !result[4].equalsIgnoreCase(""))
										temp += "[Oversize Stacks]";
											
									if(!m.addPlayer(player.getName())) {
										Settings.logs.add(player.getName() + " | " + temp + " |0");		
										
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
														
										m.saveConfig();
									}
										
								}else {
									temp = "";
									if(Settings.announceToServer) {
										//alert server if announcements are enabled
										String broadcast = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + player.getDisplayName() + ChatColor.AQUA + " Has the following: ";
										broadcast(broadcast);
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
}
