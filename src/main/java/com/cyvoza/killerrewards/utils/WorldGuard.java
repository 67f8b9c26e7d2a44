package com.cyvoza.killerrewards.utils;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class WorldGuard {
	
	/**
	 * The loaded WorldGuard plugin, or null when it is absent.
	 */
	public WorldGuardPlugin getWorldGuard() {
		Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
		// instanceof is false for null too, so a missing plugin or another class under that name
		// gives null.
		if(!(plugin instanceof WorldGuardPlugin)) {
			return null;
		}
		return (WorldGuardPlugin) plugin;
	}
	
}
