/*
 * Applies game rules to Bukkit events, keyed on three shared plugin collections: onlist holds
 * entrants' UUIDs, list holds their names, and currentlyDueling holds fighters' names. Entrants
 * cannot take damage, pick up items or drop items, and fighters cannot run commands. Explosions
 * are cancelled everywhere. A kick, a quit, or a death while fighting removes the player from all
 * three collections, gives them a blank scoreboard, and calls plugin.Check. Five ticks later, the
 * remaining fighters are told the new count and who left.
 */
package fr.BrareLin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

	Main plugin;

	public PlayerListener(Main plugin) {
		this.plugin = plugin;
	}

	// Prevent players in the LMS from taking any damage
	@EventHandler
	public void onEntityDamage(EntityDamageEvent e) {

		if (!(e.getEntity() instanceof Player)) {
			return;
		}

		Player p = (Player) e.getEntity();

		// The check uses onlist, so protection lasts for a player's whole time in the game, not
		// just while fighting.
		if (plugin.onlist.contains(p.getUniqueId())) {
			e.setCancelled(true);
		}

	}

	@EventHandler
	public void onPlayerDisconnect(PlayerKickEvent e) {
		Player p = e.getPlayer();

		Sidebar sb = new Sidebar(plugin);

		// A player is removed when they are in both entrant collections, or when they are
		// fighting, whichever holds.
		if ((plugin.onlist.contains(p.getUniqueId()) && plugin.list.contains(p.getName()))
				|| plugin.currentlyDueling.contains(p.getName())) {
			plugin.onlist.remove(p.getUniqueId());
			plugin.list.remove(p.getName());
			plugin.currentlyDueling.remove(p.getName());
			// A fresh board from the manager has no objectives, so this clears any game sidebar
			// the player had.
			p.setScoreboard(sb.sm.getNewScoreboard());
			// Check runs after the removals, so it sees the collections without this player.
			plugin.Check();
			// The leaver is already out of currentlyDueling, so both delayed messages reach only
			// the fighters who remain.
			numberDeath(p.getName());
			nameDeath(p.getName());
		}

	}

	// Cancel all explosions
	@EventHandler
	public void onEntityExplode(EntityExplodeEvent e) {
		// Every explosion is cancelled regardless of world or game state.
		e.setCancelled(true);
	}

	// Prevent command use while in game
	@EventHandler
	public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {

		Player p = e.getPlayer();

		if (plugin.currentlyDueling.contains(p.getName())) {
			p.sendMessage("§cYou can't perform a command while in fight!");

			e.setCancelled(true);
		}

	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {

		// Death messages are suppressed for every death, including deaths outside the game.
		e.setDeathMessage(null);

		// Deaths with no player killer, such as falls or mobs, return here unless the player is
		// fighting.
		if (!(e.getEntity().getKiller() instanceof Player)
				&& !plugin.currentlyDueling.contains(e.getEntity().getName())) {
			return;
		}

		Player p = e.getEntity();

		Sidebar sb = new Sidebar(plugin);

		if (e.getEntity().getKiller() == null && !plugin.currentlyDueling.contains(p.getName())) {
			return;
		}

		// Only fighters are processed, so a non-fighter killed by a player gets nothing beyond the
		// suppressed death message.
		if (plugin.currentlyDueling.contains(p.getName())) {
			plugin.currentlyDueling.remove(p.getName());
			plugin.onlist.remove(p.getUniqueId());
			plugin.list.remove(p.getName());
			p.getInventory().clear();
			p.setLevel(0);
			p.setExp(0);
			p.setFoodLevel(20);
			// The four armour slots are emptied one by one with AIR stacks after the inventory is
			// cleared.
			p.getInventory().setHelmet(new ItemStack(Material.AIR));
			p.getInventory().setChestplate(new ItemStack(Material.AIR));
			p.getInventory().setLeggings(new ItemStack(Material.AIR));
			p.getInventory().setBoots(new ItemStack(Material.AIR));
			// The kill messages are sent only when a player landed the kill; fall or mob deaths
			// during a fight skip them.
			if (p.getKiller() != null) {
				p.sendMessage("§6§lLMS >> §7" + p.getKiller().getName() + " §ckilled you!");
				p.getKiller().sendMessage("§aYou killed §7" + p.getName());
			}
			p.setScoreboard(sb.sm.getNewScoreboard());
			plugin.Check();
			numberDeath(p.getName());
			nameDeath(p.getName());
		}

	}

	/**
	 * After 5 ticks, tells each player then in currentlyDueling which name left.
	 */
	private void nameDeath(String name) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				for (String s : plugin.currentlyDueling) {
					Player sp = Bukkit.getPlayer(s);
					sp.sendMessage("§7" + name + " left the game.");

				}
			}
		}, 5L);
	}

	/**
	 * After 5 ticks, sends each remaining fighter the size of currentlyDueling as read then. With
	 * 3 left, each sees "3 remaining players"; with 1 left, the singular line; with 0 left,
	 * nothing is sent.
	 */
	private void numberDeath(String name) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				int online = plugin.currentlyDueling.size();
				for (String c : plugin.currentlyDueling) {
					Player cp = Bukkit.getPlayer(c);
					if (plugin.currentlyDueling.size() > 1) {
						cp.sendMessage("§b" + online + " remaining players.");

					}
					if (plugin.currentlyDueling.size() == 1) {
						cp.sendMessage("§b1 remaining player.");

					}

				}
			}
		}, 5L);
	}

	// Remove player from LMS when leaving
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {

		Player p = e.getPlayer();

		Sidebar sb = new Sidebar(plugin);

		if ((plugin.onlist.contains(p.getUniqueId()) && plugin.list.contains(p.getName()))
				|| plugin.currentlyDueling.contains(p.getName())) {
			plugin.onlist.remove(p.getUniqueId());
			plugin.list.remove(p.getName());
			plugin.currentlyDueling.remove(p.getName());
			p.setScoreboard(sb.sm.getNewScoreboard());
			plugin.Check();
			numberDeath(p.getName());
			nameDeath(p.getName());
		}

	}

	// Prevent players from picking up items on the ground
	@EventHandler
	public void onPlayerPickUpItem(PlayerPickupItemEvent e) {

		Player p = e.getPlayer();

		// Like drops below, this is keyed on onlist, so it applies for the whole game.
		if (plugin.onlist.contains(p.getUniqueId())) {
			e.setCancelled(true);
		}

	}

	// Prevent players from dropping items
	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent e) {

		Player p = e.getPlayer();

		if (plugin.onlist.contains(p.getUniqueId())) {
			e.setCancelled(true);
		}

	}
}
