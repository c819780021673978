package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

/**
 * Listens for item drops and scans the dropping player. A flagged player is announced
 * (optionally), counted toward a kick and logged. This handler never cancels the drop itself.
 */
public class Tracker implements Listener {
    private Main m;

    // DROPPED ITEM MANAGER
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onItemDrop(PlayerDropItemEvent e) {
        Player play = e.getPlayer();
        // Collects the finding tags for the log line. Only one branch runs per event, so it always
        // starts empty.
        String temp = "";

        // When random mode is off, every drop is scanned. When it is on, only a chance-based share
        // of drops is scanned.
        if(!Settings.random) {
            if (Settings.itemdrop_) {
                String[] result = scanPlayer(play);
                // Element 0 of the scan is either "admin", which skips the player entirely, or a
                // boolean string.
                if(!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
                    String d_ = scanPlayer(play)[0];
                    // Only a case-insensitive "true" continues. Any other text parses as false and
                    // nothing happens.
                    boolean d = Boolean.parseBoolean(d_);
                    if(d) {
                        // Find if have
                        boolean bool = false;
                        // A non-null result means the player was found by machineSearch. Only that
                        // branch applies the kick counter; the other branch announces and logs in
                        // the same way.
                        String[] have = m.machineSearch(play.getName());
                        if(have != null) {
                            bool = true;
                        }

                        if(bool) {
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                                String alert = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(alert);
                                // Elements 1 to 4 each hold one finding. A null or empty entry
                                // means nothing was found in that category, and each finding is
                                // broadcast on its own line.
                                if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                }
                                if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                }
                                if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                }
                                if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                }
                                broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                            }
                            // Tags are appended in a fixed order. For example, armor and stack
                            // findings give "[Overpowered Armor][Oversize Stacks]".
                            if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Armor]";
                            }
                            if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Enchantments]";
                            }
                            if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Potions]";
                            }
                            if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                temp = temp + "[Oversize Stacks]";
                            }
                            int kickTimes = m.getPlayerKick(play.getName());
                            // A negative kickTimes setting turns kicking off; the counter is then
                            // neither read for a kick nor changed.
                            if(Settings.kickTimes >= 0) {
                                // With a setting of 2, the counter goes 0 to 1, then 1 to 2, and
                                // the third flagged drop kicks and resets it to 0. With a setting
                                // of 0, every flagged drop kicks.
                                if(kickTimes >= Settings.kickTimes) {
                                    play.kickPlayer(ChatColor.GRAY+"["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
                                    // The counter is reset after a kick, so the player gets the
                                    // full allowance again on return.
                                    m.setPlayerKick(play.getName(), 0);
                                } else if(kickTimes < Settings.kickTimes) {
                                    m.setPlayerKick(play.getName(), (kickTimes + 1));
                                }
                            }
                            // A log entry is written only when addPlayer returns false. The entry
                            // has the form "<name> | <tags> |0".
                            if(!m.addPlayer(play.getName())) {
                                Settings.logs.add(play.getName() + " | " + temp + " |0");
                                // The sorted list replaces Settings.logs before it is stored. This
                                // keeps the in-memory list and the saved "players" config in the
                                // same alphabetical order.
                                Settings.logs = m.sortAlphabet(Settings.logs);
                                m.getConfig().set("players", Settings.logs);
                                m.saveConfig();
                            }
                        } else if(!bool) {
                            // This branch has the same announcement and log as above, but the kick
                            // counter is never touched.
                            if (Settings.announceToServer) {
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                                String alert = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                broadcast(alert);
                                if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                }
                                if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                }
                                if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                }
                                if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                }
                                broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                broadcast(ChatColor.DARK_AQUA+"====================================================");
                            }
                            if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Armor]";
                            }
                            if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Enchantments]";
                            }
                            if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                temp = temp + "[Overpowered Potions]";
                            }
                            if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                temp = temp + "[Oversize Stacks]";
                            }
                            if(!m.addPlayer(play.getName())) {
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
            // A scanChance of zero or below means drops are never scanned while random mode is on.
            if(Settings.scanChance > 0) {
                // A scan happens only on a draw of 1, so a larger scanChance makes scans rarer.
                int rnd = m.randomInt(1, Settings.scanChance);
                if(rnd == 1) {
                    // In random mode the itemdrop_ switch is checked only after a successful draw.
                    if (Settings.itemdrop_) {
                        String[] result = scanPlayer(play);
                        if(!scanPlayer(play)[0].equalsIgnoreCase("admin")) {
                            String d_ = scanPlayer(play)[0];
                            boolean d = Boolean.parseBoolean(d_);
                            if(d) {
                                // Find if have
                                boolean bool = false;
                                String[] have = m.machineSearch(play.getName());
                                if(have != null) {
                                    bool = true;
                                }

                                if(bool) {
                                    // Random-mode announcements omit the divider lines used when
                                    // random mode is off.
                                    if (Settings.announceToServer) {
                                        String alert = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                        broadcast(alert);
                                        if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                        }
                                        if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                        }
                                        if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                        }
                                        if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                        }
                                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                    }
                                    // The kick rule is the same as in the non-random path: a
                                    // negative setting disables it, and reaching the setting kicks
                                    // and resets the counter.
                                    int kickTimes = m.getPlayerKick(play.getName());
                                    if(Settings.kickTimes >= 0) {
                                        if(kickTimes >= Settings.kickTimes) {
                                            play.kickPlayer(ChatColor.GRAY+"["+ChatColor.RED+"CyviDor"+ChatColor.GRAY+"] "+ChatColor.RED+"You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");
                                            m.setPlayerKick(play.getName(), 0);
                                        } else if(kickTimes < Settings.kickTimes) {
                                            m.setPlayerKick(play.getName(), (kickTimes + 1));
                                        }
                                    }
                                    if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Armor]";
                                    }
                                    if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Enchantments]";
                                    }
                                    if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Potions]";
                                    }
                                    if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                        temp = temp + "[Oversize Stacks]";
                                    }
                                    // The log is written only when addPlayer returns false. The
                                    // list is sorted before being stored and saved.
                                    if(!m.addPlayer(play.getName())) {
                                        Settings.logs.add(play.getName() + " | " + temp + " |0");
                                        Settings.logs = m.sortAlphabet(Settings.logs);
                                        m.getConfig().set("players", Settings.logs);
                                        m.saveConfig();
                                    }
                                } else if(!bool) {
                                    // The player was not found by machineSearch, so the player is
                                    // announced and logged without affecting the kick counter.
                                    if (Settings.announceToServer) {
                                        String alert = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName() + ChatColor.AQUA + " Has the following: ";
                                        broadcast(alert);
                                        if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                                        }
                                        if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                                        }
                                        if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                                        }
                                        if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                            broadcast(ChatColor.LIGHT_PURPLE + result[4]);
                                        }
                                        broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                                    }
                                    if(result[1] != null && !result[1].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Armor]";
                                    }
                                    if(result[2] != null && !result[2].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Enchantments]";
                                    }
                                    if(result[3] != null && !result[3].equalsIgnoreCase("")) {
                                        temp = temp + "[Overpowered Potions]";
                                    }
                                    if(result[4] != null && !result[4].equalsIgnoreCase("")) {
                                        temp = temp + "[Oversize Stacks]";
                                    }
                                    // The log condition and entry format match the branch above.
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
