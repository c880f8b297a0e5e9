// Stand-in for the Bukkit API: a cell of a world that maps "x y z" to a Material.
package org.bukkit.block;

import java.util.*;
import org.bukkit.Material;

public class Block {
	private final Map<String, Material> world;
	private final int x, y, z;

	public Block(Map<String, Material> world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face) {
		return new Block(world, x + face.x, y + face.y, z + face.z);
	}

	public Material getType() {
		return world.getOrDefault(key(), Material.AIR);
	}

	public int getTypeId() {
		return getType().getId();
	}

	public void setType(Material type) {
		world.put(key(), type);
	}

	public void breakNaturally() {
		world.remove(key());
	}

	private String key() {
		return x + " " + y + " " + z;
	}
}
