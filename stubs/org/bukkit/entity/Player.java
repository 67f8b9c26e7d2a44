// Stand-in for Bukkit's Player: a name, the permissions granted ("*" for all) and the messages received.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public Player(String name, String... permissions) {
		this.name = name;
		for(String p: permissions) this.permissions.add(p.toLowerCase());
	}

	public String getName() { return name; }

	/**
	 * Unlike Bukkit, where "*" is no wildcard, holding "*" here grants every permission.
	 */
	public boolean hasPermission(String permission) { return permissions.contains("*") || permissions.contains(permission.toLowerCase()); }

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}
}
