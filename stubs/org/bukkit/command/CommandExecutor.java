// Stand-in for the Bukkit API: only the members called here; servers ship the real one.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
