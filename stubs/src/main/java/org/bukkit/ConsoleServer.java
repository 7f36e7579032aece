// Stand-in for a Bukkit server: loads the plug-in from its plugin.yml and plays players from typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	final World world = () -> "world";
	final Map<String, Player> players = new HashMap<>();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	final JavaPlugin plugin;

	public ConsoleServer() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(description);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new ConsoleServer().play(new BufferedReader(new InputStreamReader(System.in)));
	}

	public static void print(String text) {
		// Colour codes are stripped, unlike a server console, so output compares as plain text.
		System.out.println(text.replaceAll("§.", ""));
	}

	public void play(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null;) {
			try {
				perform(line.trim().split(" ", 3));
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	void perform(String[] words) throws Exception {
		Player player = players.get(words.length > 1 ? words[1] : "");
		String rest = words.length > 2 ? words[2] : "";
		Event event = null;
		if (player == null && !words[0].matches("login|explode|wait")) {
			words[0] = "help";
		}
		switch (words[0]) {
		case "login":
			// Every player logs in at 0, 64, 0 in the one world.
			players.put(words[1], new Player(words[1], rest.equals("op"), new Location(world, 0, 64, 0, 0, 0)));
			break;
		case "cmd":
			if (!pluginManager.callEvent(new PlayerCommandPreprocessEvent(player)).isCancelled()) {
				String[] text = rest.split(" ");
				String label = text[0].toLowerCase();
				Command command = plugin.getCommand(label);
				if (command == null) {
					player.sendMessage("Unknown command.");
				} else {
					command.execute(player, label, Arrays.copyOfRange(text, 1, text.length));
				}
			}
			break;
		case "damage":
			event = new EntityDamageEvent(player);
			break;
		case "pickup":
			event = new PlayerPickupItemEvent(player);
			break;
		case "drop":
			event = new PlayerDropItemEvent(player);
			break;
		case "explode":
			event = new EntityExplodeEvent();
			break;
		case "kill":
			player.killer = players.get(rest);
			String message = player.getName() + (player.killer == null ? " died" : " was slain by " + rest);
			message = pluginManager.callEvent(new PlayerDeathEvent(player, message)).getDeathMessage();
			if (message != null) {
				Bukkit.broadcastMessage(message);
			}
			break;
		case "kick":
			pluginManager.callEvent(new PlayerKickEvent(player));
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(player));
			players.remove(words[1]);
			break;
		case "wait":
			// Time passes only on wait, at 20 ticks a second: wait 12 runs 240 ticks.
			scheduler.runTicks(Math.round(Double.parseDouble(words[1]) * 20));
			break;
		case "look":
			Location at = player.getLocation();
			print(words[1] + " at " + at.world.getName() + " " + at.x + " " + at.y + " " + at.z);
			Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
			print(sidebar == null ? "no sidebar" : "sidebar: " + sidebar);
			break;
		default:
			print("login NAME [op] | cmd NAME TEXT | damage NAME | pickup NAME | drop NAME | explode"
					+ " | kill NAME [KILLER] | kick NAME | quit NAME | wait SECONDS | look NAME");
		}
		if (event != null) {
			print(words[0] + " cancelled: " + pluginManager.callEvent(event).isCancelled());
		}
	}
}
