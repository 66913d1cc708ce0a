// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.block;

/** What a block holds when it was read. */
public class BlockState {
}
