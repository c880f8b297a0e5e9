// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, DIRT, LOG, LEAVES, LEAVES_2, LOG_2;

	// The legacy numeric ids.
	public int getId() {
		return new int[] {0, 3, 17, 18, 161, 162}[ordinal()];
	}
}
