// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File folder;
    private FileConfiguration config;

    public final void init(File folder) {
        this.folder = folder;
    }

    public File getDataFolder() {
        return folder;
    }

    public Logger getLogger() {
        return Logger.getLogger(folder.getName());
    }

    public FileConfiguration getConfig() {
        if(config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Bukkit also applies the config.yml bundled in the jar as defaults; this stub loads only
        // the data folder file.
        config = new FileConfiguration();
        config.load(new File(folder, "config.yml"));
    }

    public void saveConfig() {
        getConfig().save(new File(folder, "config.yml"));
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        return false;
    }
}
