// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private final Config config = new Config();

	public void init(Server server, File dataFolder) throws IOException {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
		if (configFile.exists()) {
			try (Reader reader = new FileReader(configFile)) {
				config.putAll(new Yaml().<Map<String, Object>>load(reader));
			}
		}
	}

	public Server getServer() {
		return server;
	}

	public Config getConfig() {
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(configFile)) {
			new Yaml().dump(config, writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public static class Config extends HashMap<String, Object> {
		public Config options() {
			return this;
		}

		/**
		 * Does nothing here, whereas in Bukkit it makes the plug-in's default values part of the
		 * config.
		 */
		public void copyDefaults(boolean copy) {
		}

		public void set(String path, Object value) {
			put(path, value);
		}

		public boolean getBoolean(String path) {
			return Boolean.TRUE.equals(get(path));
		}
	}
}
