package cyvidor.plugin;

import cyvidor.util.Settings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Tracker implements Listener
{
	private Main m;

	/**
	 * Sends the message to every online player.
	 */
	static void broadcast(String message)
	{
		Bukkit.broadcastMessage(message);
	}
	/**
	 * HIGHEST runs after most other listeners. Cancelled breaks are not filtered out, so the scan
	 * still runs for them.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event)
	{
		Player player = event.getPlayer();
		// When random is off, every block break is scanned. When it is on, a break is scanned only
		// when a random draw comes up as 1.
		if(!Settings.random)
		{
		if(Settings.blockbreak_)
		{
			// Slots 1 to 4 hold armor, enchantment, potion and stack findings. A null or empty
			// slot counts as nothing found.
			String[] result = scanPlayer(player);
				// Slot 0 must never be null, since equalsIgnoreCase is called on it. An "admin"
				// value skips the player entirely.
				if(!scanPlayer(player)[0].equalsIgnoreCase("admin"))
				{
					String solve = scanPlayer(player)[0];
					// parseBoolean is true only for "true" in any case. Any other value in slot 0
					// ends handling without an announcement or log entry.
					boolean temp3 = Boolean.parseBoolean(solve);
					if(temp3)
					{
						boolean in = false;
						// Only players for whom machineSearch returns non-null go through kick
						// counting. The else branch announces and logs but never kicks.
						String[] temp2 = m.machineSearch(player.getName());
						if(temp2 != null)
						{
							in = true;
						}
						if(in)
						{
							String amperfy = "";
							if(Settings.announceToServer)
							{
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String areWarning = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
							broadcast(areWarning);
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[1]);
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[2]);
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[3]);
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[4]);
							}
							broadcast(ChatColor.RED+"CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							// The tags are always appended in the order armor, enchantments,
							// potions, stacks. This holds whether or not the server was told.
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Overpowered Armor]";
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Overpowered Enchantments]";
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Overpowered Potions]";
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Oversize Stacks]";
							}
							//This is where we kick our players if they are going to be kicked
							int times = m.getPlayerKick(player.getName());
							// A negative kickTimes turns kicking off, but the entry is still
							// logged below. With kickTimes 2, flags one and two raise the count to
							// 1 and 2. The third flag finds 2 >= 2, kicks the player and resets
							// the count to 0. With kickTimes 0, every flag kicks.
							if(Settings.kickTimes >= 0)
							{
							if(times >= Settings.kickTimes)
							{
								player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "+ChatColor.RED+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
								// The count resets to 0 on a kick, so a returning player needs
								// kickTimes more flags before the next kick.
								m.setPlayerKick(player.getName(), 0);
							}else if(times < Settings.kickTimes){
								m.setPlayerKick(player.getName(),times +1);
							}
							}
							if(!m.addPlayer(player.getName()))
							{
							// The entry looks like "Steve | [Overpowered Armor][Oversize Stacks]
							// |0", with no space before the 0. The tags part is empty if no slot
							// had a finding.
							Settings.logs.add(player.getName() + " | " + amperfy + " |" + 0);

							// The list is re-sorted before it is written to the "players" key and
							// saved, so the config file stays in order.
							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
							}
						}else{
							String amperfy = "";
							if(Settings.announceToServer)
							{
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							String areWarning = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
							broadcast(areWarning);
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[1]);
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[2]);
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[3]);
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[4]);
							}
							broadcast(ChatColor.RED+"CHEATER ALERT!!!");
							broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							if(result[1] != null && !result[1].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Overpowered Armor]";
							}
							if(result[2] != null && !result[2].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Overpowered Enchantments]";
							}
							if(result[3] != null && !result[3].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Overpowered Potions]";
							}
							if(result[4] != null && !result[4].equalsIgnoreCase(""))
							{
								amperfy = amperfy + "[Oversize Stacks]";
							}
							if(!m.addPlayer(player.getName()))
							{
							Settings.logs.add(player.getName() + " | " + amperfy + " |" + 0);

							Settings.logs = m.sortAlphabet(Settings.logs);
							m.getConfig().set("players", Settings.logs);
							m.saveConfig();
							}
						}
					}
				}
			}
		}else{
			// A scanChance of zero or below means no break is ever scanned in random mode.
			if(Settings.scanChance > 0)
			{
				int temp = m.randomInt(1, Settings.scanChance);
				// Only a draw of exactly 1 leads to a scan. Larger scanChance values make scans
				// rarer.
				if(temp == 1)
				{
					if(Settings.blockbreak_)
					{
						String[] result = scanPlayer(player);
							if(!scanPlayer(player)[0].equalsIgnoreCase("admin"))
							{
								String solve = scanPlayer(player)[0];
								boolean temp3 = Boolean.parseBoolean(solve);
								if(temp3)
								{
									boolean in = false;
									String[] temp2 = m.machineSearch(player.getName());
									if(temp2 != null)
									{
										in = true;
									}
									if(in)
									{
										String amperfy = "";
										if(Settings.announceToServer)
										{
										// Unlike the non-random path, random-mode announcements
										// have no separator lines.
										String areWarning = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
										broadcast(areWarning);
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[1]);
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[2]);
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[3]);
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[4]);
										}
										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
										}
										//This is where we kick our players if they are going to be kicked
										int times = m.getPlayerKick(player.getName());
										if(Settings.kickTimes >= 0 )
										{
										if(times >= Settings.kickTimes)
										{
											player.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] "+ChatColor.RED+ "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
											m.setPlayerKick(player.getName(), 0);
										}else if(times < Settings.kickTimes){
											m.setPlayerKick(player.getName(),times +1);
										}
										}
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Overpowered Armor]";
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Overpowered Enchantments]";
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Overpowered Potions]";
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Oversize Stacks]";
										}

										if(!m.addPlayer(player.getName()))
										{
										Settings.logs.add(player.getName() + " | " + amperfy + " |" + 0);

										Settings.logs = m.sortAlphabet(Settings.logs);
										m.getConfig().set("players", Settings.logs);
										m.saveConfig();
										}
									}else{
										String amperfy = "";
										if(Settings.announceToServer)
										{
										String areWarning = ChatColor.DARK_RED+"[CyviDor Warning] "+ChatColor.RED+player.getDisplayName()+ChatColor.AQUA+" Has the following: ";
										broadcast(areWarning);
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[1]);
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[2]);
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[3]);
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											broadcast(org.bukkit.ChatColor.LIGHT_PURPLE + result[4]);
										}
										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
										}
										if(result[1] != null && !result[1].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Overpowered Armor]";
										}
										if(result[2] != null && !result[2].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Overpowered Enchantments]";
										}
										if(result[3] != null && !result[3].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Overpowered Potions]";
										}
										if(result[4] != null && !result[4].equalsIgnoreCase(""))
										{
											amperfy = amperfy + "[Oversize Stacks]";
										}
										if(!m.addPlayer(player.getName()))
										{
										Settings.logs.add(player.getName() + " | " + amperfy + " |" + 0);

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
