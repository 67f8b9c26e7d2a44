/*
 * Reads, or on first use creates, a metrics settings file shared in the folder above the plugin's
 * data folder, holding an opt-out flag, a guid and a base URL. The constructor loads it, and
 * start() then uses it. Unless the server owner opted out, start() schedules a background task
 * that POSTs "guid=<guid>" to the base URL followed by the plugin name.
 */
package com.cyvoza.killerrewards;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Reports anonymous usage statistics, as set in plugins/PluginMetrics/config.yml.
 */
public class Metrics {
	
	private Plugin plugin;
	private FileConfiguration config;
	
	public Metrics(Plugin plugin) throws IOException {
		this.plugin = plugin;
		// The parent of the data folder is the plugins folder, so every plugin using this class
		// reads the same file.
		File file = new File(plugin.getDataFolder().getParentFile(), "PluginMetrics/config.yml");
		this.config = YamlConfiguration.loadConfiguration(file);
		// Defaults are written only when the file is absent. An existing file is used as it
		// stands, even if keys are missing.
		if(!file.exists()) {
			config.set("opt-out", false);
			config.set("guid", UUID.randomUUID().toString());
			config.set("url", "http://report.mcstats.org/plugin/");
			config.save(file);
		}
	}
	
	/**
	 * Posts the guid at once and then every 15 minutes. False when the server owner opted out.
	 */
	public boolean start() {
		if(config.getBoolean("opt-out")) {
			return false;
		}
		// A daemon timer never keeps the JVM alive. It runs the task after a delay of 0 and then
		// every 900000 ms.
		new Timer(true).scheduleAtFixedRate(new TimerTask() {
			public void run() {
				try {
					HttpURLConnection con = (HttpURLConnection) new URL(config.getString("url") + plugin.getName()).openConnection();
					con.setRequestMethod("POST");
					con.setDoOutput(true);
					try(OutputStream out = con.getOutputStream()) {
						out.write(("guid=" + config.getString("guid")).getBytes("UTF-8"));
					}
					// Asking for the response code makes HttpURLConnection send the buffered
					// request and wait for the reply.
					con.getResponseCode();
					con.disconnect();
				} catch (IOException e) {
					// FINE is below the default INFO level of java.util.logging, so failed reports
					// normally leave no trace.
					plugin.getLogger().log(Level.FINE, "Could not report statistics", e);
				}
			}
		}, 0, 15 * 60 * 1000);
		return true;
	}
	
}
