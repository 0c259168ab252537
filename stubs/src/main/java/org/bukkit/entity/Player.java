// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private boolean op;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /**
     * The perm name is ignored; Bukkit resolves each permission by name, not by op alone.
     */
    public boolean hasPermission(String perm) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
