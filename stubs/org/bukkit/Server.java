// Stand-in for a Minecraft server: starts the plug-in and runs its console.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface with no main; this class runs the plug-in named in plugin.yml
 * over a map-backed world.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Reads console lines: "/label args", "TYPE x y z" or "break x y z".
	public static void main(String[] args) throws Exception {
		Map<String, Map<String, Map<String, String>>> yml = new Yaml()
				.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(yml.get("main"))).newInstance();
		plugin.init(new Server(), new File("plugins", String.valueOf(yml.get("name"))));
		plugin.onEnable();
		CommandSender console = System.out::println;
		Map<String, Material> world = new TreeMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ");
			if (words[0].startsWith("/")) {
				String label = words[0].substring(1);
				if (!plugin.onCommand(console, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
					System.out.println(yml.get("commands").get(label).get("usage").replace("<command>", label));
				}
				continue;
			}
			Block block = new Block(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]),
					Integer.parseInt(words[3]));
			if (words[0].equals("break")) {
				plugin.getServer().getPluginManager().callEvent(new BlockBreakEvent(block));
				// Always removes the block, where Bukkit would leave it if the break were
				// cancelled.
				block.breakNaturally();
				System.out.println(world);
			} else {
				block.setType(Material.valueOf(words[0]));
			}
		}
		plugin.onDisable();
	}
}
