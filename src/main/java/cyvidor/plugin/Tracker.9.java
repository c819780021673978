package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

/**
 * Scans a player each time they change worlds. Flagged players are announced, possibly kicked, and
 * recorded in the "players" config list.
 */
public class Tracker implements Listener {
    
    private Main m;    
    
    /**
     * Runs at HIGHEST priority, so handlers registered at lower priorities for this event have
     * already run.
     */
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onWorldChange(PlayerChangedWorldEvent e) {
        Player play = e.getPlayer();
        // With random off, every world change is scanned while teleport_ is set. With random on, a
        // scan only happens on a successful roll.
        if (Settings.random == false) {
            if (Settings.teleport_) {
                String[] result = scanPlayer(play);
                // Index 0 of the scan result is either "admin", which skips all checks, or a
                // boolean text flag. Indices 1 to 4 hold the per-category findings.
                if (!(scanPlayer(play)[0].equalsIgnoreCase("admin"))) {

                    String cheaterFlag = scanPlayer(play)[0];
                    // Boolean.parseBoolean gives true only for "true" in any letter case. Any
                    // other flag value, including null, counts as not flagged, and nothing further
                    // happens.
                    boolean isCheater = Boolean.parseBoolean(cheaterFlag);

                    if (isCheater == true) {
                        boolean found = false;
                        String[] machineResult = m.machineSearch(play.getName());
                        if (machineResult != null) {
                            found = true;
                        }                         

                        // Only this branch, where machineSearch returned non-null, counts toward
                        // kicks. The else branch below announces and logs the same findings but
                        // never kicks.
                        if (found == true) { 
                            String temp = "";   //temp string to keep results. Used later
                            // The findings go into the server broadcast only when announceToServer
                            // is set. The log tags below are built either way.
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA + "====================================================");
                                String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(warn);

                                // Null or empty findings are left out of the broadcast, so only
                                // the categories that were hit are listed.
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

                            // Tags are appended in a fixed order: armor, enchantments, potions,
                            // stacks. They match result indices 1 to 4, so two entries with the
                            // same findings produce the same text.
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

                            //Kick section 
                            int kickCount = m.getPlayerKick(play.getName());
                            // A negative kickTimes turns kicking off, and the kick counter is then
                            // never read back or changed. Otherwise a player is kicked once the
                            // stored count reaches kickTimes, and the count then resets to 0. With
                            // kickTimes 2, flagged scans move the count 0→1, 1→2, and the third
                            // flagged scan kicks and resets it. With kickTimes 0, every flagged
                            // scan kicks.
                            if (Settings.kickTimes >= 0) {
                                if (kickCount >= Settings.kickTimes) {                            
                                    play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!" );
                                    // The count resets after a kick, so the player must fail
                                    // kickTimes more scans before the next kick.
                                    m.setPlayerKick(play.getName(), 0);
                                } else if (kickCount < Settings.kickTimes) {
                                    m.setPlayerKick(play.getName(), kickCount + 1);
                                }
                            }

                            // IF PLAYER IS NOT PREVIOUSLY LOGGED
                            if (!m.addPlayer(play.getName())) {
                                // Entries take the form "name | tags |0". For example, a player
                                // with flagged armor and stacks is stored as "Alex | [Overpowered
                                // Armor][Oversize Stacks] |0". The list is re-sorted before it is
                                // written under "players", so the saved order is always the
                                // sortAlphabet order.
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

                            // IF PLAYER IS NOT PREVIOUSLY LOGGED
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
            if (Settings.scanChance > 0) {
                // A scan happens only on a roll of 1. A larger scanChance therefore makes scans
                // rarer, and a scanChance of 0 or below turns random scans off.
                int roll = m.randomInt(1, Settings.scanChance);
                if (roll == 1) {
                    // Here the teleport_ setting is checked after the roll. When teleport_ is off,
                    // a successful roll still does nothing.
                    if (Settings.teleport_) {

                        String[] result = scanPlayer(play);
                        if (!(scanPlayer(play)[0].equalsIgnoreCase("admin"))) {

                            String cheaterFlag = scanPlayer(play)[0];
                            boolean isCheater = Boolean.parseBoolean(cheaterFlag);

                            if (isCheater == true) {
                                boolean found = false;
                                String[] machineResult = m.machineSearch(play.getName());
                                if (machineResult != null) {
                                    found = true;
                                }                         

                                if (found == true) { 
                                    String temp = "";   //temp string to keep results. Used later
                                    // The random-scan announcement has no divider lines around it,
                                    // unlike the announcement on the every-change path.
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
                                    //Kick section 
                                    int kickCount = m.getPlayerKick(play.getName());
                                    // Same kick rule as the non-random path: a negative kickTimes
                                    // disables it, and reaching kickTimes kicks the player and
                                    // resets the count to 0.
                                    if (Settings.kickTimes >= 0) {
                                        if (kickCount >= Settings.kickTimes) {                            
                                            play.kickPlayer(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!" );
                                            m.setPlayerKick(play.getName(), 0);
                                        } else if (kickCount < Settings.kickTimes) {
                                            m.setPlayerKick(play.getName(), kickCount + 1);
                                        }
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

                                    // IF PLAYER IS NOT PREVIOUSLY LOGGED
                                    if (!m.addPlayer(play.getName())) {
                                        // Same "name | tags |0" entry as above. It is added only
                                        // when addPlayer returns false, then sorted and saved.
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

                                    // IF PLAYER IS NOT PREVIOUSLY LOGGED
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
