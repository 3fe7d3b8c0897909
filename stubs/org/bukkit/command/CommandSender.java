// Stand-in for the Bukkit API: only the members called here; servers ship the real one.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
