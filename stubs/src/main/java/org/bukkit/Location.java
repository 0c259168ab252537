// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World w;
    final int x, y, z;

    public Location(World w, int x, int y, int z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Bukkit's add changes this Location and returns it; here a new one is returned.
     */
    public Location add(int x, int y, int z) {
        return new Location(w, this.x + x, this.y + y, this.z + z);
    }

    public Block getBlock() {
        return w.getBlockAt(x, y, z);
    }
}
