package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Listens for item pickups and flags players whose scan result reports problems. Normal mode scans
 * on every pickup; random mode scans only on a successful roll.
 */
public class Tracker implements Listener {

	private Main m;
		 /**
		  * HIGHEST priority makes this handler run after lower-priority listeners of the same
		  * event.
		  */
		 @EventHandler(priority = EventPriority.HIGHEST)
		    public void onPickup(PlayerPickupItemEvent event) {
		        Player play = event.getPlayer();

		  		// The two modes run the same steps. Random mode adds the roll and leaves out the
		  		// divider lines in the announcement.
		  		if(!Settings.random) {

		  			//not random mode
		  			if(Settings.itempickup_) {
		  				// Index 0 of the scan result is "admin" or a boolean string. Indices 1 to
		  				// 4 hold armor, enchantment, potion and stack text, each null or empty
		  				// when there is nothing to report.
		  				String[] result=scanPlayer(play);
		  				if(scanPlayer(play)[0].equalsIgnoreCase("admin"))
		  				{
		  					//player is an admin
		  				}
		  				else
		  				{
		  					String a;
		  					a=scanPlayer(play)[0];
		  					boolean alert;
		  					// parseBoolean gives true only for "true", ignoring case. Any other
		  					// text, including null, means no alert.
		  					alert=Boolean.parseBoolean(a);

		  					if(alert)
		  					{
		  						boolean searchHit=false;
		  						// Only a null array counts as a miss. Any non-null array, even an
		  						// empty one, counts as a hit.
		  						String result2[]=m.machineSearch(play.getName());
		  						if(result2==null)
		  						{
		  							searchHit=false;
		  						}
		  						else
		  						{
		  							searchHit=true;
		  						}



		  						if(searchHit)
		  						{
		  							String er="";
		  							//player found by machine search: announce and count towards a kick
		  							if(Settings.announceToServer)
		  							{
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  								String warning=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  								broadcast(warning);
		  								// Null or empty categories are skipped, so only reported
		  								// categories are broadcast.
		  								if(result[1]==null || result[1].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  								}

		  								if(result[2]==null || result[2].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  								}

		  								if(result[3]==null || result[3].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  								}

		  								if(result[4]==null || result[4].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  								}

		  								broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  							}

		  							// Tags are appended in a fixed order: armor, enchantments,
		  							// potions, stacks. An empty er means no category was reported.
		  							if(result[1]==null || result[1].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Overpowered Armor]";
		  							}

		  							if(result[2]==null || result[2].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Overpowered Enchantments]";
		  							}

		  							if(result[3]==null || result[3].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Overpowered Potions]";
		  							}

		  							if(result[4]==null || result[4].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Oversize Stacks]";
		  							}
			  							// Only a hit counts toward a kick. With kickTimes 2 the
			  							// count goes 0, 1, 2, and the third hit kicks and resets
			  							// it. With kickTimes 0 every hit kicks, and a negative
			  							// kickTimes turns off both kicking and counting.
			  							int player_kicks=m.getPlayerKick(play.getName());

		  							if(Settings.kickTimes>=0)
		  							{
			  							if(player_kicks>=Settings.kickTimes)
			  							{
			  								play.kickPlayer(ChatColor.GRAY+ "["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

			  								// The count goes back to 0 after a kick, so the next
			  								// kick needs another full run of hits.
			  								m.setPlayerKick(play.getName(), 0);
			  							}
			  							else if(player_kicks<Settings.kickTimes)
			  							{
			  								m.setPlayerKick(play.getName(), player_kicks+1);
			  							}
		  							}


		  							// A log entry is added only when addPlayer returns false, so
		  							// the name is recorded on that call and not on the ones that
		  							// return true.
		  							boolean isContain=m.addPlayer(play.getName());
			  							if(!isContain)
			  							{
			  								// Entry format is name, tags and a trailing 0. For
			  								// example, armor and stack hits give "player1 |
			  								// [Overpowered Armor][Oversize Stacks] |0".
			  								Settings.logs.add(play.getName()+" | "+er+" |0");
			  								// The list is re-sorted before it is written under
			  								// "players", so the saved list stays alphabetical.
			  								Settings.logs=m.sortAlphabet(Settings.logs);

			  								//Store to config
			  								m.getConfig().set("players", Settings.logs);
			  								// This writes the config to disk on every new entry.
			  								m.saveConfig();
			  							}

		  						}

		  						else
		  						{
		  							//player not found by machine search: announce only
		  							String er="";
		  							// When the search misses, the player is still announced and
		  							// logged but gets no kick count.
		  							if(Settings.announceToServer)
		  							{
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  								String warning=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  								broadcast(warning);
		  								if(result[1]==null || result[1].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  								}

		  								if(result[2]==null || result[2].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  								}

		  								if(result[3]==null || result[3].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  								}

		  								if(result[4]==null || result[4].equalsIgnoreCase(""))
		  								{

		  								}
		  								else
		  								{
		  									broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  								}

		  								broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  								broadcast(ChatColor.DARK_AQUA + "====================================================");
		  							}

		  							if(result[1]==null || result[1].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Overpowered Armor]";
		  							}

		  							if(result[2]==null || result[2].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Overpowered Enchantments]";
		  							}

		  							if(result[3]==null || result[3].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Overpowered Potions]";
		  							}

		  							if(result[4]==null || result[4].equalsIgnoreCase(""))
		  							{

		  							}
		  							else
		  							{
		  								er+="[Oversize Stacks]";
		  							}

			  							// The log entry from a miss uses the same format and the
			  							// same addPlayer rule as one from a hit.
			  							boolean isContain=m.addPlayer(play.getName());
			  							if(!isContain)
			  							{
			  								Settings.logs.add(play.getName()+" | "+er+" |0");
			  								Settings.logs=m.sortAlphabet(Settings.logs);
			  								m.getConfig().set("players", Settings.logs);
			  								m.saveConfig();
			  							}

		  						}
		  					}
		  					else
		  					{
		  						//nothing to see here. Move on..
		  					}
		  				}

		  			}
		  		}
		  		else
		  		{
		  			//random mode

		  			if(Settings.scanChance>0)
		  			{
		  				// A scan runs only when the roll returns 1. A scanChance of 0 or less
		  				// skips scanning altogether.
		  				int randomNum=m.randomInt(1, Settings.scanChance);
		  				if(randomNum==1)
				  		{
				  			// In random mode the pickup setting is checked after the roll, so a
				  			// roll can happen with no scan.
				  			if(Settings.itempickup_)
				  			{
		  						String[] result=scanPlayer(play);
		  						if(scanPlayer(play)[0].equalsIgnoreCase("admin"))
		  						{
		  							//player is an admin
		  						}
		  						else
		  						{
		  							String a;
		  							a=scanPlayer(play)[0];
		  							boolean alert;
		  							alert=Boolean.parseBoolean(a);

		  							if(alert)
		  							{
		  								boolean searchHit=false;
		  								String result2[]=m.machineSearch(play.getName());
		  								if(result2==null)
		  								{
		  									searchHit=false;
		  								}
		  								else
		  								{
		  									searchHit=true;
		  								}



		  								if(searchHit)
		  								{
		  									String er="";
		  									//player found by machine search: announce and count towards a kick
		  									if(Settings.announceToServer)
		  									{
		  										// The random-mode announcement has no divider lines
		  										// around it.
		  										String warning=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  										broadcast(warning);
		  										if(result[1]==null || result[1].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  										}

		  										if(result[2]==null || result[2].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  										}

		  										if(result[3]==null || result[3].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  										}

		  										if(result[4]==null || result[4].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  										}

		  										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  									}

			  									// Here the count is updated before the tags are
			  									// built. The tags do not depend on the count, so the
			  									// order has no effect.
			  									int player_kicks=m.getPlayerKick(play.getName());

			  									if(Settings.kickTimes>=0)
			  									{
		  										if(player_kicks>=Settings.kickTimes)
		  										{
		  											play.kickPlayer(ChatColor.GRAY+ "["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

		  											m.setPlayerKick(play.getName(), 0);
		  										}
		  										else if(player_kicks<Settings.kickTimes)
		  										{
		  											m.setPlayerKick(play.getName(), player_kicks+1);
		  										}
			  									}

		  									if(result[1]==null || result[1].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Overpowered Armor]";
		  									}

		  									if(result[2]==null || result[2].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Overpowered Enchantments]";
		  									}

		  									if(result[3]==null || result[3].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Overpowered Potions]";
		  									}

		  									if(result[4]==null || result[4].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Oversize Stacks]";
		  									}


				  									boolean isContain=m.addPlayer(play.getName());
			  									if(!isContain)
			  									{
			  										Settings.logs.add(play.getName()+" | "+er+" |0");
			  										Settings.logs=m.sortAlphabet(Settings.logs);

			  										//Store to config
			  										m.getConfig().set("players", Settings.logs);
			  										m.saveConfig();
			  									}

		  								}

		  								else
		  								{
		  									//player not found by machine search: announce only
		  									String er="";
		  									if(Settings.announceToServer)
		  									{
		  										String warning=ChatColor.DARK_RED+"[CyviDor Warning] "+ ChatColor.RED+play.getDisplayName()+ChatColor.AQUA+" Has the following: ";
		  										broadcast(warning);
		  										if(result[1]==null || result[1].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[1]);
		  										}

		  										if(result[2]==null || result[2].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[2]);
		  										}

		  										if(result[3]==null || result[3].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[3]);
		  										}

		  										if(result[4]==null || result[4].equalsIgnoreCase(""))
		  										{

		  										}
		  										else
		  										{
		  											broadcast(ChatColor.LIGHT_PURPLE+result[4]);
		  										}

		  										broadcast(ChatColor.RED+"CHEATER ALERT!!!");
		  									}

		  									if(result[1]==null || result[1].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Overpowered Armor]";
		  									}

		  									if(result[2]==null || result[2].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Overpowered Enchantments]";
		  									}

		  									if(result[3]==null || result[3].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Overpowered Potions]";
		  									}

		  									if(result[4]==null || result[4].equalsIgnoreCase(""))
		  									{

		  									}
		  									else
		  									{
		  										er+="[Oversize Stacks]";
		  									}

				  									boolean isContain=m.addPlayer(play.getName());
			  									if(!isContain)
			  									{
			  										Settings.logs.add(play.getName()+" | "+er+" |0");
			  										Settings.logs=m.sortAlphabet(Settings.logs);
			  										m.getConfig().set("players", Settings.logs);
			  										m.saveConfig();
			  									}

		  								}
		  							}
		  							else
		  							{
		  								//nothing to see here. Move on..
		  							}
		  						}
				  			}
				  		}
		  				else
		  				{
		  					//do nothing
		  				}
		  			}
		  			else
		  			{
		  				//do nothing
		  			}

		  		}
		    }
}
