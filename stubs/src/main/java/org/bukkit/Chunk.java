// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit;

import org.bukkit.block.Block;

public class Chunk {
    private final World w;
    private final int x, z;

    public Chunk(World w, int x, int z) {
        this.w = w;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return w;
    }

    public Block getBlock(int x, int y, int z) {
        return w.getBlockAt(this.x * 16 + x, y, this.z * 16 + z);
    }
}
