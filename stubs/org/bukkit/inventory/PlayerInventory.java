// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player owner;
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... added) {
		items.addAll(Arrays.asList(added));
		for (ItemStack item : added) {
			System.out.println(owner.getName() + " receives " + item);
		}
	}
}
