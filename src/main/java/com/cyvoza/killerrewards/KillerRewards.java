/*
 * Plugin entry point: on enable it reads the worldguard switch, checks for Vault and WorldGuard,
 * writes main.yml if absent, then registers the kill listener and the killer command and starts
 * metrics. The public fields are shared with the listener and command, which read the prefix,
 * permission message, version and worldGuard flag.
 */
package com.cyvoza.killerrewards;

import com.cyvoza.killerrewards.config.ConfigManager;
import com.cyvoza.killerrewards.utils.Vault;
import com.cyvoza.killerrewards.utils.WorldGuard;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class KillerRewards extends JavaPlugin {

	public String version = "v2.0.0r2";
	/**
	 * Read by MobKill on each kill to decide whether region checks apply; set from config, then
	 * forced false when WorldGuard is missing.
	 */
	public boolean worldGuard;
	
	public String pluginTag = ChatColor.GRAY + "[" + ChatColor.BLUE + "KillerRewards" + ChatColor.GRAY + "] ";
	/**
	 * Depends on pluginTag being initialised first, which field declaration order guarantees.
	 */
	public String noPermission = pluginTag + ChatColor.RED + "You do not have permission to do that!";
	
	public void onEnable() {
		long startMs = new Date().getTime();
		getLogger().info("KillerRewards " + version + " by PluginDev");
		
		Vault vault = new Vault(this);
		WorldGuard wg = new WorldGuard();
		ConfigManager conman = new ConfigManager(this);
		
		// On a first run main.yml does not exist yet, so the missing key reads as false.
		worldGuard = conman.getFileConfig().getBoolean("worldguard");
		
		if(!vault.setupEconomy()) {
			getLogger().log(Level.SEVERE, "Vault has not been found! Money rewards will not work unless you add Vault to your plugins folder!");
		}
		
		if(wg.getWorldGuard() == null) {
			getLogger().log(Level.WARNING, "WorldGuard has not been found! WorldGuard regions will not work unless you add WorldGuard to your plugins folder!");
			worldGuard = false;
		}
		if(!conman.checkExists()) {
			getLogger().info("Configuration file has not been found! Creating a new one for you...");
			conman.createConfig();
			getLogger().info("Created configuration file!");
		}
		
		getServer().getPluginManager().registerEvents(new MobKill(this, vault), this);
		getCommand("killer").setExecutor(new KCommand(this));
		
		try{
			Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		getLogger().info("Loaded plugin in " + ( new Date().getTime() - startMs) + "ms");
	}
}
