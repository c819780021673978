package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEggThrowEvent;

/**
 * Listener that checks a player each time they throw an egg and, when flagged, announces, logs and
 * may kick them.
 */
public class Tracker implements Listener {

    private Main m;
	

	/**
	 * HIGHEST priority runs this handler after the lower-priority listeners of the same event.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onEgg(PlayerEggThrowEvent e){
		Player play = e.getPlayer();
		
		// random chooses between checking on every throw and checking only on a random roll; in
		// both modes eggthrow_ must also be on.
		if(!Settings.random){
			//normal scanning: run a test each time a player throws an egg, no randomness at all
			if(Settings.eggthrow_){
			// Indices 1 to 4 line up with the armor, enchantment, potion and stack tags built
			// below; a null or empty entry means nothing was found for that category.
			String[] result = scanPlayer(play);
				// Index 0 of the scan result is either "admin" (compared ignoring case), which
				// skips everything, or a boolean string; parseBoolean treats anything other than
				// "true" in any case as false, so an unexpected value leads to no action.
				if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
					String value = scanPlayer(play)[0];
					boolean flagged = Boolean.parseBoolean(value);
					
					if(flagged){
	     				boolean found = false;
	        			
	     				String[] machineResult = m.machineSearch(play.getName());
	                	if(machineResult != null)found=true;
	                		if(found){
	                			String temp = "";
	                			if(Settings.announceToServer){
	                			broadcast(ChatColor.DARK_AQUA + "====================================================");
		                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
		                        broadcast(warn);
		                     
		                        if(result[1] != null && !result[1].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[1]);
		                        	}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
		                        	}
		                        
		                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
		                        broadcast(ChatColor.DARK_AQUA + "====================================================");
	                			}
	                			
	                			// Tags are appended in a fixed order with no separator, e.g. armor
	                			// and potions found gives "[Overpowered Armor][Overpowered
	                			// Potions]".
	                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Armor]";
		                        	}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Enchantments]";
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Potions]";
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	temp += "[Oversize Stacks]";
		                        	}
		                        int kickCount = m.getPlayerKick(play.getName());
		                        // A negative kickTimes turns kicking off, and the counter is then
		                        // left unchanged.
		                        if(Settings.kickTimes >= 0){
			                        // The counter rises by one per flagged check, and the kick
			                        // fires once it has reached kickTimes, after which it resets
			                        // to 0. With kickTimes 2 the counts go 0→1, then 1→2, and the
			                        // third flagged check kicks; with kickTimes 0 every flagged
			                        // check kicks.
			                        if(kickCount >= Settings.kickTimes){
			                        	// The count is reset right after the kick, so a rejoining
			                        	// player starts from 0.
			                        	play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
			                        	m.setPlayerKick(play.getName(), 0);
			                        }else if(kickCount < Settings.kickTimes){
			                        	m.setPlayerKick(play.getName(), kickCount + 1);
			                        }
		                        }
			     	 			// A log line is added only when addPlayer returns false. Its
			     	 			// format is "name | tags |0". The list is re-sorted before being
			     	 			// written to "players" so the saved config keeps alphabetical
			     	 			// order.
			     	 			if(!m.addPlayer(play.getName())){
			     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
			     	 				Settings.logs = m.sortAlphabet(Settings.logs);
			     	 				m.getConfig().set("players",Settings.logs);
			     				 	m.saveConfig();
			     					}
	                			
	                	}else if(!found){
	                			String temp = "";
	                			if(Settings.announceToServer){
	                			broadcast(ChatColor.DARK_AQUA + "====================================================");
	                			String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
	                			broadcast(warn);
	                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
	                				broadcast(ChatColor.LIGHT_PURPLE + result[1]);
	                				}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
		                        	}
		                        
		                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
		                        broadcast(ChatColor.DARK_AQUA + "====================================================");
		                       }
	                			
	                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Armor]";
		                        	}
		                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Enchantments]";
		                        	}
		                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
		                        	temp += "[Overpowered Potions]";
		                        	}
		                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
		                        	temp += "[Oversize Stacks]";
		                        	}
			     	 			if(!m.addPlayer(play.getName())){
			     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
			     	 				Settings.logs = m.sortAlphabet(Settings.logs);
			     	 				m.getConfig().set("players",Settings.logs);
			     				 	m.saveConfig();
			     					}
	                	}
	            	}
	            }
	        }
		}else if(Settings.random){
			// A scanChance of 0 or less disables checking entirely in random mode.
			if(Settings.scanChance > 0){
				int rand = m.randomInt(1, Settings.scanChance);
				// Only a roll of exactly 1 leads to a check.
				if(rand == 1){
					//scan only when the random roll comes up 1
					if(Settings.eggthrow_){
					String[] result = scanPlayer(play);
						if(!scanPlayer(play)[0].equalsIgnoreCase("admin")){
							String value = scanPlayer(play)[0];
							boolean flagged = Boolean.parseBoolean(value);
							
							if(flagged){
			     				boolean found = false;
			        			
			     				String[] machineResult = m.machineSearch(play.getName());
			                	if(machineResult != null)found=true;
			                		if(found){
			                			String temp = "";
			                			// Unlike the every-throw path, the random-mode
			                			// announcement has no separator lines before or after it.
			                			if(Settings.announceToServer){
				                        String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
				                        broadcast(warn);
				                     
				                        if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[1]);
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
				                        	}
				                        
				                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
			                			}
		                               
			                			
			                			// Same counting as the every-throw path: a negative
			                			// kickTimes disables it; otherwise the player is kicked on
			                			// flagged check number kickTimes + 1 and the count
			                			// restarts at 0.
			                			int kickCount = m.getPlayerKick(play.getName());
				                        if(Settings.kickTimes >= 0){
					                        if(kickCount >= Settings.kickTimes){
					                        	play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
					                        	m.setPlayerKick(play.getName(), 0);
					                        }else if(kickCount < Settings.kickTimes){
					                        	m.setPlayerKick(play.getName(), kickCount + 1);
					                        }
				                        }
			                			
			                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Armor]";
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Enchantments]";
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Potions]";
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	temp += "[Oversize Stacks]";
				                        	}
					     	 			if(!m.addPlayer(play.getName())){
					     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
					     	 				Settings.logs = m.sortAlphabet(Settings.logs);
					     	 				m.getConfig().set("players",Settings.logs);
					     				 	m.saveConfig();
					     					}
			                			
			                	}else if(!found){
			                			String temp = "";
			                			if(Settings.announceToServer){
			                			String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
				                        broadcast(warn);
				                     
				                        if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[1]);
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[2]);
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[3]);
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	broadcast(ChatColor.LIGHT_PURPLE + result[4]);
				                        	}
				                        
				                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
			                			}
			                			
			                			if(result[1] != null && !result[1].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Armor]";
				                        	}
				                        if(result[2] != null && !result[2].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Enchantments]";
				                        	}
				                        if(result[3] != null && !result[3].equalsIgnoreCase("")){
				                        	temp += "[Overpowered Potions]";
				                        	}
				                        if(result[4] != null && !result[4].equalsIgnoreCase("")){
				                        	temp += "[Oversize Stacks]";
				                        	}
					     	 			if(!m.addPlayer(play.getName())){
					     	 				Settings.logs.add(play.getName() + " | " + temp + " |0");
					     	 				Settings.logs = m.sortAlphabet(Settings.logs);
					     	 				m.getConfig().set("players",Settings.logs);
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
