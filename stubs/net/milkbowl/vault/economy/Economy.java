// Stand-in for Vault's Economy: accounts kept in memory, by player name.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.OfflinePlayer;

public class Economy {
	private final Map<String, Double> accounts = new HashMap<>();

	public double getBalance(OfflinePlayer player) { return accounts.getOrDefault(player.getName(), 0.0); }
	public void depositPlayer(OfflinePlayer player, double amount) { accounts.merge(player.getName(), amount, Double::sum); }
	/**
	 * Never fails here, even below zero, unlike Vault, whose calls answer with an EconomyResponse.
	 */
	public void withdrawPlayer(OfflinePlayer player, double amount) { depositPlayer(player, -amount); }
}
