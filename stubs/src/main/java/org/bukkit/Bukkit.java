// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static final Map<String, World> worlds = new HashMap<>();
    static PluginManager pm;

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    public static PluginManager getPluginManager() {
        return pm;
    }
}
