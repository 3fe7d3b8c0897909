// Stand-in for the Bukkit API: only the members called here; servers ship the real one.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    Player getPlayer(String name);

    PluginManager getPluginManager();
}
