/*
 * Tries to plant at most one palm tree per chunk: it scans the chunk's columns for a solid top
 * block and passes the last one found to Main.palmTree when a random roll passes.
 */
package me.allenia.palmpopulator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.generator.BlockPopulator;

public class PalmPopulator extends BlockPopulator {

    public void populate(World w, Random r, Chunk c) {

        //Find surface of world (top block that is solid)
        Block start = null;
        for(int x = 0; x <= 16; x++) {
            for (int z = 0; z <= 16; z++) {
                Block bl = c.getWorld().getHighestBlockAt(c.getBlock(x, 0, z).getLocation());
                if (bl.getType().isSolid()) {
                    start = bl;
                }
            }
        }
        if(start != null) {
            // Desert passes when nextInt(10) is 1, one chance in ten; beach when nextInt(3) is 1,
            // one in three; any other biome never gets a tree.
            if((new Random().nextInt(10) == 1 && start.getBiome().equals(Biome.DESERT)) || (new Random().nextInt(3) == 1 && start.getBiome().equals(Biome.BEACH))) {
                Main.palmTree(start);
            }
        }
    }
}
