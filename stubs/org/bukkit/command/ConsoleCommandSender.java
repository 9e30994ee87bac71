// Stand-in for the Bukkit API (no registry serves it); see README.
package org.bukkit.command;

/** What it is sent prints as "[console] text". */
public class ConsoleCommandSender implements CommandSender {
    public void sendMessage(String message) { standin.Host.print("[console] " + message); }
    public String getName() { return "CONSOLE"; }
}
