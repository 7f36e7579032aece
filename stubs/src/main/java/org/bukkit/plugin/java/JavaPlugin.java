// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	File configFile;
	FileConfiguration config;
	final Map<String, Command> commands = new HashMap<>();

	@SuppressWarnings("unchecked")
	public final void init(Map<String, Object> description) {
		configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (String name : declared.keySet()) {
			commands.put(name, new Command(declared.get(name).get("usage")));
		}
	}

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, no defaults from the bundled config.yml are attached, so a missing key
		// reads as 0.
		if (config == null) {
			config = new FileConfiguration();
			try {
				config.load(configFile);
			} catch (IOException e) {
				e.printStackTrace(System.out);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace(System.out);
		}
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}
}
