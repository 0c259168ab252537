// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit;

public enum Material {
    AIR, SAND, DIRT, LOG, LEAVES, HAY_BLOCK;

    public boolean isSolid() {
        return this != AIR;
    }
}
