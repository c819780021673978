package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketFillEvent;

/**
 * Listens for bucket fills and scans the player who filled. With Settings.random off every fill is
 * scanned; with it on only a sampled share of fills is.
 */
public class Tracker implements Listener{
	
	private Main m;
	
	/**
	 * HIGHEST priority runs this after handlers of lower priority. The event is never cancelled
	 * here, so the fill itself always goes ahead.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucketFill(PlayerBucketFillEvent e) {
		
		Player play = e.getPlayer();
		
		if(!Settings.random) {
			
			if(Settings.bucketfill_ == true) {
				
				// result[0] is "admin" for exempt players, otherwise whether the scan flagged the player;
				// result[1..4] hold the findings per category
				String[] result = scanPlayer(play);
				
				// Exempt players fall into this empty branch, so they are never announced, counted
				// or logged.
				if(scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					
				} else {
					String flagValue = scanPlayer(play)[0];
					// parseBoolean gives true only for "true" in any case. Any other text, null
					// included, counts as not flagged and ends the handler.
					boolean flagged = Boolean.parseBoolean(flagValue);
					
					if(flagged) {
						

						boolean foundMachine = false;
						
						// Only a non-null result enables kick counting. Without one, the player is
						// still announced and logged but never kicked.
						String[] machineResult = m.machineSearch(play.getName());
						
						if(machineResult != null) {
							foundMachine = true;
						}
						
						if(foundMachine) {
							// Collects one tag per non-empty finding slot, in a fixed order. For
							// example, armor and potion findings give "[Overpowered
							// Armor][Overpowered Potions]".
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
							int kickCount = m.getPlayerKick(play.getName());
							
							// kick once the failed-scan counter reaches the limit, otherwise count up
							if(Settings.kickTimes >= 0) {
								// With kickTimes 2 the counter goes 0 to 1, then 1 to 2, and the
								// third flagged fill kicks and resets it to 0. With kickTimes 0
								// every flagged fill kicks. A negative kickTimes skips both
								// kicking and counting.
								if(kickCount >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(play.getName(), 0);;
								} else if(kickCount < Settings.kickTimes){
									m.setPlayerKick(play.getName(), kickCount+1);
								}
							}
							// A log line is written only when addPlayer returns false. The line
							// looks like "<name> | [Oversize Stacks] |0". The list is re-sorted
							// and saved under "players" after each add, so the stored list stays
							// alphabetical.
							if(!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
			
						} else {
							// The branch without a record announces and logs the same way but
							// leaves the kick counter untouched.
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
			
			// A scanChance of zero or below turns off sampled scans entirely.
			if(Settings.scanChance > 0) {
				
				// Only a roll of 1 leads to a scan, so a larger scanChance makes scans rarer.
				// bucketfill_ is checked only after the roll succeeds.
				int roll = m.randomInt(1, Settings.scanChance);
				
				if(roll == 1) {
					
					if(Settings.bucketfill_ == true) {
						
						String[] result = scanPlayer(play);
						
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
								
								if(foundMachine) {
									String temp = "";
									// The sampled path sends the same warning without the
									// separator bars.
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
			
									int kickCount = m.getPlayerKick(play.getName());
									
									if(Settings.kickTimes >= 0) {
										if(kickCount >= Settings.kickTimes) {
											play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(play.getName(), 0);;
										} else if(kickCount < Settings.kickTimes){
											m.setPlayerKick(play.getName(), kickCount+1);
										}
									}
									// The tags depend only on result, so building them after a
									// possible kick still logs the same findings.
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
									if(!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
					
								} else {
									// As in the every-fill path, a player without a record is
									// announced and logged but never counted toward a kick.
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
	
}
