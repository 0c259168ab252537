// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit;

public enum ChatColor {
    RED, YELLOW;

    public String toString() {
        return this == RED ? "\u00a7c" : "\u00a7e";
    }
}
