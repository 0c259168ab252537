// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

public class World {
    private final String name;
    private final Biome biome;
    private final List<BlockPopulator> populators = new ArrayList<>();
    // A block not held is AIR.
    final Map<List<Integer>, Block> blocks = new HashMap<>();
    private int top;

    public World(String name, Biome biome) {
        this.name = name;
        this.biome = biome;
    }

    public String getName() {
        return name;
    }

    /**
     * Real Bukkit worlds have no single biome, only getBiome(x, z) per column; this stub gives one
     * biome to the whole world.
     */
    public Biome getBiome() {
        return biome;
    }

    public List<BlockPopulator> getPopulators() {
        return populators;
    }

    public Block getBlockAt(int x, int y, int z) {
        top = Math.max(top, y);
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), k -> new Block(this, x, y, z));
    }

    public Block getHighestBlockAt(Location l) {
        for(int y = top; y > 0; y--) {
            Block bl = blocks.get(Arrays.asList(l.x, y, l.z));
            if(bl != null && bl.getType() != Material.AIR) {
                return bl;
            }
        }
        return getBlockAt(l.x, 0, l.z);
    }
}
