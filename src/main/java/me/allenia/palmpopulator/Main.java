/*
 * Keeps a saved list of world names under the "worlds" config key and attaches a PalmPopulator to
 * each listed world, either when that world initialises or at once when /palm add names a world
 * that is already loaded. The add and remove subcommands edit that list and save it, so worldInit
 * sees the same names on later world loads. PalmPopulator calls the static palmTree method to
 * build each tree: a dirt block, a log trunk with hay collars, and eight drooping leaf arms.
 */
package me.allenia.palmpopulator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.WorldInitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public void onEnable() {
        //Config stuff
        File file = new File(getDataFolder() + File.separator + "config.yml");
        // Defaults are written only when config.yml is missing, so an existing file keeps its
        // list; copyDefaults lets saveConfig write out the empty worlds list.
        if(!file.exists()) {
            getConfig().addDefault("worlds", new ArrayList<String>());
            getConfig().options().copyDefaults(true);
            saveConfig();
        }

        // Register events
        Bukkit.getPluginManager().registerEvents(this, this);
    }

    /**
     * Returns true for every palm subcommand it handles, refusals included, so Bukkit prints the
     * usage text only for other commands or for an unknown subcommand such as /palm foo, which
     * falls through to false.
     */
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("palm")) {
            if(!p.hasPermission("palmpopulator.admin")) {
                p.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
                return true;
            }
            if(args.length < 1) {
                p.sendMessage(ChatColor.RED + "Palm Populator");
                p.sendMessage(ChatColor.RED + "By: " + ChatColor.YELLOW + "Palmsmith");
                p.sendMessage(ChatColor.RED + "Use " + ChatColor.YELLOW + "/palm help " + ChatColor.RED + "for a list of commands.");
                return true;
            }
            if(args[0].equalsIgnoreCase("help")) {
                p.sendMessage(ChatColor.RED + "===============" + ChatColor.YELLOW + "Palm Populator Commands" + ChatColor.RED + "===============");
                p.sendMessage(ChatColor.RED + "/palm help " + ChatColor.YELLOW + "Take a guess, genius." );
                p.sendMessage(ChatColor.RED + "/palm reload " + ChatColor.YELLOW + "Reload config" );
                p.sendMessage(ChatColor.RED + "/palm add <world> " + ChatColor.YELLOW + "Add palm trees to a new world");
                p.sendMessage(ChatColor.RED + "/palm remove <world> " + ChatColor.YELLOW + "Stop generating palm trees in new chunks in a specified world");
                return true;
            }
            if(args[0].equalsIgnoreCase("reload")) {
                reloadConfig();
                p.sendMessage(ChatColor.RED + "Config reloaded!");
                return true;
            }
            if(args[0].equalsIgnoreCase("add")) {
                if(args.length < 2) {
                    p.sendMessage(ChatColor.RED + "Too few arguments.");
                    p.sendMessage(ChatColor.RED + "/palm add <world>");
                    return true;
                }
                // The list is changed and written back with set and saveConfig; contains compares
                // names exactly, so case matters.
                List<String> worlds = getConfig().getStringList("worlds");
                if(worlds.contains(args[1])) {
                    p.sendMessage(ChatColor.RED + "That world is already being populated by PalmPopulator.");
                    return true;
                }
                worlds.add(args[1]);
                getConfig().set("worlds", worlds);
                saveConfig();
                p.sendMessage(ChatColor.RED + "Palm trees will now be generated in world " + ChatColor.YELLOW + args[1] + ChatColor.RED + "!");
                // A loaded world gets its populator now because worldInit only runs when a world
                // initialises; a name with no loaded world waits for that event.
                if(Bukkit.getWorld(args[1]) != null) {
                    Bukkit.getWorld(args[1]).getPopulators().add(new PalmPopulator());
                } else {
                    p.sendMessage(ChatColor.RED + "Note: The specified world does not exist. PalmPopulator will begin adding palm trees to it when it is created.");
                }
                return true;
            }
            if(args[0].equalsIgnoreCase("remove")) {
                if(args.length < 2) {
                    p.sendMessage(ChatColor.RED + "Too few arguments.");
                    p.sendMessage(ChatColor.RED + "/palm remove <world>");
                    return true;
                }
                List<String> worlds = getConfig().getStringList("worlds");
                if(!worlds.contains(args[1])) {
                    p.sendMessage(ChatColor.RED + "That world is not being populated by PalmPopulator.");
                    return true;
                } else {
                    worlds.remove(args[1]);
                }
                getConfig().set("worlds", worlds);
                saveConfig();
                p.sendMessage(ChatColor.RED + "Palm trees will no longer be generated in world " + ChatColor.YELLOW + args[1] + ChatColor.RED + "!");
                if(Bukkit.getWorld(args[1]) != null) {
                    // removeIf drops every PalmPopulator instance from the world's populator list,
                    // not just the first.
                    Bukkit.getWorld(args[1]).getPopulators().removeIf(populator -> populator instanceof PalmPopulator);
                }
                return true;
            }
        }
        return false;
    }

    @EventHandler
    public void worldInit(WorldInitEvent e) {
        // A fresh populator is attached only when the initialising world's exact name is in the
        // saved list.
        if(getConfig().getStringList("worlds").contains(e.getWorld().getName())) {
            e.getWorld().getPopulators().add(new PalmPopulator());
            getLogger().info("Added PalmPopulator to world " + e.getWorld().getName());
        }
    }

    /**
     * Builds one tree rooted at start, which is overwritten by the bottom log, and turns the block
     * below into dirt. Each roll uses a new Random, so trees don't depend on the world seed.
     */
    public static void palmTree(Block start) {

        //Dirt
        start.getLocation().add(0, -1, 0).getBlock().setType(Material.DIRT);

        //Trunk, with hay around its lowest blocks
        int height = new Random().nextInt(4) + 7;
        // height is 7 to 10 and hay 2 to 4. h counts down from height to 0, placing height+1 logs,
        // so with height 8 logs fill start to start+8 and the crown sits at start+9. Hay is spent
        // from the top down, so the first 2 to 4 logs placed, the highest ones, each get four hay
        // neighbours.
        int hay = new Random().nextInt(3) + 2;
        Block leaf = null;
        for(int h = height; h >= 0; h--) {
            Block bl = start.getLocation().add(0, h, 0).getBlock();
            bl.setType(Material.LOG);
            bl.setData((byte)3);
            // leaf is set on the first pass and is the origin for every leaf arm below.
            if(h == height) {
                leaf = bl.getLocation().add(0, 1, 0).getBlock();
                leaf.setType(Material.LEAVES);
                leaf.setData((byte)3);
            }
            if(hay != 0) {
                bl.getLocation().add(1, 0, 0).getBlock().setType(Material.HAY_BLOCK);
                bl.getLocation().add(-1, 0, 0).getBlock().setType(Material.HAY_BLOCK);
                bl.getLocation().add(0, 0, -1).getBlock().setType(Material.HAY_BLOCK);
                bl.getLocation().add(0, 0, 1).getBlock().setType(Material.HAY_BLOCK);
                hay = hay - 1;
            }
        }

        //Leaves
        for(int a = 0; a <= 7; a++) {
            // Each arm rolls its own two drop points from 2 to 4, and y falls one block at each.
            // With drop1 2 and drop2 4, y is 0, -1, -1, -2, -2 for x 1 to 5; equal drops give just
            // one step.
            int drop1 = new Random().nextInt(3) + 2;
            int drop2 = new Random().nextInt(3) + 2;
            int y = 0;

            for(int x = 1; x <= 5; x++) {
                //Droop the arm one block down at each drop point
                if(x == drop1 || x == drop2) {
                    y = y - 1;
                }
                //5 block radius total
                Block bl = null;
                //If a block edge corner, skip
                if((a == 1 || a == 3 || a == 5 || a == 6) && x == 5) {

                } else {
                    // Arms 0, 2, 4 and 7 run along the axes; arms 1, 3, 5 and 6 are diagonals,
                    // which stop at x 4 because of the skip above.
                    if(a == 0) {
                        bl = leaf.getLocation().add(x, y, 0).getBlock();
                    }
                    if(a == 1) {
                        bl = leaf.getLocation().add(x, y, x).getBlock();
                    }
                    if(a == 2) {
                        bl = leaf.getLocation().add(0, y, x).getBlock();
                    }
                    if(a == 3) {
                        bl = leaf.getLocation().add(-x, y, x).getBlock();
                    }
                    if(a == 4) {
                        bl = leaf.getLocation().add(-x, y, 0).getBlock();
                    }
                    if(a == 5) {
                        bl = leaf.getLocation().add(x, y, -x).getBlock();
                    }
                    if(a == 6) {
                        bl = leaf.getLocation().add(-x, y, -x).getBlock();
                    }
                    if(a == 7) {
                        bl = leaf.getLocation().add(0, y, -x).getBlock();
                    }
                    bl.setType(Material.LEAVES);
                    bl.setData((byte)3);
                }
            }
        }
    }
}
