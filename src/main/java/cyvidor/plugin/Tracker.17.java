package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;

/**
 * Listens for fishing events and uses each catch as a moment to scan the player. Flagged players
 * are announced, may be kicked, and are logged to the "players" config list.
 */
public class Tracker implements Listener {

	private Main m;

	/**
	 * HIGHEST makes this handler run after the lower-priority handlers for the same event.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onFish(PlayerFishEvent event) {

		Player play = event.getPlayer();
		// With random off, every fishing event is scanned while fishing_ is on. With it on, only
		// some events are scanned, decided by a roll.
		if (!Settings.random) {
			if (Settings.fishing_) {
				// Slot 0 holds "admin" or a boolean string. Slots 1 to 4 hold findings for armor,
				// enchantments, potions and stack size, and null or empty means nothing found
				// there.
				String[] scan = scanPlayer(play);
				// An "admin" result in slot 0 exempts the player from every step below.
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String flag = scanPlayer(play)[0];
					// Only "true" in any case counts as flagged; any other text leaves the player
					// alone.
					boolean flagged = Boolean.parseBoolean(flag);

					if (flagged) {
						boolean found = false;
						String[] machineResult = m.machineSearch((play
								.getName()));
						if (machineResult != null) {
							found = true;
						}

						// only players known to machineSearch count towards a kick
						if (found) {
							// Collects one tag per non-empty finding, e.g. armor and potions give
							// "[Overpowered Armor][Overpowered Potions]".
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

							int kicks = m.getPlayerKick(play.getName());
							// A negative kickTimes turns off both kicking and counting. With
							// kickTimes 2 the count goes 0, 1, 2, and the third flagged scan kicks
							// and resets it to 0. With kickTimes 0 every flagged scan kicks.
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

							// A log line such as "name | [Oversize Stacks] |0" is only written
							// when addPlayer returns false. The list is re-sorted and saved so the
							// config keeps alphabetical order.
							if (!m.addPlayer(play.getName())) {
								Settings.logs.add(play.getName() + " | " + temp
										+ " |0");
								Settings.logs = m
										.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						} else {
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
			// A scanChance of zero or less turns off random-mode scanning entirely.
			if (Settings.scanChance > 0) {
				// Only a roll of 1 triggers a scan, so a larger scanChance makes scans rarer.
				int roll = m.randomInt(1, Settings.scanChance);
				// fishing_ still gates scanning in random mode.
				if (roll == 1 && Settings.fishing_) {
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

								// Random-mode announcements leave out the divider lines that the
								// non-random branch prints.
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
}
