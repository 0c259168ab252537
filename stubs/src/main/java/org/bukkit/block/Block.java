// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World w;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;

    public Block(World w, int x, int y, int z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Location getLocation() {
        return new Location(w, x, y, z);
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }

    /**
     * Bukkit gives the biome of this block's column; this stub gives the world's.
     */
    public Biome getBiome() {
        return w.getBiome();
    }
}
