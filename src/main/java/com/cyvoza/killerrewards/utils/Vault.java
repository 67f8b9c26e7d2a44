package com.cyvoza.killerrewards.utils;

import com.cyvoza.killerrewards.KillerRewards;

import net.milkbowl.vault.economy.Economy;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Hooks the economy that Vault serves.
 */
public class Vault {
	
	private KillerRewards m;
	private Economy economy;
	
	public Vault(KillerRewards m) {
		this.m = m;
	}
	
	/**
	 * False when Vault is not loaded or no economy is registered with it.
	 */
	public boolean setupEconomy() {
		if(m.getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		// Null when no plugin has registered an Economy service, even if Vault is loaded.
		RegisteredServiceProvider<Economy> rsp = m.getServer().getServicesManager().getRegistration(Economy.class);
		if(rsp == null) {
			return false;
		}
		economy = rsp.getProvider();
		return true;
	}
	
	/**
	 * Null until setupEconomy has returned true.
	 */
	public Economy getEconomy() {
		return economy;
	}
	
}
