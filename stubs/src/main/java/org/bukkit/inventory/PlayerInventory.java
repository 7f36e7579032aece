// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {

	final ItemStack[] items = new ItemStack[40];

	public void clear() {
		Arrays.fill(items, 0, 36, null);
	}

	public void setBoots(ItemStack boots) {
		items[36] = boots;
	}

	public void setLeggings(ItemStack leggings) {
		items[37] = leggings;
	}

	public void setChestplate(ItemStack chestplate) {
		items[38] = chestplate;
	}

	public void setHelmet(ItemStack helmet) {
		items[39] = helmet;
	}
}
