// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit;

/** Chat colours; each turns into its colour code, the section sign and one character, in a string. */
public enum ChatColor {
    DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** Drops every colour code from a string. */
    public static String stripColor(String text) {
        return text.replaceAll("\u00a7.", "");
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
