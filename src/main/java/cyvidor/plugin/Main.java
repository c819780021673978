/*
 * Scans online players for enchantment levels above 5, stacks larger than allowed, and potion
 * effects with an amplifier above 2 or more than 9600 ticks left, and on command removes those
 * items and effects. Before it reads or changes the player log, each log helper except
 * sortAlphabet writes the log to config.yml, saves it and reads it back, so the file and
 * Settings.logs agree after each call. onEnable must run first: it creates or loads config.yml,
 * copies its values into the shared Settings fields, ensures the log holds at least one entry, and
 * registers the permission nodes. onCommand then picks a subcommand by argument count and first
 * argument, checks one permission node per action and reports in chat.
 */
package cyvidor.plugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.logging.Logger;

import cyvidor.util.Settings;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * Plugin entry point and handler for /ma and /cyvidor. The player log is kept as strings in
 * Settings.logs and mirrored to the "players" list in config.yml. Each entry has the form "name |
 * reason |count", and the log methods parse entries by that shape.
 */
public class Main extends JavaPlugin {


    /**
     * A second copy of config.yml, loaded with YamlConfiguration in onEnable after the file
     * exists. It is not the object getConfig() returns. saveConfig() writes getConfig(), so a
     * value set only here stays in memory and never reaches the file. onEnable reads the scalar
     * settings and the first pass of trigger flags from this copy, and addPlayer(name, reason)
     * also writes the log into it. The field stays null until onEnable has run.
     */
    public FileConfiguration config;
    /**
     * Points at config.yml in the plugin's data folder. onEnable tests whether the file exists to
     * choose between writing the bundled defaults and reading stored values, so deleting the file
     * sends the next enable down the first-start branch.
     */
    public File configFile;

    public static Date current;
    public static boolean expir;

    /**
     * These permission objects are registered with the plugin manager in onEnable. onCommand
     * checks the same node names through hasPermission, passing them as plain strings rather than
     * through these fields, so renaming a node here without changing those strings leaves
     * registration and checks out of step.
     */
    public Permission check = new Permission("MA.check");
    public Permission admin = new Permission("MA.admin");
    public Permission logs = new Permission("MA.logs");
    public Permission logsadd = new Permission("MA.logs.add");
    public Permission logsdel = new Permission("MA.logs.delete");
    public Permission logsclr = new Permission("MA.logs.clear");
    public Permission cfg = new Permission("MA.config");
    public Permission logssearch = new Permission("MA.logs.search");
    public Permission modify = new Permission("MA.modify");
    public Permission modifyclear = new Permission("MA.modify.clear");
    public Permission modifyclearall = new Permission("MA.modify.clearall");
    public Permission modifyclearpots = new Permission("MA.modify.clearpots");
    /**
     * A static java.util.logging logger named "minecraft", used only for the enable message.
     * onDisable writes through the plugin's own getLogger() instead.
     */
    static Logger logger = Logger.getLogger("minecraft");

    /**
     * Returns a new list with the strings in case-insensitive order; the list passed in is not
     * reordered. The sort runs only when Settings.logs is non-empty; otherwise the result is the
     * placeholder entry "null | null|0", so the log methods can parse it like any other entry.
     */
    public ArrayList<String> sortAlphabet(ArrayList<String> list){
        ArrayList<String> alpha = new ArrayList<String>();
        // The emptiness test reads Settings.logs, not the list parameter. Every caller in this
        // class passes Settings.logs, so the two agree. A caller passing some other list would
        // have it sorted or replaced according to the shared log's state instead.
        if (!Settings.logs.isEmpty()){
            final int n = list.size();
            // Copying into an array lets the sort swap elements without reordering the caller's
            // list. The array holds the same string references as the list.
            String sorted[] = new String[n];
            for(int i = 0 ; i < n ; i++){
                sorted[i] = list.get(i);
            }

            // This exchange sort leaves the smallest remaining string, ignoring case, in sorted[i]
            // after pass i. It takes O(n²) comparisons and is not stable, so entries equal apart
            // from case may come out in any order.
            for(int i = 0 ; i < n ; i++){
                for(int j = (i+1) ; j < n ; j++){
                    // Worked trace for ["carl", "Bob", "alice"]: pass 0 swaps carl with Bob, then
                    // Bob with alice, giving alice, carl, Bob. Pass 1 swaps carl with Bob, giving
                    // alice, Bob, carl. Upper and lower case letters compare as equal, so "Bob"
                    // lands between "alice" and "carl" rather than before both.
                    if(sorted[i].compareToIgnoreCase(sorted[j]) > 0){
                        final String temp = sorted[i];
                        sorted[i] = sorted[j];
                        sorted[j] = temp;
                    }
                }
            }
            // The first n - 1 elements are copied by this loop and the last by the add that
            // follows, so all n sorted entries reach the result in order.
            for(int i=0;i<(n-1);i++){
                alpha.add(sorted[i]);
            }
            alpha.add(sorted[n-1]);


        } else{
            // The placeholder parses as the name "null" with a kick count of 0. A log search for
            // "null", or for any part of it such as "ul", therefore finds it like a real entry.
            alpha.add("null | null|0");
        }

        return alpha;
    }

    /**
     * Removes every log entry whose name part equals name, ignoring case, and reports whether any
     * was removed. Writing the in-memory log out and reading it back first means unsaved changes
     * reach config.yml before the scan. The result is written and saved again afterwards, so the
     * removal lasts past a restart.
     */
    public boolean deletePlayer(String name){
        boolean found = false;
        getConfig().set("players", Settings.logs);
        saveConfig();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        // An explicit Iterator is used because iterator.remove() is the way to drop elements from
        // an ArrayList while walking it. Calling Settings.logs.remove inside a for-each loop would
        // throw ConcurrentModificationException on the next step. This loop keeps going after a
        // match, so several entries with the same name are all removed.
        Iterator<String> iterator = Settings.logs.iterator();
        while(iterator.hasNext()){
            String returnString = iterator.next();
            int value = 0;
            String substring = "";
            // The loop stops at the first '|', and indexOf returns that same first position, so
            // value is the index of the first bar. If an entry has no '|', value stays 0 and
            // substring(0, -1) throws StringIndexOutOfBoundsException, so every entry must contain
            // a bar after its name.
            for(char ch: returnString.toCharArray()) {
                if (ch=='|'){
                    value = returnString.indexOf(ch);
                    break;
                }
            }
            // value - 1 drops the space written before the bar. For "Bob | hack |2" the first '|'
            // is at index 4, so the name is substring(0, 3), which is "Bob". An entry stored
            // without that space, such as "Bob| x |0", would lose its last letter here and parse
            // as "Bo".
            substring = returnString.substring(0, value-1);
            if (substring.equalsIgnoreCase(name)){
                iterator.remove();
                found = true;
            }
        }
        // Saving after the loop makes the removals permanent. It runs even when nothing matched,
        // and in that case it stores the list as it was read.
        getConfig().set("players", Settings.logs);
        saveConfig();
        return found;
    }

    /**
     * Returns the log entries that match query, in case-insensitive order, or null when none
     * match, so callers must test for null before using the array. Like the other log helpers, it
     * first writes Settings.logs to config.yml, saves, and reads it back.
     */
    public String[] playerSearch(String query){
        getConfig().set("players", Settings.logs);
        saveConfig();
        ArrayList<String> tempLog = new ArrayList<String>();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        ArrayList<String> tempAlphaLog = sortAlphabet(Settings.logs);
        for(String returnString: tempAlphaLog){
            boolean b = false;
            // The four tests reduce to two, because contains and indexOf != -1 ask the same
            // question. Either the whole entry contains query or query contains the whole entry,
            // and both tests are case-sensitive. An empty query matches every entry, the
            // placeholder included. Query "hack" matches "Bob | hack |0" here, but "HACK" does not
            // and goes on to the name test.
            if (returnString.contains(query) || query.contains(returnString) || query.indexOf(returnString)!=-1 || returnString.indexOf(query)!=-1){
                tempLog.add(returnString);
                b=true;
            }
            // Entries missed by the whole-text test are matched on the name part only. The last of
            // the three tests, a lowercase contains, takes in the other two, so in effect this is
            // a case-insensitive substring match on the name. For example, "bo" finds "Bob | x
            // |0".
            if (!b){
                int value = 0;
                String substring = "";
                for(char ch: returnString.toCharArray()) {
                    if (ch=='|'){
                        value = returnString.indexOf(ch);
                        break;
                    }
                }
                substring = returnString.substring(0, value-1);
                if (substring.contains(query) || substring.equalsIgnoreCase(query) || substring.toLowerCase().contains(query.toLowerCase())){
                    tempLog.add(returnString);
                }
            }
        }
        // Matches are copied into an array of the same size. When the list is empty the array is
        // replaced by null, so a caller never gets a zero-length array from this method.
        String[] results = new String[tempLog.size()];
        int y = 0;
        for(String result:tempLog){
            results[y] = result;
            y++;
        }
        if (tempLog.isEmpty()){
            results = null;
        }
        return results;
    }

    /**
     * Follows the same steps as playerSearch, but the name fallback needs the whole name to equal
     * query, ignoring case. With query "bob", "Bob | x |0" fails the case-sensitive whole-text
     * test and then matches by name. Query "bo" matches neither way unless the exact text "bo"
     * appears somewhere in the entry as stored.
     */
    public String[] machineSearch(String query){
        getConfig().set("players", Settings.logs);
        saveConfig();
        ArrayList<String> temp = new ArrayList<String>();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        ArrayList<String> tempAlphaLog = sortAlphabet(Settings.logs);
        for(String returnString: tempAlphaLog){
            boolean b = false;
            if (returnString.contains(query) || query.contains(returnString) || query.indexOf(returnString)!=-1 || returnString.indexOf(query)!=-1){
                temp.add(returnString);
                b=true;
            }
            if (!b){
                int value = 0;
                String substring = "";
                for(char ch: returnString.toCharArray()) {
                    if (ch=='|'){
                        value = returnString.indexOf(ch);
                        break;
                    }
                }
                substring = returnString.substring(0, value-1);
                if (substring.equalsIgnoreCase(query)){
                    temp.add(returnString);
                }
            }
        }
        String[] result = new String[temp.size()];
        int y = 0;
        for(String match:temp){
            result[y] = match;
            y++;
        }
        // As in playerSearch, no match gives null rather than an empty array.
        if (temp.isEmpty()){
            result = null;
        }
        return result;
    }

    /**
     * Returns how many pages /ma logs can show, counting the placeholder entry like any other
     * entry. It writes and reloads the log first. The second saveConfig() writes the same
     * unchanged configuration a second time.
     */
    public int calculateNumOfPages(){
        getConfig().set("players", Settings.logs);
        saveConfig();
        saveConfig();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        final int size = Settings.logs.size();
        int pageCount = 0;
        // Worked numbers: 9 entries gives remainder 1, then (9 - 1) / 4 = 2, plus 1 is 3. 8
        // entries fill 8 / 4 = 2 pages. An empty log gives 1.
        final int remainder = size % Settings.pageSize;
        // size - remainder is the largest multiple of the page size that does not exceed size, so
        // the division below has no remainder.
        pageCount = size - remainder;
        pageCount /= Settings.pageSize; 
        // A partial last page adds one. The size > 0 test sends an empty log to the pageCount + 1
        // arm, so the method reports one page rather than zero.
        return (remainder == 0 && size > 0) ? pageCount : pageCount + 1;
    }

    /**
     * Returns the lines of one 1-based page of the log in stored order, not sorted order. The
     * result is always a new array and is never null. Each filled slot holds "-" followed by an
     * entry, and a slot past the end of the log reads "--". With 9 entries and page 3, only the
     * block at i = 8 matches, giving "-" plus entry 8 and then "--" three times.
     */
    public String[] calculatePages(int page){
        getConfig().set("players", Settings.logs);
        saveConfig();
        // The array is sized by Settings.pageSize, while the block below writes indexes 0 to 3.
        // Slots left unwritten stay null.
        String[] pages = new String[Settings.pageSize];
        saveConfig();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        // The loop walks every block, even after the requested page has been copied. Only the
        // block whose number equals page is copied, so no later block overwrites it.
        for(int i = 0; i < Settings.logs.size(); i = i + Settings.pageSize){
            String first = "-";
            String second = "-";
            String third = "-";
            String fourth = "-";
            // Each bound check asks whether index i + k - 1 exists in the log. With 9 entries and
            // i = 8, only (i+1) <= 9 holds, so first takes entry 8 and the other three keep "-".
            if((i+1) <= Settings.logs.size()){
                first = Settings.logs.get(i);
            }
            if((i+2) <= Settings.logs.size()){
                second = Settings.logs.get(i+1);
            }
            if((i+3) <= Settings.logs.size()){
                third = Settings.logs.get(i+2);
            }
            if((i+4) <= Settings.logs.size()){
                fourth = Settings.logs.get(i+3);
            }
            // A block is copied only when page equals i / 4 + 1, the block's 1-based number. Page 1
            // takes entries 0-3 and page 2 takes entries 4-7. A page past the last leaves all four
            // slots null.
            if((i/Settings.pageSize + 1) == page){
                pages[0] = "-" + first;
                pages[1] = "-" + second;
                pages[2] = "-" + third;
                pages[3] = "-" + fourth;
            }
        }
        return pages;
    }

    /**
     * Appends a new entry with a kick count of 0 and saves it. It does not look for an existing
     * entry with the same name; /ma addplayer checks with addPlayer(name) before calling this.
     */
    public void addPlayer(String name, String reason){
        getConfig().set("players", Settings.logs);
        saveConfig();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        // log entries have the form "name | reason |kicks"
        Settings.logs.add(name + " | " + reason + " |" + "0");
        // getConfig().set followed by saveConfig() is what reaches config.yml. The extra
        // config.set only updates the separate copy held in the config field.
        getConfig().set("players", Settings.logs);
        config.set("players", Settings.logs);
        saveConfig();
    }

    /**
     * Returns the kick count stored for name, or 0 when no entry matches. Entries are scanned in
     * case-insensitive order and the method returns at the first match, so when a name appears
     * twice, the entry that sorts first supplies the count.
     */
    public int getPlayerKick(String name){
        int kick = 0;
        // This helper reads the log from getConfig() before writing it back. Any change made to
        // Settings.logs that was not yet stored is therefore replaced here by the stored list,
        // unlike the helpers that write first.
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        getConfig().set("players", Settings.logs);
        saveConfig();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        ArrayList<String> tempAlphaLog = sortAlphabet(Settings.logs);
        for(String returnString: tempAlphaLog){
            int value = 0;
            String substring = "";
            for(char ch: returnString.toCharArray()) {
                if (ch=='|'){
                    value = returnString.indexOf(ch);
                    break;
                }
            }
            substring = returnString.substring(0, value-1);
            if (substring.equalsIgnoreCase(name)){
                // The count is everything after the last '|': "Bob | x |3" gives 3 and
                // "Bob | x |12" gives 12. A non-number there throws NumberFormatException.
                kick = Integer.parseInt(returnString.substring(returnString.lastIndexOf('|') + 1, returnString.length()));
                return kick;
            }
        }
        return kick;
    }

    /**
     * Reports whether any entry's name equals name, ignoring case. It adds nothing; apart from the
     * check, it only saves the current log. /ma addplayer uses it to refuse duplicates. It returns
     * at the first match in stored order.
     */
    public boolean addPlayer(String name){
        boolean found = false;
        getConfig().set("players", Settings.logs);
        saveConfig();
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        for(String returnString: Settings.logs){
            int value = 0;
            String substring = "";
            for(char ch: returnString.toCharArray()) {
                if (ch=='|'){
                    value = returnString.indexOf(ch);
                    break;
                }
            }
            substring = returnString.substring(0, value-1);
            if (substring.equalsIgnoreCase(name)){
                found = true;
                return found;
            }
        }
        return found;
    }

    /**
     * Replaces the kick count in the first entry, in stored order, whose name equals name ignoring
     * case. With no match, logResult stays empty and the log is saved unchanged. Any int is
     * written as given: kicks of -1 produce "Bob | x |-1", which getPlayerKick parses back as -1.
     */
    public void setPlayerKick(String name, int kicks){
        getConfig().set("players", Settings.logs);
        saveConfig();
        String substring = "";
        String logResult = "";
        int index = 0;
        Settings.logs = (ArrayList<String>) getConfig().getList("players");
        for(String returnString: Settings.logs){
            int value = 0;
            for(char ch: returnString.toCharArray()) {
                if (ch=='|'){
                    value = returnString.indexOf(ch);
                    break;
                }
            }
            substring = returnString.substring(0, value-1);
            if (substring.equalsIgnoreCase(name)){
                // indexOf finds the first element equal to returnString. Any earlier equal string
                // would have passed the name test first, so this is the position of the entry just
                // read.
                index = Settings.logs.indexOf(returnString);
                // The count after the last '|' is replaced: "Bob | x |9" with kicks 10 becomes
                // "Bob | x |10".
                logResult = returnString.substring(0, returnString.lastIndexOf('|') + 1);
                logResult += kicks;
                break;
            }
        }
        // The list is changed with set only after the loop has stopped, so the for-each iterator
        // is never disturbed. set keeps the list's size and the entry's place in the log.
        if (!logResult.isEmpty()) Settings.logs.set(index, logResult);
        getConfig().set("players", Settings.logs);
        saveConfig();
    }

    /**
     * Returns a value from min to max, both inclusive: min 1 and max 100 call nextInt(100) and add
     * 1, giving 1 to 100. When min equals max the result is always min. When max is below min the
     * bound is zero or negative and nextInt throws IllegalArgumentException. A new Random is made
     * on each call.
     */
    public int randomInt(int min, int max){
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Loads or creates config.yml, copies its values into Settings, puts the log into the shape
     * the helpers expect and registers the permission nodes. Every path through here adds the
     * placeholder when the log would otherwise be empty, so the log holds at least one entry once
     * enabling ends.
     */
    public void onEnable() {
        configFile = new File(this.getDataFolder(), "config.yml");
        // On first start the bundled config.yml is written and Settings are not read from it in
        // this branch, so every Settings field keeps its starting value. The empty log gets the
        // same placeholder as on a later start.
        if (!configFile.exists()) {
            // copyDefaults(true) makes the defaults from the bundled config.yml part of
            // getConfig(). saveDefaultConfig() then writes the bundled file into the data folder,
            // because none exists there yet.
            getConfig().options().copyDefaults(true);
            saveDefaultConfig();
            if (Settings.logs.isEmpty()){
                Settings.logs.add("null | null|0");
            }
            getConfig().set("players", Settings.logs);
            saveConfig();
            // config is loaded only after saveConfig(), so it reads the file just written,
            // including the players list.
            config = YamlConfiguration.loadConfiguration(configFile);
        } else{
            // On a later start the scalar settings are read from the config field, which is a
            // plain load of the file with no defaults. A key absent from the file reads as 0 or
            // false.
            config = YamlConfiguration.loadConfiguration(configFile);

            Settings.kickTimes = config.getInt("kick-times");
            Settings.notifySubjectsOnScan = config.getBoolean("check-message");
            Settings.announceToServer = config.getBoolean("announce");
            Settings.scanChance = config.getInt("scan-chance");
            Settings.random = config.getBoolean("random");
            Settings.resetLogs = config.getBoolean("reset-log-on-restart");

            // The log is read through getConfig(), not through the config field. The cast requires
            // the stored list to be an ArrayList. An empty stored list gets the placeholder, so
            // later name parsing always has an entry to read.
            Settings.logs = (ArrayList<String>) getConfig().getList("players");
            if (Settings.logs.isEmpty()){
                Settings.logs.add("null | null|0");
            }

            // Trigger flags are read twice: once here from config and again below from
            // getConfig(). The second block runs last, so its values are the ones Settings keeps.
            Settings.blockbreak_ = config.getBoolean("triggers.blockbreak"); 
            Settings.blockplace_ = config.getBoolean("triggers.blockplace"); 
            Settings.bookwrite_ = config.getBoolean("triggers.bookwrite");
            Settings.bucketfill_ = config.getBoolean("triggers.bucketfill");
            Settings.foodeat_ = config.getBoolean("triggers.eatfood");
            Settings.eggthrow_ = config.getBoolean("triggers.eggthrow");
            Settings.entityhit_ = config.getBoolean("triggers.entityhit");
            Settings.fishing_ = config.getBoolean("triggers.fishing");
            Settings.itembreak_ = config.getBoolean("triggers.itembreak");
            Settings.itemdrop_ = config.getBoolean("triggers.itemdrop");
            Settings.itempickup_ = config.getBoolean("triggers.itempickup");
            Settings.playerjoin_ = config.getBoolean("triggers.playerjoin");
            Settings.portal_ = config.getBoolean("triggers.portal");
            Settings.shear_ = config.getBoolean("triggers.shear");
            Settings.pvpevent_ = config.getBoolean("triggers.pvpevent");
            Settings.shootbow_ = config.getBoolean("triggers.shootbow");
            Settings.teleport_ = config.getBoolean("triggers.teleport");


            // These getConfig() reads overwrite the values just taken from config. getConfig()
            // falls back to the bundled defaults for keys absent from the file, which the config
            // field does not, so a key removed from the file still gets its bundled value here.
            Settings.blockbreak_ = getConfig().getBoolean("triggers.blockbreak");
            Settings.blockplace_ = getConfig().getBoolean("triggers.blockplace");
            Settings.bookwrite_ = getConfig().getBoolean("triggers.bookwrite");
            Settings.bucketfill_ = getConfig().getBoolean("triggers.bucketfill");
            Settings.foodeat_ = getConfig().getBoolean("triggers.eatfood");
            Settings.eggthrow_ = getConfig().getBoolean("triggers.eggthrow");
            Settings.entityhit_ = getConfig().getBoolean("triggers.entityhit");
            Settings.fishing_ = getConfig().getBoolean("triggers.fishing");
            Settings.itembreak_ = getConfig().getBoolean("triggers.itembreak");
            Settings.itemdrop_ = getConfig().getBoolean("triggers.itemdrop");
            Settings.itempickup_ = getConfig().getBoolean("triggers.itempickup");
            Settings.playerjoin_ = getConfig().getBoolean("triggers.playerjoin");
            Settings.portal_ = getConfig().getBoolean("triggers.portal");
            Settings.shear_ = getConfig().getBoolean("triggers.shear");
            Settings.pvpevent_ = getConfig().getBoolean("triggers.pvpevent");
            Settings.shootbow_ = getConfig().getBoolean("triggers.shootbow");
            Settings.teleport_ = getConfig().getBoolean("triggers.teleport");
            // Writing the log back stores the placeholder added above when the stored list was
            // empty.
            getConfig().set("players", Settings.logs);
            saveConfig();
        }

        // This runs after loading on either branch, so with reset-log-on-restart enabled every
        // enable empties the log. The placeholder is added back, as /ma clearlogs does.
        if(Settings.resetLogs){
            Settings.logs.clear();
            Settings.logs.add("null | null|0");
            getConfig().set("players", Settings.logs);
            saveConfig();
        }
        // Logged after the settings and the log are loaded and before the permission nodes are
        // registered.
        logger.info("[CyviDor] CyviDor has been enabled! Hackers beware!");
        new Tracker(this);
        PluginManager pluginManager = getServer().getPluginManager();
        // PluginManager.addPermission throws IllegalArgumentException when a permission with the
        // same name is already registered, so each node is added exactly once here.
        pluginManager.addPermission(admin);
        pluginManager.addPermission(modify);
        pluginManager.addPermission(check);
        pluginManager.addPermission(cfg);
        pluginManager.addPermission(logs);
        pluginManager.addPermission(logsadd);
        pluginManager.addPermission(logsclr);
        pluginManager.addPermission(logsdel);
        pluginManager.addPermission(logssearch);
        pluginManager.addPermission(modifyclear);
        pluginManager.addPermission(modifyclearall);
        pluginManager.addPermission(modifyclearpots);
        saveConfig();

    }
    /**
     * Nothing is written on disable. The log helpers and the log commands in this class call
     * saveConfig() after they change Settings.logs.
     */
    public void onDisable() {
        getLogger().info("CyviDor has been disabled.");
    }

    //MAIN COMMAND LISTENER METHOD
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        // Both commands reach the same handlers. The test is on the registered command name, not
        // on the label typed, so an alias of either command also arrives here.
        if (!command.getName().equalsIgnoreCase("cyvidor") && !command.getName().equalsIgnoreCase("ma")) {
            return false;
        }
        // Console and other non-player senders get false, because every branch below sends
        // messages to, and may inspect, a Player.
        if (!(sender instanceof Player)) {
            return false;
        }
        final Player player = (Player) sender;
        final int length = args.length;
        if (length == 0) {
            // With no arguments, the branch only prints the three info lines and needs no
            // permission.
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "NoCheatPlus might stop hackers from flying and speedmining, but it doesn't stop oversize stacks, overpowered enchantments, or hacked potions.");
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "This plugin is antivirus protection for your server. Stops any form of item modding.");
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "Use '/ma help' to view help page.");

        } else if(length == 1 && args[0].equalsIgnoreCase("help")){
            player.sendMessage("");
            player.sendMessage(ChatColor.DARK_AQUA + "==================[CyviDor Help]==================");
            // The same marker character starts each admin-only line below, and "> " marks the
            // player commands.
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "= Admin only");
            player.sendMessage(ChatColor.DARK_AQUA + "> " + ChatColor.GREEN + "= Player command");
            player.sendMessage(ChatColor.DARK_AQUA + "------------------------------------------------");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma config");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma scan <player>");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma logs <page>");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma searchlogs <query>");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma addplayer <player> [reason]");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma delplayer <player>");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma clear <player>");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma clearpots <player>");
            player.sendMessage(ChatColor.GOLD + "" + (char)9733 + " " + ChatColor.RED + "/ma clearall <player>");
            player.sendMessage(ChatColor.DARK_AQUA + "> " + ChatColor.GREEN + "/ma help [command]");
            player.sendMessage(ChatColor.DARK_AQUA + "> " + ChatColor.GREEN + "/ma help");
            player.sendMessage(ChatColor.DARK_AQUA + "> " + ChatColor.GREEN + "/ma");
            player.sendMessage(ChatColor.DARK_AQUA + "------------------------------------------------");

        } 
        //CHECK COMMAND CONTROL CENTER
        else if (args[0].equalsIgnoreCase("scan") && length == 2) {
            if (player.hasPermission("MA.check")) {
                boolean found = false;
                for (final Player subject : Bukkit.getServer().getOnlinePlayers()) {
                    // Names match ignoring case. found is set before the staff test, so scanning a
                    // staff member produces the staff error, not "Player not found!".
                    if (subject.getName().equalsIgnoreCase(args[1])) {
                        found = true;
                        // A subject holding ma.admin is exempt from the scan, and the caller gets
                        // the staff error instead.
                        if (!subject.hasPermission("ma.admin")) {
                            PlayerInventory inventory = subject.getInventory();
                            ItemStack helmet = subject.getInventory().getHelmet();
                            ItemStack chestplate = subject.getInventory().getChestplate();
                            ItemStack leggings = subject.getInventory().getLeggings();
                            ItemStack shoes = subject.getInventory().getBoots();
                            boolean overPowerArmor = false; 
                            boolean hasBadEnchants = false;
                            // An empty armor slot comes back null and is skipped, so only worn
                            // pieces are checked.
                            final ItemStack[] armor = {helmet, chestplate, leggings, shoes};
                            for(ItemStack stack: armor){
                                if (stack != null){

                                    // Only enchantments from this fixed list are read, and only
                                    // when the piece has them. Any level above 5 marks the
                                    // subject: a listed enchantment at level 6 is flagged, while
                                    // level 5 is not.
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (stack.containsEnchantment(Enchantment.ARROW_DAMAGE)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (stack.containsEnchantment(Enchantment.ARROW_FIRE)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (stack.containsEnchantment(Enchantment.ARROW_INFINITE)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (stack.containsEnchantment(Enchantment.ARROW_KNOCKBACK)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (stack.containsEnchantment(Enchantment.DAMAGE_ALL)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (stack.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (stack.containsEnchantment(Enchantment.DAMAGE_UNDEAD)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (stack.containsEnchantment(Enchantment.DEPTH_STRIDER)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (stack.containsEnchantment(Enchantment.DIG_SPEED)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (stack.containsEnchantment(Enchantment.DURABILITY)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (stack.containsEnchantment(Enchantment.FIRE_ASPECT)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (stack.containsEnchantment(Enchantment.KNOCKBACK)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (stack.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (stack.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (stack.containsEnchantment(Enchantment.LUCK)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (stack.containsEnchantment(Enchantment.OXYGEN)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (stack.containsEnchantment(Enchantment.LURE)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (stack.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (stack.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (stack.containsEnchantment(Enchantment.PROTECTION_FALL)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (stack.containsEnchantment(Enchantment.PROTECTION_FIRE)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (stack.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (stack.containsEnchantment(Enchantment.SILK_TOUCH)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (stack.containsEnchantment(Enchantment.THORNS)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (stack.containsEnchantment(Enchantment.WATER_WORKER)){
                                        enchantValues.add(stack.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    // The flag only ever turns true. It is shared with the
                                    // inventory pass below, so a hit in either pass produces one
                                    // enchantment line in the report.
                                    for(int level: enchantValues){
                                        if (level > 5){
                                            hasBadEnchants = true;
                                        }
                                    }

                                }
                            }   
                            boolean overPowerPotion = false;
                            // An effect counts when its amplifier is above 2 or it has more than
                            // 9600 ticks left. Amplifier 2 with 9600 ticks passes, while amplifier
                            // 3, or 9601 ticks at any amplifier, flags the subject. After a hit
                            // the loop keeps going, and the flag simply stays true.
                            for(PotionEffect effect: subject.getActivePotionEffects()) {
                                int amp = effect.getAmplifier();
                                int duration = effect.getDuration();
                                if (amp > 2 || duration > 9600){
                                    overPowerPotion = true;
                                    continue;
                                }

                            }
                            boolean itemStacks = false;
                            for(ItemStack stack: inventory.getContents()) {
                                if (stack != null){
                                    // getEnchantmentLevel returns 0 for an enchantment the stack
                                    // lacks. The fixed array therefore needs no
                                    // containsEnchantment test, and an absent enchantment never
                                    // passes the level check.
                                    int[] enchantValues = new int[26];
                                    enchantValues[0] = stack.getEnchantmentLevel(Enchantment.ARROW_DAMAGE);
                                    enchantValues[1] = stack.getEnchantmentLevel(Enchantment.ARROW_FIRE);
                                    enchantValues[2] = stack.getEnchantmentLevel(Enchantment.ARROW_FIRE);
                                    enchantValues[3] = stack.getEnchantmentLevel(Enchantment.ARROW_INFINITE);
                                    enchantValues[4] = stack.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK);
                                    enchantValues[5] = stack.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
                                    enchantValues[6] = stack.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS);
                                    enchantValues[7] = stack.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD);
                                    enchantValues[8] = stack.getEnchantmentLevel(Enchantment.DEPTH_STRIDER);
                                    enchantValues[9] = stack.getEnchantmentLevel(Enchantment.DIG_SPEED);
                                    enchantValues[10] = stack.getEnchantmentLevel(Enchantment.DURABILITY);
                                    enchantValues[11] = stack.getEnchantmentLevel(Enchantment.FIRE_ASPECT);
                                    enchantValues[12] = stack.getEnchantmentLevel(Enchantment.KNOCKBACK); 
                                    enchantValues[13] = stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
                                    enchantValues[14] = stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS);
                                    enchantValues[15] = stack.getEnchantmentLevel(Enchantment.LUCK);
                                    enchantValues[16] = stack.getEnchantmentLevel(Enchantment.LURE);
                                    enchantValues[17] = stack.getEnchantmentLevel(Enchantment.OXYGEN);
                                    enchantValues[18] = stack.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
                                    enchantValues[19] = stack.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS);
                                    enchantValues[20] = stack.getEnchantmentLevel(Enchantment.PROTECTION_FALL);
                                    enchantValues[21] = stack.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);
                                    enchantValues[22] = stack.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE);
                                    enchantValues[23] = stack.getEnchantmentLevel(Enchantment.SILK_TOUCH);
                                    enchantValues[24] = stack.getEnchantmentLevel(Enchantment.THORNS);
                                    enchantValues[25] = stack.getEnchantmentLevel(Enchantment.WATER_WORKER);
                                    for(int level: enchantValues){
                                        if (level > 5){
                                            hasBadEnchants = true;
                                        }
                                    }

                                }
                            }   
                            // A second pass over the same contents checks stack sizes. A stack is
                            // oversize when it holds more than 64 items or more than its own
                            // type's maximum: 17 items of a type whose maximum stack size is 16
                            // are flagged.
                            for(ItemStack stack: inventory.getContents()) {
                                if (stack != null){
                                    if (stack.getAmount() > 64){
                                        itemStacks = true;

                                    }
                                    if (stack.getMaxStackSize() < stack.getAmount()){
                                        itemStacks = true;         
                                    }
                                }
                            }
                            boolean hacking = false;
                            // Each kind of finding has a fixed slot: 0 for enchantments, 1 for
                            // stacks, 2 for potions and 3 for armor. The lines are printed in slot
                            // order later, and empty slots are skipped.
                            String[] array = new String[4];
                            String message = "";
                            if (hasBadEnchants){
                                hacking = true;
                                array[0] = " [ILLEGAL ENCHANTMENT(S)] ";
                            }
                            if (itemStacks){
                                hacking = true;
                                array[1] = " [OVERSIZE STACK(S)] ";
                            }
                            if (overPowerPotion){
                                hacking = true;
                                array[2] = " [OVERPOWERED POTION EFFECT(S)] ";
                            }
                            if (overPowerArmor){
                                array[3] = " [OVERPOWERED ARMOR] ";
                            }
                            // With notifySubjectsOnScan on, the subject is told of the scan
                            // whether or not anything was found. Only the caller's header depends
                            // on the result.
                            if (!hacking){
                                if (Settings.notifySubjectsOnScan){
                                    subject.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +  ChatColor.DARK_AQUA + " You are being scanned by a staff member!");
                                }
                                message = ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.DARK_AQUA + "No unusual items or potion effects were detected in this player.";
                            } else{
                                message = ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.DARK_AQUA + "The following were detected in " + subject.getDisplayName() + ": ";
                                if (Settings.notifySubjectsOnScan){
                                    subject.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED +  ChatColor.DARK_AQUA + " You are being scanned by a staff member!");
                                }
                            }
                            // The header goes first, then one red line for each filled slot.
                            player.sendMessage(message);
                            if (array[0] != null){
                                player.sendMessage(ChatColor.RED + array[0]);
                            } 
                            if (array[1] != null){
                                player.sendMessage(ChatColor.RED + array[1]);
                            }
                            if (array[2] != null){
                                player.sendMessage(ChatColor.RED + array[2]);
                            }
                            if (array[3] != null){
                                player.sendMessage(ChatColor.RED + array[3]);
                            }
                            // The loop ends after the first non-staff name match. A staff match
                            // does not break, so the loop goes on through the remaining online
                            // players.
                            break;


                        } else{
                            player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "]" +  ChatColor.RED + " Error: either the player you are checking is a staff member or the protocol read failed.");

                        }
                    }
                }
                // found stays false only when no online player's name matches args[1] ignoring
                // case.
                if (!found){
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +  ChatColor.RED + "Error: Player not found!");
                }
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "]" + ChatColor.RED + " Error: You do not have permission to run this command!");
            }
        } else if (args[0].equalsIgnoreCase("clear")){
            // Clearing needs MA.modify.clear. The exemption below tests MA.admin, so a staff
            // subject is reported to the caller rather than changed.
            if (player.hasPermission("MA.modify.clear")) {
                if (length == 2) {
                    boolean found = false;
                    for (final Player subject : Bukkit.getServer().getOnlinePlayers()) {
                        if (subject.getName().equalsIgnoreCase(args[1])) {
                            found = true;
                            if (!subject.hasPermission("MA.admin")) {
                                PlayerInventory inventory = subject.getInventory();
                                boolean overPowerArmor = false;
                                // Stacks to be taken out of the inventory are gathered in this
                                // list and removed only after both inventory passes. This way both
                                // passes see the contents as they were.
                                ArrayList<ItemStack> itemStackList = new ArrayList<ItemStack>();
                                ItemStack helmet = subject.getInventory().getHelmet();
                                ItemStack chestplate = subject.getInventory().getChestplate();
                                ItemStack leggings = subject.getInventory().getLeggings();
                                ItemStack shoes = subject.getInventory().getBoots();
                                boolean hasBadEnchants = false;                                 
                                // Each armor piece is checked against the same enchantment list as
                                // the scan. An offending piece is cleared from its slot at once.
                                // With two levels above 5, the slot is set to null twice, which
                                // has the same effect as once. helmet still refers to the stack
                                // read before the removal.
                                if (helmet != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (helmet.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setHelmet(null);
                                        }
                                    }

                                }
                                // The chestplate slot gets the same check and removal as the
                                // helmet.
                                if (chestplate != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setChestplate(null);
                                        }
                                    }
                                }
                                // The leggings slot gets the same check and removal as the helmet.
                                if (leggings != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (leggings.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setLeggings(null);
                                        }
                                    }
                                }
                                // The boots slot gets the same check and removal as the helmet.
                                if (shoes != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (shoes.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setBoots(null);
                                        }
                                    }
                                }
                                boolean itemStacks = false; 
                                for(ItemStack stack: inventory.getContents()) {
                                    if (stack != null){
                                        // Inventory stacks use the level array that defaults to 0,
                                        // as in the scan. A stack with several levels above 5 is
                                        // added to itemStackList once for each such level.
                                        int[] enchantValues = new int[26];
                                        enchantValues[0] = stack.getEnchantmentLevel(Enchantment.ARROW_DAMAGE);
                                        enchantValues[1] = stack.getEnchantmentLevel(Enchantment.ARROW_FIRE);
                                        enchantValues[2] = stack.getEnchantmentLevel(Enchantment.ARROW_FIRE);
                                        enchantValues[3] = stack.getEnchantmentLevel(Enchantment.ARROW_INFINITE);
                                        enchantValues[4] = stack.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK);
                                        enchantValues[5] = stack.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
                                        enchantValues[6] = stack.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS);
                                        enchantValues[7] = stack.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD);
                                        enchantValues[8] = stack.getEnchantmentLevel(Enchantment.DEPTH_STRIDER);
                                        enchantValues[9] = stack.getEnchantmentLevel(Enchantment.DIG_SPEED);
                                        enchantValues[10] = stack.getEnchantmentLevel(Enchantment.DURABILITY);
                                        enchantValues[11] = stack.getEnchantmentLevel(Enchantment.FIRE_ASPECT);
                                        enchantValues[12] = stack.getEnchantmentLevel(Enchantment.KNOCKBACK); 
                                        enchantValues[13] = stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
                                        enchantValues[14] = stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS);
                                        enchantValues[15] = stack.getEnchantmentLevel(Enchantment.LUCK);
                                        enchantValues[16] = stack.getEnchantmentLevel(Enchantment.LURE);
                                        enchantValues[17] = stack.getEnchantmentLevel(Enchantment.OXYGEN);
                                        enchantValues[18] = stack.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
                                        enchantValues[19] = stack.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS);
                                        enchantValues[20] = stack.getEnchantmentLevel(Enchantment.PROTECTION_FALL);
                                        enchantValues[21] = stack.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);
                                        enchantValues[22] = stack.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE);
                                        enchantValues[23] = stack.getEnchantmentLevel(Enchantment.SILK_TOUCH);
                                        enchantValues[24] = stack.getEnchantmentLevel(Enchantment.THORNS);
                                        enchantValues[25] = stack.getEnchantmentLevel(Enchantment.WATER_WORKER);
                                        for(int level: enchantValues){
                                            if (level > 5){
                                                hasBadEnchants = true;
                                                itemStackList.add(stack);
                                            }
                                        }

                                    }
                                }
                                if (inventory.getContents() != null){
                                    // Inventory is Iterable over its slots, so this pass walks the
                                    // inventory directly, while the enchantment pass walked the
                                    // getContents() array.
                                    for(ItemStack stack: inventory) {
                                        if (stack != null){
                                            // A stack that is both over 64 and over its own
                                            // maximum is added to the list twice. The removal step
                                            // below matches by stack, so the second copy removes
                                            // nothing more.
                                            if (stack.getAmount() > 64){
                                                itemStacks = true;
                                                itemStackList.add(stack);
                                            }
                                            if (stack.getMaxStackSize() < stack.getAmount()){
                                                itemStacks = true;       
                                                itemStackList.add(stack);
                                            }
                                        }
                                    }
                                }
                                if (!itemStackList.isEmpty()){
                                    for(ItemStack stack: itemStackList){
                                        // Inventory.remove(ItemStack) drops every slot whose stack
                                        // matches the given one in type and amount. A duplicate in
                                        // the list therefore finds nothing left to remove, and
                                        // another slot holding an identical stack is removed as
                                        // well.
                                        inventory.remove(stack);
                                    }
                                }
                                boolean hacking = false;
                                // Slot 0 holds the header and slots 1 to 3 the findings. So here
                                // the enchantment line sits in slot 1, not in slot 0 as it does in
                                // the scan.
                                String[] array = new String[4];
                                if (hasBadEnchants){
                                    hacking = true;
                                    array[1] = " [OVERPOWERED ENCHANTMENT(S) ON ITEMS] ";
                                }
                                if (itemStacks){
                                    hacking = true;
                                    array[2] = " [OVERSIZE STACK(S)] ";
                                }
                                if (overPowerArmor){
                                    hacking = true;
                                    array[3] = " [OVERPOWERED ARMOR] ";
                                }
                                // The subject hears about the clearing only when something was
                                // removed and notifySubjectsOnScan is on.
                                if (!hacking){
                                    array[0] = ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "No unusual items detected in this player. ";
                                } else{
                                    array[0] = ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "The following threats were found and removed in " + subject.getDisplayName() + ":";
                                    if (Settings.notifySubjectsOnScan){
                                        subject.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Your unfair items are being removed by a staff member!");
                                    }
                                }

                                // Each finding is printed in light purple after " --- ", unlike
                                // the red lines of the scan.
                                player.sendMessage(array[0]);
                                if (array[1] != null){
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + " --- " + array[1]);
                                } 
                                if (array[2] != null){
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + " --- " + array[2]);
                                }
                                if (array[3] != null){
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + " --- " + array[3]);
                                }
                                // As in the scan, the loop stops after the first non-staff name
                                // match.
                                break;


                            } else{
                                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "]" +  ChatColor.RED + " Error: either the player you are checking is a staff member or the protocol read failed.");

                            }
                        }

                    }
                    if (!found){
                        player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Player not found!");
                    }

                } else{
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "Invalid arguments. Usage: /ma clear <player>");
                }
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "You do not have permission to run this command!");
            }

        } else if (args[0].equalsIgnoreCase("clearpots")){
            if (player.hasPermission("MA.modify.clearpots")) {
                if (length == 2) {
                    boolean found = false;
                    // The label lets the break below leave the player loop once the named subject
                    // has been handled.
                    player_work:
                        for (final Player subject : Bukkit.getServer().getOnlinePlayers()) {
                            if (subject.getName().equalsIgnoreCase(args[1])) {
                                boolean hasMalicious = false;
                                ArrayList<PotionEffect> potions = new ArrayList<PotionEffect>();
                                final Collection<PotionEffect> coll = subject.getActivePotionEffects();
                                // Offending effects are collected first and removed after this
                                // loop, so the collection is never walked while effects are being
                                // taken off the player.
                                for(PotionEffect effect: coll){
                                    int duration = effect.getDuration();
                                    int amp = effect.getAmplifier();
                                    if (duration > 9600 || amp > 2){
                                        hasMalicious = true;
                                        potions.add(effect);
                                    }
                                }
                                if (hasMalicious){
                                    for(PotionEffect potion: potions){
                                        // removePotionEffect takes a type, so the whole effect of
                                        // that type is removed. Two flagged effects of one type
                                        // just repeat the removal.
                                        subject.removePotionEffect(potion.getType());
                                    }
                                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "Successfully removed malicious potion effects from " + ChatColor.RED + subject.getDisplayName());
                                    if (Settings.notifySubjectsOnScan){
                                        subject.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED +  "Your modded potions have been removed by a staff member!");
                                    }
                                } else{
                                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "Found no malicious effects on the specified player.");
                                }
                                // found is set whether or not anything was removed, so "Player not
                                // found!" appears only when no online name matches.
                                found = true;
                                break player_work;
                            }
                        }

                    if (!found){
                        player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Player not found!");
                    }
                } else{
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Invalid arguments. Usage: /ma clearpots <player>");
                }
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }

        } else if (args[0].equalsIgnoreCase("clearall")){
            if (player.hasPermission("MA.modify.clearall")) {
                if (length == 2) {
                    boolean found = false;
                    subjectLoop:
                        for (final Player subject : Bukkit.getServer().getOnlinePlayers()) {
                            if (subject.getName().equalsIgnoreCase(args[1])) {
                                boolean hasMalicious = false;
                                ArrayList<PotionEffect> potions = new ArrayList<PotionEffect>();
                                PlayerInventory inventory = subject.getInventory();
                                boolean overPowerArmor = false;
                                ArrayList<ItemStack> itemStackList = new ArrayList<ItemStack>();
                                ItemStack helmet = subject.getInventory().getHelmet();
                                ItemStack chestplate = subject.getInventory().getChestplate();
                                ItemStack leggings = subject.getInventory().getLeggings();
                                ItemStack shoes = subject.getInventory().getBoots();
                                boolean hasBadEnchants = false; 
                                // Same armor check and immediate slot removal as in clear,
                                // repeated below for the chestplate, leggings and boots.
                                if (helmet != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (helmet.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (helmet.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(helmet.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setHelmet(null);
                                        }
                                    }

                                }
                                if (chestplate != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (chestplate.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(chestplate.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setChestplate(null);
                                        }
                                    }
                                }
                                if (leggings != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (leggings.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (leggings.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(leggings.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setLeggings(null);
                                        }
                                    }
                                }
                                if (shoes != null) {
                                    ArrayList<Integer> enchantValues = new ArrayList<Integer>();
                                    if (shoes.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_DAMAGE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.ARROW_FIRE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_FIRE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.ARROW_INFINITE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_INFINITE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.ARROW_KNOCKBACK)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DAMAGE_ALL)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DAMAGE_ARTHROPODS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DAMAGE_UNDEAD)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DEPTH_STRIDER)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DEPTH_STRIDER));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DIG_SPEED)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DIG_SPEED));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.DURABILITY)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.DURABILITY));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.FIRE_ASPECT)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.FIRE_ASPECT));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.KNOCKBACK)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.KNOCKBACK));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LOOT_BONUS_MOBS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LUCK)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LUCK));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.OXYGEN)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.OXYGEN));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.LURE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.LURE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_EXPLOSIONS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_FALL)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_FALL));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_FIRE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_FIRE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.PROTECTION_PROJECTILE)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.SILK_TOUCH)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.SILK_TOUCH));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.THORNS)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.THORNS));
                                    }
                                    if (shoes.containsEnchantment(Enchantment.WATER_WORKER)) {
                                        enchantValues.add(shoes.getEnchantmentLevel(Enchantment.WATER_WORKER));
                                    }
                                    for (int level : enchantValues) {
                                        if (level > 5) {
                                            hasBadEnchants = true;
                                            subject.getInventory().setBoots(null);
                                        }
                                    }
                                }

                                boolean itemStacks = false;
                                // Same two inventory passes as clear. Flagged stacks are gathered
                                // in itemStackList and removed together after both passes.
                                for(ItemStack stack: inventory.getContents()) {
                                    if (stack != null){
                                        int[] enchantValues = new int[26];
                                        enchantValues[0] = stack.getEnchantmentLevel(Enchantment.ARROW_DAMAGE);
                                        enchantValues[1] = stack.getEnchantmentLevel(Enchantment.ARROW_FIRE);
                                        enchantValues[2] = stack.getEnchantmentLevel(Enchantment.ARROW_FIRE);
                                        enchantValues[3] = stack.getEnchantmentLevel(Enchantment.ARROW_INFINITE);
                                        enchantValues[4] = stack.getEnchantmentLevel(Enchantment.ARROW_KNOCKBACK);
                                        enchantValues[5] = stack.getEnchantmentLevel(Enchantment.DAMAGE_ALL);
                                        enchantValues[6] = stack.getEnchantmentLevel(Enchantment.DAMAGE_ARTHROPODS);
                                        enchantValues[7] = stack.getEnchantmentLevel(Enchantment.DAMAGE_UNDEAD);
                                        enchantValues[8] = stack.getEnchantmentLevel(Enchantment.DEPTH_STRIDER);
                                        enchantValues[9] = stack.getEnchantmentLevel(Enchantment.DIG_SPEED);
                                        enchantValues[10] = stack.getEnchantmentLevel(Enchantment.DURABILITY);
                                        enchantValues[11] = stack.getEnchantmentLevel(Enchantment.FIRE_ASPECT);
                                        enchantValues[12] = stack.getEnchantmentLevel(Enchantment.KNOCKBACK); 
                                        enchantValues[13] = stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_BLOCKS);
                                        enchantValues[14] = stack.getEnchantmentLevel(Enchantment.LOOT_BONUS_MOBS);
                                        enchantValues[15] = stack.getEnchantmentLevel(Enchantment.LUCK);
                                        enchantValues[16] = stack.getEnchantmentLevel(Enchantment.LURE);
                                        enchantValues[17] = stack.getEnchantmentLevel(Enchantment.OXYGEN);
                                        enchantValues[18] = stack.getEnchantmentLevel(Enchantment.PROTECTION_ENVIRONMENTAL);
                                        enchantValues[19] = stack.getEnchantmentLevel(Enchantment.PROTECTION_EXPLOSIONS);
                                        enchantValues[20] = stack.getEnchantmentLevel(Enchantment.PROTECTION_FALL);
                                        enchantValues[21] = stack.getEnchantmentLevel(Enchantment.PROTECTION_FIRE);
                                        enchantValues[22] = stack.getEnchantmentLevel(Enchantment.PROTECTION_PROJECTILE);
                                        enchantValues[23] = stack.getEnchantmentLevel(Enchantment.SILK_TOUCH);
                                        enchantValues[24] = stack.getEnchantmentLevel(Enchantment.THORNS);
                                        enchantValues[25] = stack.getEnchantmentLevel(Enchantment.WATER_WORKER);
                                        for(int level: enchantValues){
                                            if (level > 5){
                                                hasBadEnchants = true;
                                                itemStackList.add(stack);
                                            }
                                        }
                                    }
                                }
                                if (inventory.getContents() != null){
                                    for(ItemStack stack: inventory) {
                                        if (stack != null){
                                            if (stack.getAmount() > 64){
                                                itemStacks = true;
                                                itemStackList.add(stack);
                                            }
                                            if (stack.getMaxStackSize() < stack.getAmount()){
                                                itemStacks = true;       
                                                itemStackList.add(stack);
                                            }
                                        }
                                    }
                                }
                                if (!itemStackList.isEmpty()){
                                    for(ItemStack stack: itemStackList){
                                        inventory.remove(stack);
                                    }
                                }

                                // Effects are checked after the item removal, with the same limits
                                // as clearpots. Collecting first and removing afterwards keeps the
                                // loop off a collection that is changing.
                                final Collection<PotionEffect> coll = subject.getActivePotionEffects();
                                for(PotionEffect effect: coll){
                                    int duration = effect.getDuration();
                                    int amp = effect.getAmplifier();
                                    if (duration > 9600 || amp > 2){
                                        hasMalicious = true;
                                        potions.add(effect);
                                    }
                                }
                                if (hasMalicious){
                                    for(PotionEffect potion: potions){
                                        subject.removePotionEffect(potion.getType());
                                    }
                                }
                                boolean hacking = false;
                                // Five slots are used: 1 for enchantments, 2 for stacks, 3 for
                                // armor and 4 for potions. Slot 0 stays empty here, because the
                                // header is held in message.
                                String[] array = new String[5];
                                String message = "";
                                if (hasBadEnchants){
                                    hacking = true;
                                    array[1] = " HACKED ENCHANTMENTS ";
                                }
                                if (itemStacks){
                                    hacking = true;
                                    array[2] = " OVERSIZE STACKS      ";
                                }
                                if (overPowerArmor){
                                    hacking = true;
                                    array[3] = " OVERPOWERED ARMOR  ";
                                }
                                if (hasMalicious){
                                    hacking = true;
                                    array[4] = " OVERPOWERED POTIONS";
                                }
                                if (!hacking){
                                    message = ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.DARK_AQUA + "No unusual items or potion effects were detected in this player.";
                                } else{
                                    message = ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "Threats removed in " + subject.getDisplayName() + ": ";
                                }
                                player.sendMessage(message);
                                if (array[1] != null){
                                    player.sendMessage(ChatColor.RED + array[1]);
                                }
                                if (array[2] != null){
                                    player.sendMessage(ChatColor.RED + array[2]);
                                }
                                if (array[3] != null){
                                    player.sendMessage(ChatColor.RED + array[3]);
                                }
                                if (array[4] != null){
                                    player.sendMessage(ChatColor.RED + array[4]);
                                }
                                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED +  ChatColor.DARK_AQUA + "Virus removal complete.");
                                // This line goes only to the subject, and it depends on
                                // announceToServer, not on notifySubjectsOnScan as in clear and
                                // clearpots.
                                if (Settings.announceToServer){
                                    subject.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED +  "Your unfair items are being removed!");
                                }
                                found = true;
                                // found is set just before leaving the loop; only a name match
                                // reaches this point.
                                break subjectLoop;

                            }
                        }
                    if (!found){
                        player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Player not found!");
                    }

                } else{
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "Invalid arguments. Usage: /ma clearall <player>");
                }
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }

        } 
        //LOGS COMMAND CONTROL CENTER
        else if (args[0].equalsIgnoreCase("searchlogs") && length == 2) {
            if (player.hasPermission("MA.logs.search")) {
                saveConfig();

                Settings.logs = (ArrayList<String>) getConfig().getList("players");
                String[] searchResults = playerSearch(args[1]);
                if (searchResults != null){
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Search Results:");
                    for(String k: searchResults){
                        player.sendMessage(ChatColor.DARK_AQUA + " - " + ChatColor.RED + k); 
                    }

                    // All results are printed before this warning, so a long result list still
                    // reaches the caller in full. The warning only follows the list when there are
                    // more than 25 results.
                    if (searchResults.length > 25){
                        player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Too many searchResults! Try narrowing your search.");
                    }

                    return true;
                } else{
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "No searchResults found :(");
                }
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }

        } else if (args[0].equalsIgnoreCase("logs") && length == 2) {
            if (player.hasPermission("MA.logs")) {
                int page = 0;
                boolean valid = true;
                try{
                    page = Integer.parseInt(args[1]);
                } catch(NumberFormatException nfe){
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Page number is invalid.");
                    valid = false;
                }
                if (valid){
                    Settings.logs = (ArrayList<String>) getConfig().getList("players");
                    // The header shows args[1] as typed, so "02" appears as "02" while page 2 is
                    // shown. The total comes from calculateNumOfPages, which also saves and
                    // reloads the log.
                    player.sendMessage(ChatColor.DARK_AQUA + "=====[CyviDor Database Page " + ChatColor.GOLD + args[1] + "/" + calculateNumOfPages() + ChatColor.DARK_AQUA + "]=====");
                    player.sendMessage(ChatColor.GREEN + "Name | Reason for last failed scan |" + "Failed scans since last kick");
                    player.sendMessage(" ");
                    // calculatePages returns an array in every case. For a page outside the log,
                    // such as 0, -1 or one past the last, every slot is null and the null test
                    // below skips each one, leaving only the header lines.
                    String[] searchResults = calculatePages(page);
                    int count = 1;
                    if (searchResults != null) {
                        for(final String entry : searchResults) {
                            if (entry != null) {
                                // count rises only for printed lines, so the colors alternate line
                                // by line: the first line is dark aqua, the second aqua, and so
                                // on.
                                if ((count & 1) == 0){
                                    player.sendMessage(ChatColor.AQUA + entry);
                                } else{
                                    player.sendMessage(ChatColor.DARK_AQUA + entry);
                                }
                                count++;
                            }
                        }
                        return true;
                    } else {
                        player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + ChatColor.RED + "Page number is invalid.");
                    }
                }


            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }

        } else if (args[0].equalsIgnoreCase("clearlogs") && length == 1) {
            if (player.hasPermission("MA.logs.clear")) {
                Settings.logs = (ArrayList<String>) getConfig().getList("players");
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "You have successfully cleared " + ChatColor.GOLD + Settings.logs.size() + ChatColor.DARK_AQUA + " entries from the log.");
                for (final Player subject : Bukkit.getOnlinePlayers()) {
                    // Any online player holding one of these log or admin nodes is told of the
                    // reset, including the issuer if they hold one.
                    if (subject.hasPermission("MA.logs") || subject.hasPermission("MA.admin") || subject.hasPermission("MA.logs.search") || subject.hasPermission("MA.modify") || subject.hasPermission("MA.logs.clear") || subject.hasPermission("MA.logs.add") || subject.hasPermission("MA.logs.delete")) {
                        subject.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + player.getDisplayName() + " x reset the logs.");
                    }
                }
                // The log is emptied and given the placeholder, the same state onEnable leaves
                // when reset-log-on-restart is on, and then saved so the reset lasts.
                Settings.logs.clear();
                Settings.logs.add("null | null|0");
                getConfig().set("players", Settings.logs);
                saveConfig();
                return true;
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "You do not have permission to run this command!");
            }

        } else if (args[0].equalsIgnoreCase("logs") && length == 1) {

            // With no page number, only the page count is shown. calculateNumOfPages writes, saves
            // and reloads the log while counting.
            if (player.hasPermission("MA.logs")) {
                Settings.logs = (ArrayList<String>) getConfig().getList("players");
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "Type a page number to begin viewing the logs.     /ma logs <page>");            
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.DARK_AQUA + "There are currently " + ChatColor.GOLD + calculateNumOfPages() + ChatColor.DARK_AQUA + " page(s) in the log.");

            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "You do not have permission to run this command!");
            }
        } else if (args[0].equalsIgnoreCase("addplayer") && length == 3) {
            // Needs exactly three arguments, so the reason is a single word. All three checks run,
            // so a long name and a long reason each get an error line. The entry is added only
            // when no check fails.
            if (player.hasPermission("MA.logs.add")) {
                boolean ok = true;
                String name = args[1];
                String reason = args[2];
                // The limits are 25 characters for the reason and 20 for the name. A 26-character
                // reason or a 21-character name is refused.
                if (reason.length() > 25){
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Error: Reason is too long! Max 25 chars");
                    ok = false;
                }
                if (name.length() > 20){
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "Error: Player name is too long! Max 20 chars");
                    ok = false;
                }
                // addPlayer(name) only looks for an entry with this name, ignoring case. A match
                // refuses the add.
                if (addPlayer(name)){
                    ok = false;
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "Error: Player is already logged!");
                }
                if (ok){
                    // The confirmation is sent before the entry is written. addPlayer(name,
                    // reason) then stores the entry with a count of 0 and saves it.
                    player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +ChatColor.RED + "Entry has been added.");
                    addPlayer(name, reason);
                }
            } else{
                player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }

        } else if (args[0].equalsIgnoreCase("delplayer") && length == 2) {
            // Removes the first entry whose name equals args[1], ignoring case. The log is written
            // and reloaded first, and saved again after the loop, whether or not anything matched.
            if (player.hasPermission("MA.logs.delete")) {
                boolean playerDetected = false;
                getConfig().set("players", Settings.logs);
                saveConfig();

                Settings.logs = (ArrayList<String>) getConfig().getList("players");
                for(String entry: Settings.logs){
                    int value = 0;
                    final String substring;
                    for (final char ch : entry.toCharArray()) {
                        if (ch == '|') {
                            value = entry.indexOf(ch);
                            break;
                        }
                    }
                    substring = entry.substring(0, value-1);
                    // An entry matches when the argument equals its name, ignoring case, so
                    // "/ma delplayer Bobby" leaves an entry named "Bob" alone.
                    if (substring.equalsIgnoreCase(args[1])){
                        // Removing inside the for-each is followed at once by break, because
                        // continuing the loop after remove would make the iterator throw
                        // ConcurrentModificationException. Because of the break, only the first
                        // matching entry is removed, whereas deletePlayer removes every match.
                        Settings.logs.remove(entry);
                        playerDetected = true;
                        player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "Any logged player with that name has been removed.");
                        break;
                    } 
                }
                getConfig().set("players", Settings.logs);
                saveConfig();
                if (!playerDetected){
                    player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "That player was not found in the log.");
                }
                return true;
            } else{
                player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }
        } else if (args[0].equalsIgnoreCase("config") && length == 1) {
            // Shows the values onEnable copied into Settings. Nothing is reread here, so edits
            // made to config.yml after enabling do not show until the settings are loaded again.
            if (player.hasPermission("MA.config")) {
                player.sendMessage(ChatColor.GREEN + "==================[CyviDor Config]==================");
                player.sendMessage(ChatColor.DARK_AQUA + "Allowed failed virus scans before kick: " + ChatColor.GOLD + Settings.kickTimes);
                player.sendMessage(ChatColor.DARK_AQUA + "Announce players who fail virus scans: " + ChatColor.GOLD + Settings.announceToServer);
                player.sendMessage(ChatColor.DARK_AQUA + "Reset database on restart: " + ChatColor.GOLD + Settings.resetLogs);
                player.sendMessage(ChatColor.DARK_AQUA + "Notify players when they are being checked: " + ChatColor.GOLD + Settings.notifySubjectsOnScan);
                player.sendMessage(ChatColor.DARK_AQUA + "Chance of being scanned, if random scans are enabled: " + ChatColor.GOLD + Settings.scanChance);
                player.sendMessage(ChatColor.AQUA + "List of scan triggers:");
                player.sendMessage(ChatColor.RED + "> Block break: " + ChatColor.GOLD + Settings.blockbreak_);
                player.sendMessage(ChatColor.RED + "> Block place:" + ChatColor.GOLD + Settings.blockplace_);
                player.sendMessage(ChatColor.RED + "> Book write: " + ChatColor.GOLD + Settings.bookwrite_);
                player.sendMessage(ChatColor.RED + "> Bucket fill: " + ChatColor.GOLD + Settings.bucketfill_);
                player.sendMessage(ChatColor.RED + "> Eat food: " + ChatColor.GOLD + Settings.foodeat_);
                player.sendMessage(ChatColor.RED + "> Egg throw: " + ChatColor.GOLD + Settings.eggthrow_);
                player.sendMessage(ChatColor.RED + "> Entity hit: " + ChatColor.GOLD + Settings.entityhit_);
                player.sendMessage(ChatColor.RED + "> Fishing:" + ChatColor.GOLD + Settings.fishing_);
                player.sendMessage(ChatColor.RED + "> Item break: " + ChatColor.GOLD + Settings.itembreak_);
                player.sendMessage(ChatColor.RED + "> Item drop: " + ChatColor.GOLD + Settings.itemdrop_);
                player.sendMessage(ChatColor.RED + "> Item pickup: " + ChatColor.GOLD + Settings.itempickup_);
                player.sendMessage(ChatColor.RED + "> Player join: " + ChatColor.GOLD + Settings.playerjoin_);
                player.sendMessage(ChatColor.RED + "> Enter portal: " + ChatColor.GOLD + Settings.portal_);
                player.sendMessage(ChatColor.RED + "> PVP: " + ChatColor.GOLD + Settings.pvpevent_);
                player.sendMessage(ChatColor.RED + "> Entity Shear: " + ChatColor.GOLD + Settings.shear_); 
                player.sendMessage(ChatColor.RED + "> Shoot bow: " + ChatColor.GOLD + Settings.shootbow_);
                player.sendMessage(ChatColor.RED + "> Teleport: " + ChatColor.GOLD + Settings.teleport_);
                return true;
            } else{
                player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to run this command!");
            }
        } else if((length == 2 || length == 3) && args[0].equalsIgnoreCase("help")){ 
            //HELP SHEET
            String subCommand = args[1];
            // Per-command help for two or three arguments; args[2] is ignored. The switch on
            // args[1] is case-sensitive, so "config" and "/config" match but "Config" falls
            // through to "Command not found.".
            switch(subCommand){
                case "config":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma config - Displays CyviDor configuration settings - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/config":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma config - Displays CyviDor configuration settings - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "help":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.GREEN + "/ma help [command] - /ma help displays command list dialog and /ma help [command] shows help on a specific command");
                    return true;
                case "/help":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.GREEN + "/ma help [command] - /ma help displays command list dialog and /ma help [command] shows help on a specific command");
                    return true;
                case "ma":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.GREEN + "/ma  - Displays plugin info");
                    return true;
                case "/ma":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.GREEN + "/ma  - Displays plugin info");
                    return true;
                case "addplayer":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma addplayer <player> [reason] - Manually add a player to the log - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/addplayer":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma addplayer <player> [reason] - Manually add a player to the log - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "delplayer":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma delplayer <player> - Manually delete a player to the log - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/delplayer":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma delplayer <player> - Manually delete a player to the log - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "searchlogs":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma searchlogs <query> - Searches logs for a player's name - "     + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/searchlogs":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma searchlogs <query> - Searches logs for a player's name - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "logs":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma logs <page> - View CyviDor database - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/logs":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma logs <page> - View CyviDor database - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "scan":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma scan <player> - Scans a player for modified/cheated items - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/scan":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma scan <player> - Scans a player for modified/cheated items - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "clear":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma clear <player> - Removes only suspicious items/armor from a player - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/clear":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma clear <player> - Removes only suspicious items/armor from a player - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "clearpots":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma clearpots <player> - Removes only suspicious potion effects from a player - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/clearpots":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma clearpots <player> - Removes only suspicious potion effects from a player - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "clearall":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma clearall <player> - Removes all suspicious articles from a player - " + ChatColor.GOLD + "Admin Only");
                    return true;
                case "/clearall":
                    player.sendMessage(ChatColor.DARK_AQUA + "==============[CyviDor Command Info]==============");
                    player.sendMessage(ChatColor.RED + "/ma clearall <player> - Removes all suspicious articles from a player - " + ChatColor.GOLD + "Admin Only");
                    return true;
            } 
            // Reached when no case returns, that is, when args[1] names no command in the list.
            player.sendMessage(ChatColor.GRAY + "[" + ChatColor.RED + "CyviDor" + ChatColor.GRAY + "]" + ChatColor.RED + " Command not found.");
        } else{
            // Every other combination ends here, including a known subcommand with the wrong
            // argument count, such as scan with one argument or addplayer with two.
            player.sendMessage(ChatColor.GRAY +"[" + ChatColor.RED + "CyviDor" +ChatColor.GRAY + "] " +  ChatColor.RED + "Error: invalid arguments");
        }

        // Returns true for every handled case, including errors already reported in chat, so
        // Bukkit does not add its usage message.
        return true;

    }

}
