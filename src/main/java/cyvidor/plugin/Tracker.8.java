package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;

/**
 * Listens for bucket emptying and uses it as the trigger to scan the player, then announce, count
 * kicks and log any findings.
 */
public class Tracker implements Listener {

	private Main m;

	/**
	 * HIGHEST runs after lower-priority listeners. Without ignoreCancelled it also runs for events
	 * another plugin already cancelled.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBucketEmpty(PlayerBucketEmptyEvent e) {
		Player play = e.getPlayer();
		if (!Settings.random) {
			if (Settings.bucketfill_) {
				// Index 0 is a status: "admin" skips everything, otherwise it is parsed as a
				// boolean. Indices 1 to 4 are armor, enchantment, potion and stack findings, where
				// null or "" means nothing was found.
				String result[] = scanPlayer(play);
				if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					// admins are exempt from the scan
				} else {
					String flag = scanPlayer(play)[0];
					// parseBoolean is true only for "true" in any case, so any other status counts
					// as not flagged.
					boolean b = Boolean.parseBoolean(flag);
					if (b) {
						boolean machine = false;
						// Only a non-null result from machineSearch sends the player through kick
						// counting. Otherwise the player is only announced and logged.
						String[] mobject = m.machineSearch(play.getName());
						if (mobject != null) {
							machine = true;
						}
						if (machine) {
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

							// Tags are appended in fixed order with no separator. Armor plus
							// potions gives "[Overpowered Armor][Overpowered Potions]".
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

							// A negative kickTimes turns kicking off. Otherwise the count rises
							// once per flagged scan until it reaches kickTimes, then the player is
							// kicked and it resets. With kickTimes 2 the counts go 0, 1, 2 and the
							// third flagged scan kicks. With 0, every flagged scan kicks.
							int n = m.getPlayerKick(play.getName());
							if (Settings.kickTimes >= 0) {
								if (n >= Settings.kickTimes) {
									play.kickPlayer(ChatColor.GRAY
											+ "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY
											+ "] " + ChatColor.RED
											+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); // kick player for cheating too many times based off of config
									// Resetting after the kick starts the next cycle from zero, so
									// a rejoining player gets kickTimes more scans before the next
									// kick.
									m.setPlayerKick(play.getName(), 0); // set num back to 0
								} else if (n < Settings.kickTimes) {
									m.setPlayerKick(play.getName(), n + 1);
								} // end kick check
							} // end player num check

							// A true result means the name is already logged, so an existing entry
							// is not rewritten with the new tags.
							if (m.addPlayer(play.getName())) {
								// has player
							} else { // if player not in logs
								// The entry reads "name | tags |0".
								Settings.logs.add(play.getName() + " | " + temp + " |0"); // add the player to logs
								// sortAlphabet returns the list that is kept. It must be assigned
								// back before set so the saved "players" list is sorted.
								Settings.logs = m.sortAlphabet(Settings.logs); // sort the logs in alphabetical order
								m.getConfig().set("players", Settings.logs); // set the log
								// Saving writes each new entry to disk at once, so it survives a
								// restart.
								m.saveConfig(); // save config for logs
							} // end add player
						} else {
							// This branch skips kick counting but announces and logs exactly like
							// the branch above.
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
				// Only a roll of 1 continues. A scanChance of 0 or less disables scanning entirely
				// in random mode.
				int r = m.randomInt(1, Settings.scanChance);
				if (r == 1) {
					if (Settings.bucketfill_) {
						String result[] = scanPlayer(play);
						if (scanPlayer(play)[0].equalsIgnoreCase("admin")) {
							// admins are exempt from the scan
						} else {
							String flag = scanPlayer(play)[0];
							boolean b = Boolean.parseBoolean(flag);
							if (b) {
								boolean machine = false;
								String[] mobject = m.machineSearch(play.getName());
								if (mobject != null) {
									machine = true;
								}
								if (machine) {
									String temp = "";
									if (Settings.announceToServer) {
										// Unlike the non-random branch, this alert has no divider
										// lines around it.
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

									int n = m.getPlayerKick(play.getName());
									if (Settings.kickTimes >= 0) {
										if (n >= Settings.kickTimes) {
											play.kickPlayer(ChatColor.GRAY
													+ "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY
													+ "] " + ChatColor.RED
													+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); // kick player for cheating too many times based off of config
											m.setPlayerKick(play.getName(), 0); // set num back to 0
										} else if (n < Settings.kickTimes) {
											m.setPlayerKick(play.getName(), n + 1);
										} // end kick check
									} // end player num check

									// Kick counting happens before tags are built here, but since
									// temp is only used for the log the result is the same.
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

									if (m.addPlayer(play.getName())) {
										// has player
									} else { // if player not in logs
										Settings.logs.add(play.getName() + " | " + temp + " |0"); // add the player to logs
										Settings.logs = m.sortAlphabet(Settings.logs); // sort the logs in alphabetical order
										m.getConfig().set("players", Settings.logs);
										m.saveConfig(); // save config for logs
									}
								} else {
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

}
