// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
}
