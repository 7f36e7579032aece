// Stand-in for the Bukkit API.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Every event can be cancelled here; in Bukkit only those implementing Cancellable can.
	 */
	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
