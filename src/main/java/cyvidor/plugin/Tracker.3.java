package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Listens for players hitting non-player entities and, when enabled in Settings, scans the
 * attacker, announces the findings and records the attacker in the "players" config list.
 */
public class Tracker implements Listener
{
	private Main m;
		/**
		 * HIGHEST priority makes this handler run after lower-priority handlers for the same hit.
		 */
		@EventHandler(priority = EventPriority.HIGHEST)
		public void onEntityDamage(EntityDamageByEntityEvent e)
		{
			// Only a player hitting a non-player entity triggers a scan; player-versus-player hits
			// never do.
			if (e.getDamager() instanceof Player && !(e.getEntity() instanceof Player)) 
			{
				Player p = (Player) e.getDamager();
				// When Settings.random is false, every qualifying hit is scanned; otherwise a roll
				// decides below.
				if (!Settings.random) 
				{
					if (Settings.entityhit_ == true) 
					{
						// Slot 0 of the result is a status, and slots 1 to 4 hold finding texts,
						// where null or "" means nothing was found.
						String[] results = scanPlayer(p);
						// An "admin" status skips everything below, so such players are never
						// announced, kicked or logged.
						if(!scanPlayer(p)[0].equalsIgnoreCase("admin"))
						{
							String add = scanPlayer(p)[0];
							// Boolean.parseBoolean gives true only for "true" in any case, so any
							// other status ends handling here.
							boolean added = Boolean.parseBoolean(add);
							if (added == true) 
							{
								boolean machine = false;
								// Only a non-null result from machineSearch matters; its contents
								// are not read. Only that branch applies the kick counter.
								String[] allow = m.machineSearch(p.getName());
								if(allow != null)
								{
									machine = true;
								}
								if(machine)
								{
									String p1 = "";
									if (Settings.announceToServer) 
									{
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
										String r = ChatColor.DARK_RED
												+ "[CyviDor Warning] "
												+ ChatColor.RED
												+ p.getDisplayName()
												+ ChatColor.AQUA
												+ " Has the following: ";
										broadcast(r);															
										// Each non-empty finding is broadcast on its own line
										// between the warning header and the alert line.
										if (results[1] != null
											&& !results[1]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[1]);
										}
										if (results[2] != null
											&& !results[2]
													.equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[2]);
										}
										if (results[3] != null
											&& !results[3]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[3]);
										}
										if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[4]);
										}
										broadcast(ChatColor.RED
												+ "CHEATER ALERT!!!");
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
									}
									// The tags are built whether or not announcing is on, because
									// the log entry needs them. For example, findings in slots 1
									// and 4 give "[Overpowered Armor][Oversize Stacks]".
									if (results[1] != null
											&& !results[1]
													.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Overpowered Armor]";
									}
									if (results[2] != null
											&& !results[2]
													.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Overpowered Enchantments]";
									}
									if (results[3] != null
											&& !results[3]
													.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Overpowered Potions]";
									}
									if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Oversize Stacks]";
									}
									/*
									 * Kick Feature
									 */
									int times = m.getPlayerKick(p.getName());
									// A negative kickTimes turns kicking off, while the scan,
									// announcement and log still happen.
									if (Settings.kickTimes >= 0) 
									{
										// The counter only counts flagged hits. With kickTimes 2,
										// stored counts 0 and 1 are raised, and the third flagged
										// hit kicks and resets the count to 0. With kickTimes 0,
										// every flagged hit kicks.
										if (times >= Settings.kickTimes) 
										{
											p.kickPlayer(ChatColor.GRAY
													+ "["
													+ ChatColor.RED
													+ "CyviDor"
													+ ChatColor.GRAY
													+ "] "
													+ ChatColor.RED
													+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(p.getName(), 0);
										} 
										else if (times < Settings.kickTimes) 
										{
											m.setPlayerKick(p.getName(),
													times + 1);
										}
									}
									// An entry is written only when addPlayer returns false.
									if (m.addPlayer(p.getName()) == false)
									{
										// The entry has the form "<name> | <tags> |0". The list is
										// re-sorted and written to "players" before saving, so the
										// saved config matches Settings.logs.
										Settings.logs.add(p.getName()
												+ " | " + p1 + " |0");
										Settings.logs = m
												.sortAlphabet(Settings.logs);
										m.getConfig().set("players",
												Settings.logs);
										m.saveConfig();
									}
								}
								else
								{
									String p1 = "";
									if (Settings.announceToServer) 
									{
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
										String r = ChatColor.DARK_RED
												+ "[CyviDor Warning] "
												+ ChatColor.RED
												+ p.getDisplayName()
												+ ChatColor.AQUA
												+ " Has the following: ";
										broadcast(r);
										if (results[1] != null
											&& !results[1]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[1]);
										}
										if (results[2] != null
											&& !results[2]
													.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[2]);
										}
										if (results[3] != null
											&& !results[3]
													.equalsIgnoreCase(""))
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[3]);
										}
										if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
										{
											broadcast(ChatColor.LIGHT_PURPLE
													+ results[4]);
										}
										broadcast(ChatColor.RED
												+ "CHEATER ALERT!!!");
										broadcast(ChatColor.DARK_AQUA
												+ "====================================================");
									}
									if (results[1] != null
											&& !results[1]
												.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Overpowered Armor]";
									}
									if (results[2] != null
											&& !results[2]
												.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Overpowered Enchantments]";
									}
									if (results[3] != null
											&& !results[3]
												.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Overpowered Potions]";
									}
									if (results[4] != null
											&& !results[4]
												.equalsIgnoreCase("")) 
									{
										p1 = p1 + "[Oversize Stacks]";
									}
									if (m.addPlayer(p.getName()) == false)
									{
										Settings.logs.add(p.getName()
												+ " | " + p1 + " |0");
										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players",
												Settings.logs);
										m.saveConfig();
									}
								}
							}
						}
					}
				}
				else 
				{	
					// In random mode a scanChance of zero or less means no hit is ever scanned.
					if (Settings.scanChance > 0)
					{
						// A scan happens only when the roll returns 1, so a larger scanChance
						// makes scans rarer.
						int number = m.randomInt(1, Settings.scanChance);
						// entityhit_ is checked only after the roll, so the roll happens even when
						// entity-hit scanning is off.
						if (number == 1 && Settings.entityhit_ == true)
						{
							String[] results = scanPlayer(p);
							if(!scanPlayer(p)[0].equalsIgnoreCase("admin"))
							{
								String add = scanPlayer(p)[0];
								boolean added = Boolean.parseBoolean(add);
								if (added == true) 
								{
									boolean machine = false;
									String[] allow = m.machineSearch(p.getName());
									if(allow != null)
									{
										machine = true;
									}
									if(machine)
									{
										String p1 = "";
										if (Settings.announceToServer) 
										{
											// In random mode the announcement has no divider lines
											// around it.
											String r = ChatColor.DARK_RED
											+ "[CyviDor Warning] "
											+ ChatColor.RED
											+ p.getDisplayName()
											+ ChatColor.AQUA
											+ " Has the following: ";
											broadcast(r);
											if (results[1] != null
												&& !results[1]
														.equalsIgnoreCase("")) 
											{
													broadcast(ChatColor.LIGHT_PURPLE
														+ results[1]);
											}
											if (results[2] != null
												&& !results[2]
														.equalsIgnoreCase(""))
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[2]);
											}
											if (results[3] != null
												&& !results[3]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[3]);
											}
											if (results[4] != null
												&& !results[4]
													.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[4]);
											}
											broadcast(ChatColor.RED
													+ "CHEATER ALERT!!!");
										}
										/*
										 * Kick Feature
										 */
										int times = m
												.getPlayerKick(p.getName());
										// This applies the same kick counter rules as the
										// non-random branch: negative turns kicking off, reaching
										// kickTimes kicks and resets the count, and a lower count
										// is raised by one.
										if (Settings.kickTimes >= 0)
										{
											if (times >= Settings.kickTimes)
											{
												p.kickPlayer(ChatColor.GRAY
														+ "["
														+ ChatColor.RED
														+ "CyviDor"
														+ ChatColor.GRAY
														+ "] "
														+ ChatColor.RED
														+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
												m.setPlayerKick(
														p.getName(),
														0);
											} 
											else if (times < Settings.kickTimes) 
											{
												m.setPlayerKick(p.getName(),
														times + 1);
											}
										}
										if (results[1] != null
											&& !results[1]
														.equalsIgnoreCase("")) 
										{
											p1 = p1 + "[Overpowered Armor]";
										}
										if (results[2] != null
											&& !results[2]
														.equalsIgnoreCase(""))
										{
											p1 = p1 + "[Overpowered Enchantments]";
										}
										if (results[3] != null
											&& !results[3]
														.equalsIgnoreCase(""))
										{
											p1 = p1 + "[Overpowered Potions]";
										}
										if (results[4] != null
											&& !results[4]
														.equalsIgnoreCase(""))
										{
											p1 = p1 + "[Oversize Stacks]";
										}

										if (m.addPlayer(p.getName()) == false) 
										{
											Settings.logs.add(p.getName()
													+ " | " + p1 + " |0");
											Settings.logs = m
													.sortAlphabet(Settings.logs);
											m.getConfig().set("players",
														Settings.logs);
											m.saveConfig();
										}
									}
									else
									{
										String p1 = "";
										if (Settings.announceToServer) 
										{
											String r = ChatColor.DARK_RED
											+ "[CyviDor Warning] "
											+ ChatColor.RED
											+ p.getDisplayName()
											+ ChatColor.AQUA
											+ " Has the following: ";
											broadcast(r);
											if (results[1] != null
												&& !results[1]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[1]);
											}
											if (results[2] != null
												&& !results[2]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[2]);
											}
											if (results[3] != null
												&& !results[3]
														.equalsIgnoreCase(""))
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[3]);
											}
											if (results[4] != null
												&& !results[4]
														.equalsIgnoreCase("")) 
											{
												broadcast(ChatColor.LIGHT_PURPLE
														+ results[4]);
											}
											broadcast(ChatColor.RED
													+ "CHEATER ALERT!!!");
										}
										if (results[1] != null
											&& !results[1]
														.equalsIgnoreCase("")) 
										{
											p1 = p1 + "[Overpowered Armor]";
										}
										if (results[2] != null
											&& !results[2]
														.equalsIgnoreCase("")) 
										{
											p1 = p1 + "[Overpowered Enchantments]";
										}
										if (results[3] != null
											&& !results[3]
														.equalsIgnoreCase(""))
										{
											p1 = p1 + "[Overpowered Potions]";
										}
										if (results[4] != null
											&& !results[4]
														.equalsIgnoreCase("")) 
										{
											p1 = p1 + "[Oversize Stacks]";
										}
										if (m.addPlayer(p.getName()) == false)
										{
											Settings.logs.add(p.getName()
													+ " | " + p1 + " |0");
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
