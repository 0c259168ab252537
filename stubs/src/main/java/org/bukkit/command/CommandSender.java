// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);

    boolean hasPermission(String perm);
}
