/*
 * Handles the join command for players who give no arguments. A player joins only when a game is
 * running, there is room, and they are in neither the plugin's name list nor its UUID set. On
 * joining, they are added to both, and a configured message is broadcast with its placeholders
 * filled in. Once two or more players are in, plugin.timerStarting is called. All replies are
 * config strings with & colour codes translated.
 */
package fr.BrareLin.Commandes;

import fr.BrareLin.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Join implements CommandExecutor {

	public Main plugin;

	public Join(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (args.length == 0) {

				// The limit is read from config on every call, so a config change takes effect on
				// the next join.
				int maximumPlayers = plugin.getConfig().getInt("maximumPlayers");

				// Being in either the name list or the UUID set counts as already joined.
				if (!plugin.list.contains(p.getName()) && !plugin.onlist.contains(p.getUniqueId())) {

					if (Main.isGameStarted == false) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("LMSnotStarted")));
						return false;
					}

					if (plugin.list.size() == maximumPlayers) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("LMSisFull")));
						return false;
					}

					if (plugin.list.size() < maximumPlayers) {

						plugin.list.add(p.getName());
						plugin.onlist.add(p.getUniqueId());

						String broadcastMessage = ChatColor.translateAlternateColorCodes('&',
								plugin.getConfig().getString("lmsJoinMessage"));

						// The count is read after the add, so with a limit of 10 the third joiner
						// sees "%currentPlayers" become 3 and "%maximumPlayers" become 10.
						broadcastMessage = broadcastMessage.replaceAll("%maximumPlayers", maximumPlayers + "");
						broadcastMessage = broadcastMessage.replaceAll("%currentPlayers", plugin.list.size() + "");
						broadcastMessage = broadcastMessage.replaceAll("%playerName", p.getName());
						Bukkit.broadcastMessage(broadcastMessage);

						// This runs on every join from the second onward, so the third and later
						// joiners call timerStarting again.
						if (plugin.list.size() >= 2) {
							plugin.timerStarting();
						}

						return true;
					}
				} else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',
							plugin.getConfig().getString("AlreadyinLMS")));
				}

			}
		}
		// Non-player senders, calls with arguments and already-joined players end here with true,
		// so Bukkit prints no usage text; the false returns above do make it print usage.
		return true;

	}

}
