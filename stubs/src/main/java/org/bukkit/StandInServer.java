// Stand-in for a Bukkit 1.8 server, not the real one: it loads the plug-in that plugin.yml names,
// then runs typed lines: "op NAME", "NAME /COMMAND ARGS..." and "world NAME BIOME".
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    private final JavaPlugin plugin;
    private final Map<String, Map<String, String>> commands;
    private final Map<String, Player> players = new HashMap<>();
    // No player; it holds every permission as an operator.
    private final Player console = new Player("CONSOLE");

    // Starts anew, with the data folder under dir.
    public StandInServer(File dir) throws Exception {
        Bukkit.worlds.clear();
        Bukkit.pm = new PluginManager();
        Map<String, Object> yml = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<String, Map<String, String>>) yml.get("commands");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
        plugin.init(new File(dir, "plugins/" + yml.get("name")));
        plugin.onEnable();
        console.setOp(true);
    }

    public void run(String line) throws Exception {
        String[] a = line.trim().split(" +");
        if(a[0].equals("op")) {
            player(a[1]).setOp(true);
        } else if(a[0].equals("world")) {
            // A real server generates terrain and populates chunks as they are created; here each
            // world is a flat 160 by 160 SAND layer at y 64 whose 100 chunks are populated once
            // each, with a new unseeded Random per call.
            World w = new World(a[1], Biome.valueOf(a[2]));
            for(int i = 0; i < 160 * 160; i++) {
                w.getBlockAt(i / 160, 64, i % 160).setType(Material.SAND);
            }
            Bukkit.worlds.put(a[1], w);
            Bukkit.pm.callEvent(new WorldInitEvent(w));
            for(int i = 0; i < 100; i++) {
                for(BlockPopulator p : w.getPopulators()) {
                    p.populate(w, new Random(), new Chunk(w, i / 10, i % 10));
                }
            }
            String counts = a[1] + ":";
            for(Material m : new Material[] {Material.LOG, Material.LEAVES, Material.HAY_BLOCK, Material.DIRT}) {
                counts += " " + m + " " + w.blocks.values().stream().filter(bl -> bl.getType() == m).count();
            }
            System.out.println(counts);
        } else if(a.length > 1 && a[1].startsWith("/")) {
            String label = a[1].substring(1);
            Player p = a[0].equals("CONSOLE") ? console : player(a[0]);
            if(!commands.containsKey(label)) {
                p.sendMessage("Unknown command");
            } else if(!plugin.onCommand(p, new Command(label), label, Arrays.copyOfRange(a, 2, a.length))) {
                p.sendMessage(commands.get(label).get("usage"));
            }
        }
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(new File("."));
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            s.run(in.nextLine());
        }
    }
}
