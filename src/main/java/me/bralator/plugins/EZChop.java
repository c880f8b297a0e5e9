/*
 * A Bukkit plugin that, when the lowest log of a trunk is broken, also breaks every log connected
 * to it, diagonals included. The block-break listener checks the config flag, checks that the
 * block is wood, and checks that the block below is not air, leaves or wood, then hands the block
 * to ezchop. The /ezchop command switches or reports that flag in the plugin config. onEnable
 * writes defaults to disk and onDisable saves again.
 */
package me.bralator.plugins;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EZChop extends JavaPlugin implements Listener {

	/**
	 * Config key for the on/off flag, read by getEnabled, written by onCommand and echoed by the
	 * "get" subcommand.
	 */
	public static final String cfg = "enableEZChop";
	public static final int rawwood = 17;

	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(this, this);
		// Copying defaults before saveConfig makes missing keys from the bundled defaults appear
		// in the saved file.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
	}

	public void onDisable() {
		saveConfig();
	}

	@EventHandler
	public void onBlockBreakEvent(BlockBreakEvent e) {
		if (getEnabled()) {
			if (isWood(e.getBlock())) {
				if (isBottom(e.getBlock())) {
					ezchop(e.getBlock());
				}
			}
		}
	}

	/**
	 * Only a log standing on something other than air, leaves or wood counts, so breaking a log
	 * higher up a trunk leaves the rest standing.
	 */
	private boolean isBottom(Block b) {
		if ((b.getRelative(BlockFace.DOWN).getType() != Material.AIR)
				&& (b.getRelative(BlockFace.DOWN).getType() != Material.LEAVES)
				&& (b.getRelative(BlockFace.DOWN).getType() != Material.LEAVES_2)
				&& !isWood(b.getRelative(BlockFace.DOWN))) {
			return true;
		}
		return false;
	}

	private boolean isWood(Block b) {
		return b.getTypeId() == rawwood || b.getType() == Material.LOG_2;
	}

	// Breaks the block if it is wood, then recurses into every wood block
	// among its 26 surrounding neighbours.
	public void ezchop(Block b) {
		// Two vertical neighbours, plus the eight-block ring at this level, below and above: 2 + 8
		// + 8 + 8 = 26.
		Block[] blocks = new Block[26];
		blocks[0] = b.getRelative(BlockFace.DOWN);
		blocks[1] = b.getRelative(BlockFace.UP);

		blocks[2] = b.getRelative(BlockFace.NORTH);
		blocks[3] = b.getRelative(BlockFace.EAST);
		blocks[4] = b.getRelative(BlockFace.SOUTH);
		blocks[5] = b.getRelative(BlockFace.WEST);
		blocks[6] = b.getRelative(BlockFace.NORTH_WEST);
		blocks[7] = b.getRelative(BlockFace.SOUTH_WEST);
		blocks[8] = b.getRelative(BlockFace.NORTH_EAST);
		blocks[9] = b.getRelative(BlockFace.SOUTH_EAST);

		blocks[10] = blocks[0].getRelative(BlockFace.NORTH);
		blocks[11] = blocks[0].getRelative(BlockFace.EAST);
		blocks[12] = blocks[0].getRelative(BlockFace.SOUTH);
		blocks[13] = blocks[0].getRelative(BlockFace.WEST);
		blocks[14] = blocks[0].getRelative(BlockFace.NORTH_WEST);
		blocks[15] = blocks[0].getRelative(BlockFace.SOUTH_WEST);
		blocks[16] = blocks[0].getRelative(BlockFace.NORTH_EAST);
		blocks[17] = blocks[0].getRelative(BlockFace.SOUTH_EAST);

		blocks[18] = blocks[1].getRelative(BlockFace.NORTH);
		blocks[19] = blocks[1].getRelative(BlockFace.EAST);
		blocks[20] = blocks[1].getRelative(BlockFace.SOUTH);
		blocks[21] = blocks[1].getRelative(BlockFace.WEST);
		blocks[22] = blocks[1].getRelative(BlockFace.NORTH_WEST);
		blocks[23] = blocks[1].getRelative(BlockFace.SOUTH_WEST);
		blocks[24] = blocks[1].getRelative(BlockFace.NORTH_EAST);
		blocks[25] = blocks[1].getRelative(BlockFace.SOUTH_EAST);

		// breakNaturally turns the block to air before recursing, so neighbours that look back at
		// it no longer see wood and the recursion ends.
		if (isWood(b)) {
			b.breakNaturally();
		}
		for (Block x : blocks) {
			if (isWood(x)) {
				ezchop(x);
			}
		}
	}

	/**
	 * Returning false for no argument or an unknown one lets Bukkit show the command's usage.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (label.equalsIgnoreCase("ezchop")) {
			if (args.length == 0) {
				return false;
			}
			if (args[0].equalsIgnoreCase("on")) {
				// Only the in-memory config changes here; it reaches disk on the next saveConfig.
				this.getConfig().set(cfg, true);
				sender.sendMessage(ChatColor.YELLOW + "EZChop has been"
						+ ChatColor.GREEN + " enabled" + ChatColor.YELLOW
						+ ".");
				return true;
			}
			if (args[0].equalsIgnoreCase("off")) {
				this.getConfig().set(cfg, false);
				sender.sendMessage(ChatColor.YELLOW + "EZChop has been"
						+ ChatColor.RED + " disabled" + ChatColor.YELLOW + ".");
				return true;
			}
			if (args[0].equalsIgnoreCase("get")) {
				sender.sendMessage(ChatColor.GOLD + cfg + " " + ChatColor.WHITE
						+ "=  " + ChatColor.AQUA + getEnabled());
				return true;
			}

		}
		return false;
	}

	public boolean getEnabled() {
		// Reads false when the key is absent.
		return this.getConfig().getBoolean(cfg);
	}

}
