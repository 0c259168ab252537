// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;

public abstract class BlockPopulator {
    public abstract void populate(World w, Random r, Chunk c);
}
