// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... added) {
		// Keeps nothing; Bukkit's addItem stores the items.
		for (ItemStack item : added) {
			System.out.println(owner.getName() + " receives " + item);
		}
	}
}
