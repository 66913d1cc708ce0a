// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(lines) : new BlockState();
	}

	/** The sign text this block shows from now on. */
	public void setLines(String[] text) {
		lines = text.clone();
		System.out.println("sign written at " + this + ": " + String.join(" | ", lines));
	}

	public boolean breakNaturally() {
		// Drops nothing here; Bukkit's breakNaturally also drops the block's items.
		type = Material.AIR;
		System.out.println("block broken at " + this);
		return true;
	}

	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}
}
