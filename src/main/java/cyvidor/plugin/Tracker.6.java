package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

/**
 * Listens for bow shots and uses them as the moment to scan a player, then announces, counts kicks
 * and logs what the scan found.
 */
public class Tracker implements Listener {
	private Main m;

	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityShootBow(EntityShootBowEvent e) {
		// Only players are scanned. Bow shots by other entities are ignored.
		if (e.getEntity() instanceof Player) {
			Player play = (Player) e.getEntity();
			// With random off, every shot is scanned. With it on, only a rolled share of shots is
			// scanned.
			if (!Settings.random) {
				if (Settings.shootbow_) {
				// Index 0 holds "admin" or a boolean string. Indexes 1 to 4 hold the armor,
				// enchantment, potion and stack findings, where null or "" means nothing was
				// found.
				String result[] = scanPlayer(play);
				if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
					String flag = scanPlayer(play)[0];
					// parseBoolean gives false for anything but a case-insensitive "true", so an
					// unexpected value counts as not flagged.
					boolean flagged = Boolean.parseBoolean(flag);
					if (flagged) {
							boolean found = false;
							String op1[] = m.machineSearch(play.getName());
							if (op1 != null) {
								found = true;
							}
							// Both branches announce and log the same way. Only this branch counts
							// toward a kick.
							if (found) {
								String temp = "";
								if (Settings.announceToServer) {
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn);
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
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
								// Labels are joined with no separator, for example armor plus
								// potions gives "[Overpowered Armor][Overpowered Potions]".
								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Armor]";
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Enchantments]";
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Potions]";
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
									temp = temp + "[Oversize Stacks]";
								}
								int CEentityhit_ = m.getPlayerKick(play.getName());
								// A negative kickTimes turns off kicking and counting. With
								// kickTimes 2, the counter goes 0, then 1, then 2, and the next
								// flagged shot kicks and resets it to 0. With kickTimes 0, every
								// flagged shot kicks.
								if (Settings.kickTimes >= 0) {
									if (CEentityhit_ >= Settings.kickTimes) {
										play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "
												+ ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
										m.setPlayerKick(play.getName(), 0);
									} else if (CEentityhit_ < Settings.kickTimes) {
										m.setPlayerKick(play.getName(), CEentityhit_ + 1);
									}
								}
								// A log line is added only when addPlayer returns false. It has
								// the form "name | labels |0". The list is re-sorted and written
								// under "players" so it survives a restart.
								if (!m.addPlayer(play.getName())) {
									Settings.logs.add(play.getName() + " | " + temp + " |0");
									Settings.logs = m.sortAlphabet(Settings.logs);
									m.getConfig().set("players", Settings.logs);
									m.saveConfig();
								}
							} else {
								String temp = "";
								if (Settings.announceToServer) {
									broadcast(ChatColor.DARK_AQUA + "====================================================");
									String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
									broadcast(warn);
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
									broadcast(ChatColor.DARK_AQUA + "====================================================");
								}
								if (result[1] != null && !result[1].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Armor]";
								}
								if (result[2] != null && !result[2].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Enchantments]";
								}
								if (result[3] != null && !result[3].equalsIgnoreCase("")) {
									temp = temp + "[Overpowered Potions]";
								}
								if (result[4] != null && !result[4].equalsIgnoreCase("")) {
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
				// A scanChance of zero or less means no shot is ever scanned while random mode is
				// on.
				if (Settings.scanChance > 0) {
					// scan only on a 1-in-scanChance roll
					int roll = m.randomInt(1, Settings.scanChance);
						if (roll == 1) {
							if (Settings.shootbow_) {
							String result[] = scanPlayer(play);
							if (!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
								String flag = scanPlayer(play)[0];
								boolean flagged = Boolean.parseBoolean(flag);
								if (flagged) {
									boolean found = false;
									String op1[] = m.machineSearch(play.getName());
									if (op1 != null) {
										found = true;
									}
									if (found) {
										String temp = "";
										if (Settings.announceToServer) {
											// Unlike the every-shot path, random mode announces
											// without the divider lines.
											String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
											broadcast(warn);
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
										// Here the kick check runs after the announcement and
										// before the labels are built. It has the same limits as
										// the every-shot path.
										int CEentityhit_ = m.getPlayerKick(play.getName());
										if (Settings.kickTimes >= 0) {
											if (CEentityhit_ >= Settings.kickTimes) {
												play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "
														+ ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
												m.setPlayerKick(play.getName(), 0);
											} else if (CEentityhit_ < Settings.kickTimes) {
												m.setPlayerKick(play.getName(), CEentityhit_ + 1);
											}
										}
										if (result[1] != null && !result[1].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Armor]";
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Enchantments]";
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Potions]";
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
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
											String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
											broadcast(warn);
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
											temp = temp + "[Overpowered Armor]";
										}
										if (result[2] != null && !result[2].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Enchantments]";
										}
										if (result[3] != null && !result[3].equalsIgnoreCase("")) {
											temp = temp + "[Overpowered Potions]";
										}
										if (result[4] != null && !result[4].equalsIgnoreCase("")) {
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
}
