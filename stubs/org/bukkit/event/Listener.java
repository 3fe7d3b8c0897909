// Stand-in for the Bukkit API: only the members called here; servers ship the real one.
package org.bukkit.event;

public interface Listener {
}
