// Stand-in for the Bukkit server API, not the real one: only what the plug-in and its tests use.
package org.bukkit.permissions;

/** A permission node. */
public class Permission {
    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
