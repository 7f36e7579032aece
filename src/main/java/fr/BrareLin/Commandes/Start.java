/*
 * Handles the setSpawn and Start subcommands for players, each gated by its own permission.
 * setSpawn writes the sender's block-centred position, yaw, pitch and world name to config, calls
 * plugin.updateConfig, and records the sender in spawnList. Start needs no game to be running and
 * the sender to be in spawnList. It then sets the static isGameStarted flag, teleports the sender,
 * and enrols them like a joiner. The two subcommand checks are separate ifs, each matched
 * case-insensitively against the first argument.
 */
package fr.BrareLin.Commandes;

import fr.BrareLin.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Start implements CommandExecutor {

	public Main plugin;

	public Start(Main plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("setSpawn")) {
					if (p.hasPermission("LMS.setSpawn")) {

						// Start checks this list by the starter's own name, so each player who
						// starts a game must have run setSpawn themselves.
						plugin.spawnList.add(p.getName());

						Location l = p.getLocation();

						String worldName = l.getWorld().getName();

						// Adding .5 centres the point on the block, so block X 10 is stored as
						// 10.5.
						plugin.getConfig().set("X", l.getBlockX() + .5);
						plugin.getConfig().set("Y", l.getBlockY() + .5);
						plugin.getConfig().set("Z", l.getBlockZ() + .5);
						plugin.getConfig().set("Yaw", l.getYaw());
						plugin.getConfig().set("Pitch", l.getPitch());
						plugin.getConfig().set("World", worldName);

						plugin.updateConfig();

						p.sendMessage("§aSpawn for §6§lLMS §ahas been set successfully!");

					} else {
						p.sendMessage("§7You don't have the permission to perform this command!");
					}
				}

				if (args[0].equalsIgnoreCase("Start")) {
					if (p.hasPermission("LMS.start")) {

						if (Main.isGameStarted == true) {
							p.sendMessage("§cThe current LMS must be finished!");
							// Counts of 0 and 1 get the singular wording, and 2 or more get the
							// plural.
							if (plugin.list.size() == 0 || plugin.list.size() == 1) {
								p.sendMessage("§7" + plugin.list.size() + " remaining player.");
							}
							if (plugin.list.size() >= 2) {
								p.sendMessage("§7" + plugin.list.size() + " remaining players.");
							}
						}

						else if (Main.isGameStarted == false) {

							// The location uses the plugin's X/Y/Z/Yaw/Pitch fields with the
							// sender's current world, not the World key saved by setSpawn.
							Location loc = new Location(p.getWorld(), plugin.X, plugin.Y, plugin.Z, plugin.Yaw,
									plugin.Pitch);

							if (!(plugin.spawnList.contains(p.getName()))) {
								p.sendMessage(
										"§cYou must set a LMS spawn! §bDo /LMS setSpawn §7to set a spawn.");

								return false;
							}

							else {
								// Join refuses entry while this shared flag is false, so setting
								// it here is what opens the game to other players.
								Main.isGameStarted = true;

								p.sendMessage("§6§lLMS §astarted successfully!");

								p.teleport(loc);

								// The starter is enrolled in both the name list and the UUID set,
								// the same two collections that Join checks and fills.
								plugin.list.add(p.getName());
								plugin.onlist.add(p.getUniqueId());
								// 40 ticks is about two seconds at 20 ticks per second, and the
								// list size is read when the task runs, so players who joined
								// during the delay are counted.
								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										Bukkit.broadcastMessage("§c" + p.getName()
												+ " §7joined the LMS! §7Do §a/Join §7 to join it. (§a"
												+ plugin.list.size() + "§7/"
												+ plugin.getConfig().getInt("maximumPlayers") + ")");
									}
								}, 40);

							}

						}

					} else {
						p.sendMessage("§7You don't have the permission to perform this command!");
					}
				}

			}
		}

		return true;
	}
}
