/*
 * Exercises the palm plug-in through StandInServer: each test starts a fresh server in a temporary
 * folder with alex opped, types op, world and command lines, and checks three things: the captured
 * System.out, the plugins/PalmPopulator/config.yml file and each world's populator count. Tree
 * tests read the DIRT count from the server's per-world report, one DIRT under each tree base, or
 * call PalmPopulator and Main.palmTree directly on hand-built worlds.
 */
package me.allenia.palmpopulator;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.Random;

import org.bukkit.*;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class PalmPopulatorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;
    private Path config;

    @Before
    public void start() throws Exception {
        // Captured so that run can return what player messages and world reports print.
        System.setOut(new PrintStream(out, true));
        // The constructor clears Bukkit's static worlds and plugin manager, so no state carries
        // over between tests.
        server = new StandInServer(tmp.getRoot());
        config = tmp.getRoot().toPath().resolve("plugins/PalmPopulator/config.yml");
        // The stub grants permissions to ops only, so alex may use every command and bob, never
        // opped, is refused.
        server.run("op alex");
    }

    // Runs lines; returns what they print.
    private String run(String... lines) throws Exception {
        out.reset();
        for(String l : lines) {
            server.run(l);
        }
        return out.toString();
    }

    private String config() throws Exception {
        return new String(Files.readAllBytes(config));
    }

    private int populators(String world) {
        return Bukkit.getWorld(world).getPopulators().size();
    }

    @Test
    public void enableWritesConfigOnlyWhenMissing() throws Exception {
        // The first server's onEnable wrote the empty default; a second server must keep the
        // hand-written file as it is.
        assertEquals("worlds: []\n", config());
        Files.write(config, "worlds:\n- a\n".getBytes());
        new StandInServer(tmp.getRoot());
        assertEquals("worlds:\n- a\n", config());
    }

    @Test
    public void infoHelpAndPermission() throws Exception {
        assertEquals(3, run("alex /palm").split("\n").length);
        assertEquals(5, run("CONSOLE /palm help").split("\n").length);
        // An unknown subcommand makes onCommand return false, so the server sends the usage line
        // from plugin.yml.
        assertEquals("[alex] /palm help\n", run("alex /palm foo"));
        String refusal = "[bob] \u00a7cYou do not have permission to use this command.\n";
        assertEquals(refusal + refusal, run("bob /palm", "bob /palm add w"));
        assertEquals("worlds: []\n", config());
    }

    @Test
    public void add() throws Exception {
        assertTrue(run("alex /palm add w").contains("does not exist"));
        run("world v PLAINS");
        assertEquals(1, run("alex /palm add v").split("\n").length);
        assertEquals(1, populators("v"));
        // w stays listed although it did not exist; v existed before add, so its populator was
        // attached at once, not at world creation.
        assertEquals("worlds: [w, v]\n", config());
        assertTrue(run("alex /palm add").contains("Too few arguments."));
    }

    @Test
    public void remove() throws Exception {
        run("alex /palm add w", "world w PLAINS");
        assertTrue(run("alex /palm remove w").contains("no longer"));
        assertEquals(0, populators("w"));
        assertEquals("worlds: []\n", config());
        Files.write(config, "worlds:\n- w\n".getBytes());
        assertTrue(run("alex /palm remove x").contains("not being populated"));
        // Removing an unlisted name leaves the file byte for byte as written.
        assertEquals("worlds:\n- w\n", config());
        assertTrue(run("alex /palm remove").contains("Too few arguments."));
    }

    @Test
    public void reloadReadsHandEdits() throws Exception {
        Files.write(config, "worlds: [w]\n".getBytes());
        assertTrue(run("alex /palm reload").contains("Config reloaded!"));
        // The world is created after reload, so its populator shows that the hand edit was read.
        run("world w PLAINS");
        assertEquals(1, populators("w"));
    }

    @Test
    public void worldInitAddsPopulatorToListedWorldsOnly() throws Exception {
        run("alex /palm add w", "world w PLAINS", "world v PLAINS");
        assertEquals(1, populators("w"));
        assertEquals(0, populators("v"));
    }

    // Trees (DIRT blocks) in ten listed worlds of the biome.
    private int trees(String biome) throws Exception {
        int n = 0;
        for(int i = 0; i < 10; i++) {
            String s = run("alex /palm add " + biome + i, "world " + biome + i + " " + biome);
            // (?s) lets the pattern span both printed lines, the add reply and the report; only
            // the number after DIRT is kept.
            n += Integer.parseInt(s.replaceAll("(?s).*DIRT (\\d+).*", "$1"));
        }
        return n;
    }

    @Test
    public void treesGrowAtTheBiomesRates() throws Exception {
        assertEquals(0, trees("PLAINS"));
        // 1 in 10 on desert: 100 +- 5 x 9.5; 1 in 3 on beach: 333 +- 5 x 15.
        int desert = trees("DESERT");
        assertTrue(desert > 52 && desert < 148);
        int beach = trees("BEACH");
        assertTrue(beach > 258 && beach < 408);
    }

    @Test
    public void treeStandsOnTheLastSolidColumnOfTheScan() {
        World w = new World("w", Biome.BEACH);
        w.getBlockAt(3, 64, 5).setType(SAND);
        w.getBlockAt(7, 64, 2).setType(SAND);
        // Each populate call tries again with a new Random; the loop stops once the sand at 7, 64,
        // 2 has become LOG.
        for(int i = 0; i < 100 && w.getBlockAt(7, 64, 2).getType() != LOG; i++) {
            new PalmPopulator().populate(w, new Random(), new Chunk(w, 0, 0));
        }
        // Only that column gets the tree: its sand turned to LOG over DIRT, while the sand at 3,
        // 64, 5 is left.
        assertEquals(DIRT, w.getBlockAt(7, 63, 2).getType());
        assertEquals(SAND, w.getBlockAt(3, 64, 5).getType());
    }

    // The type, and 3 for data 3.
    private static String at(World w, int x, int y, int z) {
        Block bl = w.getBlockAt(x, y, z);
        return bl.getType() + (bl.getData() == 3 ? "3" : "");
    }

    @Test
    public void palmTreeShape() {
        for(int t = 0; t < 20; t++) {
            World w = new World("t", Biome.PLAINS);
            Main.palmTree(w.getBlockAt(0, 64, 0));
            int top = 64;
            while(at(w, 0, top, 0).equals("LOG3")) {
                top++;
            }
            // The LOG3 trunk starts at y 64 and ends under the crown, so a top of 72 means eight
            // trunk blocks and 75 means eleven.
            assertTrue(top >= 72 && top <= 75);
            assertEquals("DIRT LEAVES3", at(w, 0, 63, 0) + " " + at(w, 0, top, 0));
            // Hay on the four sides of the top trunk blocks.
            int hay = 0;
            for(int y = top - 1; at(w, 1, y, 0).equals("HAY_BLOCK"); y--, hay++) {
                assertEquals("HAY_BLOCK HAY_BLOCK HAY_BLOCK", at(w, -1, y, 0) + " " + at(w, 0, y, 1) + " " + at(w, 0, y, -1));
            }
            assertTrue(hay >= 2 && hay <= 4);
            // Each arm's leaves, and how far below the crown it ends.
            for(int[] d : new int[][] {{1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {1, -1}, {-1, -1}, {0, -1}}) {
                int n = 0, end = 0;
                for(int x = 1; x <= 5; x++) {
                    for(int y = 0; y >= -2; y--) {
                        if(at(w, d[0] * x, top + y, d[1] * x).equals("LEAVES3")) {
                            n++;
                            end = y;
                        }
                    }
                }
                assertEquals(d[0] * d[1] == 0 ? 5 : 4, n);
                assertTrue(end == -1 || end == -2);
            }
        }
    }
}
