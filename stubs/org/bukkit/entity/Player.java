// Stand-in for the Bukkit API: only the members called here; servers ship the real one.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    Player getPlayer();

    String getName();
}
