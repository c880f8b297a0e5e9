// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	YELLOW, GREEN, RED, GOLD, WHITE, AQUA;

	public String toString() {
		return "\u00a7" + "eac6fb".charAt(ordinal());
	}
}
