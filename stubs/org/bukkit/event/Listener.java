// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.event;

public interface Listener {
}
