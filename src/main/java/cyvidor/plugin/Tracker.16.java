package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEditBookEvent;

/**
 * Listens for book edits. When the scan flags the player, it announces the findings, counts toward
 * a kick and records a log entry in the config.
 */
public class Tracker implements Listener {

	private Main m;

	/* Event Handlers */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEdit(PlayerEditBookEvent e)// When players write books
	{
		boolean found = false;
		Player play = e.getPlayer();
		// With random off, every edit is scanned. With it on, only edits that win the roll in the
		// else branch are scanned. Both modes also need bookwrite_ set.
		if (!Settings.random) {
			if (Settings.bookwrite_) {

				String[] result = scanPlayer(play);

				// Field 0 of the scan is either "admin" or a boolean string. "admin" skips the
				// player entirely. Boolean.parseBoolean treats anything but "true" (in any case)
				// as false, so an unexpected value means not flagged. Fields 1 to 4 hold the
				// finding texts, and null or empty means none of that kind.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String firstField = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(firstField);
					if (flagged) {
						found = false;
						// Only a non-null machineSearch result leads to the branch that counts
						// kicks. Otherwise the player is announced and logged but never kicked.
						String[] machineResult = m.machineSearch(play.getName());
						if (machineResult != null) {
							found = true;
						}
						if (found) {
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
							

							// Tags are built whether or not the announcement ran, so the log entry
							// always names the kinds of finding.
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
							
							int kickCount = m.getPlayerKick(play.getName());
							// A negative kickTimes turns kicking off. Otherwise the count rises by
							// one per flagged edit until it reaches kickTimes; then the player is
							// kicked and the count resets to 0. With kickTimes 2 the counts go 0,
							// 1, 2, and the third flagged edit kicks. With 0, every flagged edit
							// kicks.
							if(Settings.kickTimes >= 0) {
								if(kickCount >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
									m.setPlayerKick(play.getName(), 0);
								} else if(kickCount < Settings.kickTimes) {
									m.setPlayerKick(play.getName(), kickCount + 1);
								}
							}
							// A log line is added only when addPlayer returns false. For a player
							// with armor and stack findings it reads "<name> | [Overpowered
							// Armor][Oversize Stacks] |0".
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp
										+ " |0");
								// The list is sorted before it is stored under "players" and
								// saved, so the config holds it in the order sortAlphabet gives.
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}

						} else {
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
			// A scanChance of 0 or less never scans in random mode. Otherwise only a roll of 1
			// leads to a scan.
			if (Settings.scanChance > 0) {
				int r = m.randomInt(1, Settings.scanChance);
				if (r == 1) {
					if (Settings.bookwrite_) {

						String[] result = scanPlayer(play);

						if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							String firstField = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(firstField);
							if (flagged) {
								found = false;
								String[] machineResult = m.machineSearch(play.getName());
								if (machineResult != null) {
									found = true;
								}
								if (found) {
									String temp = "";
									// Random mode sends the warning without the separator lines
									// that the other mode prints around it.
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
									// Same kick counting as in the non-random branch, done here
									// before the tags are built. The order does not change the
									// result.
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

}
