package cyvidor.plugin;

import cyvidor.util.Settings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Listens for block placement and scans the placing player, either on every placement or, in
 * random mode, on a roll of one in Settings.scanChance.
 */
public class Tracker implements Listener {
  private Main m;

  public static char[] alphabet = "abcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()-+=_{}[]';:<>.,/?~`"
      .toCharArray();

  @SuppressWarnings("deprecation")
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onBlockPlace(BlockPlaceEvent e) {
    Player play = e.getPlayer();
    if (!Settings.random) {
      if (Settings.blockplace_) {
        // Slot 0 is either "admin", which skips all handling, or a flag read with
        // Boolean.parseBoolean, so only "true" in any case counts as flagged. Slots 1 to 4 hold
        // text for armor, enchantments, potions and stack size, and a null or empty slot means
        // nothing was found.
        String[] result = scanPlayer(play);
        if (scanPlayer(play)[0].equalsIgnoreCase("admin"))
          return;
        String firstEntry = scanPlayer(play)[0];
        boolean flagged = Boolean.parseBoolean(firstEntry);
        if (flagged) {
          boolean hasMachine = false;
          String[] machineResult = m.machineSearch(play.getName());
          if (machineResult != null) {
            hasMachine = true;
          }

          String temp = "";
          // Kick counting happens only when machineSearch returns non-null. Otherwise the player
          // is announced and logged but never kicked.
          if (hasMachine) {
            if (Settings.announceToServer) {
              broadcast(ChatColor.DARK_AQUA + "====================================================");

              String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                  + ChatColor.AQUA + " Has the following: ";
              broadcast(warn);

              if (result[1] != null && !result[1].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[1]);
              if (result[2] != null && !result[2].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[2]);
              if (result[3] != null && !result[3].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[3]);
              if (result[4] != null && !result[4].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[4]);

              broadcast(ChatColor.RED + "CHEATER ALERT!!!");

              broadcast(ChatColor.DARK_AQUA + "====================================================");
            }

            if (result[1] != null && !result[1].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Armor]";
            if (result[2] != null && !result[2].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Enchantments]";
            if (result[3] != null && !result[3].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Potions]";
            if (result[4] != null && !result[4].equalsIgnoreCase(""))
              temp = temp + "[Oversize Stacks]";

            int kickCount = m.getPlayerKick(play.getName());

            // A negative kickTimes turns off both kicking and counting. Otherwise each flagged
            // scan increments the count until it reaches kickTimes, and the next one kicks and
            // resets it to 0. With kickTimes 2 the counts go 0, 1, 2, then a kick, so the third
            // flagged scan kicks. With kickTimes 0 every flagged scan kicks.
            if (Settings.kickTimes >= 0)
              if (kickCount >= Settings.kickTimes) {
                play.kickPlayer(
                    ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED +
                        "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

                m.setPlayerKick(play.getName(), 0);
              } else if (kickCount < Settings.kickTimes) {
                m.setPlayerKick(play.getName(), kickCount + 1);
              }

            // A log entry is added only when addPlayer returns false. The entry has the form "name
            // | [Overpowered Armor][Oversize Stacks] |0", with tags in slot order.
            if (!m.addPlayer(play.getName())) {
              Settings.logs.add(play.getName() + " | " + temp + " |0");

              // Sort the logs
              Settings.logs = m.sortAlphabet(Settings.logs);

              // The list is sorted before it is stored, so the saved "players" list matches the
              // in-memory order.
              m.getConfig().set("players", Settings.logs);
              m.saveConfig();
            }

          } else {
            temp = "";
            if (Settings.announceToServer) {
              broadcast(ChatColor.DARK_AQUA + "====================================================");

              String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                  + ChatColor.AQUA + " Has the following: ";
              broadcast(warn);

              if (result[1] != null && !result[1].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[1]);
              if (result[2] != null && !result[2].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[2]);
              if (result[3] != null && !result[3].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[3]);
              if (result[4] != null && !result[4].equalsIgnoreCase(""))
                broadcast(ChatColor.LIGHT_PURPLE + result[4]);

              broadcast(ChatColor.RED + "CHEATER ALERT!!!");

              broadcast(ChatColor.DARK_AQUA + "====================================================");
            }

            if (result[1] != null && !result[1].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Armor]";
            if (result[2] != null && !result[2].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Enchantments]";
            if (result[3] != null && !result[3].equalsIgnoreCase(""))
              temp = temp + "[Overpowered Potions]";
            if (result[4] != null && !result[4].equalsIgnoreCase(""))
              temp = temp + "[Oversize Stacks]";

            if (!m.addPlayer(play.getName())) {
              Settings.logs.add(play.getName() + " | " + temp + " |0");

              // Sort the logs
              Settings.logs = m.sortAlphabet(Settings.logs);

              m.getConfig().set("players", Settings.logs);
              m.saveConfig();
            }

          }
        }
      }
    } else {
      // A scanChance of zero or less turns scanning off entirely in random mode. Unlike the
      // non-random path, blockplace_ is checked only after the roll.
      if (Settings.scanChance > 0) {
        int r = m.randomInt(1, Settings.scanChance);
        if (r == 1) {
          if (Settings.blockplace_) {
            String[] result = scanPlayer(play);
            if (scanPlayer(play)[0].equalsIgnoreCase("admin"))
              return;
            String firstEntry = scanPlayer(play)[0];
            boolean flagged = Boolean.parseBoolean(firstEntry);
            if (flagged) {
              boolean hasMachine = false;
              String[] machineResult = m.machineSearch(play.getName());
              if (machineResult != null) {
                hasMachine = true;
              }

              String temp = "";
              if (hasMachine) {
                // Random-mode announcements leave out the divider lines that the non-random path
                // prints around the warning.
                if (Settings.announceToServer) {

                  String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                      + ChatColor.AQUA + " Has the following: ";
                  broadcast(warn);

                  if (result[1] != null && !result[1].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                  if (result[2] != null && !result[2].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                  if (result[3] != null && !result[3].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                  if (result[4] != null && !result[4].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);

                  broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                }

                // Same counting as the non-random path: a negative kickTimes disables it, and
                // reaching kickTimes kicks the player and resets the count to 0.
                int kickCount = m.getPlayerKick(play.getName());

                if (Settings.kickTimes >= 0)
                  if (kickCount >= Settings.kickTimes) {
                    play.kickPlayer(
                        ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED +
                            "You failed too many virus scans! Remove the modded items or potions to avoid being kicked again!");

                    m.setPlayerKick(play.getName(), 0);
                  } else if (kickCount < Settings.kickTimes) {
                    m.setPlayerKick(play.getName(), kickCount + 1);
                  }

                if (result[1] != null && !result[1].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Armor]";
                if (result[2] != null && !result[2].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Enchantments]";
                if (result[3] != null && !result[3].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Potions]";
                if (result[4] != null && !result[4].equalsIgnoreCase(""))
                  temp = temp + "[Oversize Stacks]";

                // Same log format and sort-then-save order as the non-random path.
                if (!m.addPlayer(play.getName())) {
                  Settings.logs.add(play.getName() + " | " + temp + " |0");

                  // Sort the logs
                  Settings.logs = m.sortAlphabet(Settings.logs);

                  m.getConfig().set("players", Settings.logs);
                  m.saveConfig();
                }

              } else {
                temp = "";
                if (Settings.announceToServer) {

                  String warn = ChatColor.DARK_RED + "[CyviDor Warning] " + ChatColor.RED + play.getDisplayName()
                      + ChatColor.AQUA + " Has the following: ";
                  broadcast(warn);

                  if (result[1] != null && !result[1].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[1]);
                  if (result[2] != null && !result[2].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[2]);
                  if (result[3] != null && !result[3].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[3]);
                  if (result[4] != null && !result[4].equalsIgnoreCase(""))
                    broadcast(ChatColor.LIGHT_PURPLE + result[4]);

                  broadcast(ChatColor.RED + "CHEATER ALERT!!!");
                }

                if (result[1] != null && !result[1].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Armor]";
                if (result[2] != null && !result[2].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Enchantments]";
                if (result[3] != null && !result[3].equalsIgnoreCase(""))
                  temp = temp + "[Overpowered Potions]";
                if (result[4] != null && !result[4].equalsIgnoreCase(""))
                  temp = temp + "[Oversize Stacks]";

                if (!m.addPlayer(play.getName())) {
                  Settings.logs.add(play.getName() + " | " + temp + " |0");

                  // Sort the logs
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
