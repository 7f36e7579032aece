// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	WHITE('f');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Case kept here; Bukkit lower-cases it.
		return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "§");
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
