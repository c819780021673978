package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;

/**
 * Listener that scans a player when one of their items breaks and, if the scan flags them, can
 * announce the findings, count toward a kick and record a log entry.
 */
public class Tracker implements Listener {
	
	private Main m;
	
	public void onBreak(PlayerItemBreakEvent event) {
		Player play = event.getPlayer();
		// With random scanning off, every item break is scanned; with it on, only breaks that win
		// the roll below are scanned.
		if(!Settings.random) {
			if(Settings.itembreak_) {
				String[] result;
				result = scanPlayer(play);
				// An "admin" result in slot 0 skips all checks and actions; the comparison ignores
				// case.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String value = scanPlayer(play)[0];
					// Anything other than "true" (in any case) parses to false, so an unexpected
					// value counts as not flagged.
					boolean flagged = Boolean.parseBoolean(value);
					if (flagged) {	
						boolean hasMachine = false;
						String[] machineResult = m.machineSearch(play.getName());
						if (machineResult != null) {
							hasMachine = true;
						}
						// Only this branch counts toward a kick; the else branch announces and
						// logs the same way but never kicks.
						if (hasMachine) {
							String temp = "";
							// The announcement depends only on this setting; the log labels below
							// are built either way.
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
							int kicks = m.getPlayerKick(play.getName());
							// A negative kickTimes turns kicking off, so the counter is neither
							// read for a kick nor changed.
							if (Settings.kickTimes >= 0) {
								// The counter rises by one per flagged break and the kick lands
								// when it already equals kickTimes. With kickTimes 2, breaks
								// three, six, nine and so on kick; with kickTimes 0, every flagged
								// break kicks.
								if (kicks >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + 
									ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! "
											+ "Remove the modded items or potions to avoid being kicked again!");
									// Resetting to 0 after a kick starts the count again from the
									// beginning.
									m.setPlayerKick(play.getName(), 0);
								} else if(kicks < Settings.kickTimes) {
									int newKicks = kicks + 1;
									m.setPlayerKick(play.getName(), newKicks);
								}
							}
							// An entry is written only when addPlayer returns false.
							if (!m.addPlayer(play.getName())) {
								// Entry format is "name | labels |0", e.g. "Steve | [Overpowered
								// Potions] |0".
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								// The list is re-sorted after every insert so the saved "players"
								// list stays in alphabetical order.
								Settings.logs = m.sortAlphabet(Settings.logs);
								// Writing the list to the config and saving both happen here, so
								// each new entry is persisted immediately.
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						} else {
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
			// In random mode a scanChance of 0 or below disables scanning entirely.
			if(Settings.scanChance>0) {
				// scan only on a roll of 1 out of scanChance
				int roll = m.randomInt(1, Settings.scanChance);
				if (roll == 1) {
					if(Settings.itembreak_) {
						String[] result;
						result = scanPlayer(play);
						if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							String value = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(value);
							if (flagged) {
								boolean hasMachine = false;
								String[] machineResult = m.machineSearch(play.getName());
								if (machineResult != null) {
									hasMachine = true;
								}
								if (hasMachine) {
									String temp = "";
									if (Settings.announceToServer) {
										// Random-mode announcements omit the divider lines that
										// frame them in the other mode.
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
									if (!m.addPlayer(play.getName())) {
										Settings.logs.add(play.getName() + " | " + temp + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
									}
								} else {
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
