package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;

/**
 * Listener that scans a player whenever they finish eating or drinking an item, then reports,
 * counts kicks and logs the result.
 */
public class Tracker implements Listener
{
	private Main m;
	
	/**
	 * HIGHEST priority runs this after handlers at lower priorities. The scan only runs when
	 * foodeat_ is on; random picks between scanning on every consume and scanning only on a roll.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEat(PlayerItemConsumeEvent e)
	{
		Player play = e.getPlayer();
		if(!Settings.random)
		{
			if(Settings.foodeat_)
			{
				String[] result = scanPlayer(play);
				// An "admin" flag in slot 0 skips the player entirely: no broadcast, no kick count
				// and no log entry.
				if(!scanPlayer(play)[0].equalsIgnoreCase("admin"))
				{
					String flag = scanPlayer(play)[0];
					// Boolean.parseBoolean gives true only for "true" in any case, so any other
					// flag value, null included, counts as not flagged.
					boolean flagged = Boolean.parseBoolean(flag);
					if(flagged)
					{
						boolean found = false;
						String[] result1 = m.machineSearch(play.getName());
						if(result1 != null)
						{
							found = true;
						}
						// The found branch differs from the else branch only in kick counting, so
						// a player counts toward a kick only when machineSearch returns non-null.
						if(found == true)
						{
							String temp = "";
							if(Settings.announceToServer)
							{
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								// A null or empty slot adds neither a broadcast line nor a label,
								// so a flagged player with all four slots empty is announced with
								// no details.
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							// Slots 1 to 4 map in order to the four labels, concatenated with no
							// separator, e.g. "[Overpowered Armor][Oversize Stacks]".
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							int kickCount = m.getPlayerKick(play.getName());
							// A negative kickTimes turns kicking off; the counter is then neither
							// read for a kick nor changed.
							if(Settings.kickTimes >= 0)
							{
								// With kickTimes 2 the counter goes 0 to 1 to 2 and the third
								// flagged scan kicks. With 0 the first flagged scan kicks.
								if(kickCount >= Settings.kickTimes)
								{
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); 
									m.setPlayerKick(play.getName(),0); // Wipe the counter even though they are kicked in case they enter again
								}
								else if(kickCount < Settings.kickTimes)
								{
									m.setPlayerKick(play.getName(),kickCount + 1); // +1 for each event they fail on
								}
							}
							// The log entry is written only when addPlayer returns false. The list
							// is re-sorted before it is saved under "players", e.g. "Steve |
							// [Overpowered Potions] |0".
							if(!m.addPlayer(play.getName())){
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
						else
						{
							String temp = "";
							if(Settings.announceToServer)
							{
								broadcast(ChatColor.DARK_AQUA + "====================================================");
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
								broadcast(ChatColor.DARK_AQUA + "====================================================");
							}
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							if(!m.addPlayer(play.getName())){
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
		else if(Settings.scanChance > 0)
		{
			// The scanChance > 0 guard keeps a zero or negative bound from reaching randomInt. In
			// random mode a scanChance of zero or less means no scan ever runs.
			int roll = m.randomInt(1, Settings.scanChance); // Must be a positive integer
			// Only a roll of 1 scans, and foodeat_ must still be on.
			if(roll == 1 && Settings.foodeat_)
			{
				String[] result = scanPlayer(play);
				if(!scanPlayer(play)[0].equalsIgnoreCase("admin"))
				{
					String flag = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(flag);
					if(flagged)
					{
						boolean found = false;
						String[] result1 = m.machineSearch(play.getName());
						if(result1 != null)
						{
							found = true;
						}
						if(found == true)
						{
							String temp = "";
							// Announcements in random mode leave out the divider lines printed in
							// the every-consume mode.
							if(Settings.announceToServer)
							{
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							}
							
							int kickCount = m.getPlayerKick(play.getName());
							if(Settings.kickTimes >= 0)
							{
								if(kickCount >= Settings.kickTimes)
								{
									play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!"); 
									m.setPlayerKick(play.getName(),0); // Wipe the counter even though they are kicked in case they enter again
								}
								else if(kickCount < Settings.kickTimes)
								{
									m.setPlayerKick(play.getName(),kickCount + 1); // +1 for each event they fail on
								}
							}
							
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							if(!m.addPlayer(play.getName())){
								Settings.logs.add(play.getName() + " | " + temp + " |0");
								Settings.logs = m.sortAlphabet(Settings.logs);
								m.getConfig().set("players", Settings.logs);
								m.saveConfig();
							}
						}
						else
						{
							// As in the every-consume mode, this branch announces and logs but
							// never touches the kick counter.
							String temp = "";
							if(Settings.announceToServer)
							{
								// result[0] is the flag
								String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
								broadcast(warn);
								if(result[1] != null && !(result[1].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[1]);
								}
								if(result[2] != null && !(result[2].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[2]);
								}
								if(result[3] != null && !(result[3].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[3]);
								}
								if(result[4] != null && !(result[4].equalsIgnoreCase("")))
								{
									broadcast(ChatColor.LIGHT_PURPLE + result[4]);
								}
								broadcast(ChatColor.RED + "CHEATER ALERT!!!");
							}
							if(result[1] != null && !(result[1].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Armor]";
							}
							if(result[2] != null && !(result[2].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Enchantments]";
							}
							if(result[3] != null && !(result[3].equalsIgnoreCase("")))
							{
								temp += "[Overpowered Potions]";
							}
							if(result[4] != null && !(result[4].equalsIgnoreCase("")))
							{
								temp += "[Oversize Stacks]";
							}
							if(!m.addPlayer(play.getName())){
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
