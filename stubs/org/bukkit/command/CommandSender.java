// Stand-in for the Bukkit server and API, written for the JnR plug-in; not the real Bukkit.
package org.bukkit.command;

/** The console, or a player (see Player); each message it is sent is printed. */
public class CommandSender {
	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/** The console has every permission. */
	public boolean hasPermission(String node) {
		return true;
	}
}
