/*
 * Handles the killer command: with no arguments it shows the help lines, and with one argument it
 * either resets main.yml or prints plugin details. Each branch checks its own permission node,
 * with KillerRewards.Admin accepted in place of any of them, and takes the message prefix, version
 * and no-permission text from the plugin instance.
 */
package com.cyvoza.killerrewards;

import com.cyvoza.killerrewards.config.ConfigManager;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class KCommand implements CommandExecutor {
	
	private KillerRewards m;
	/**
	 * Separate ConfigManager, loaded from main.yml when this executor is built; only its delete
	 * and create methods are used here.
	 */
	private ConfigManager conman;
	
	public KCommand(KillerRewards m) {
		this.m = m;
		conman = new ConfigManager(m);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Compares the alias the sender typed, so any other alias registered for this command
		// falls through to false.
		if(label.equalsIgnoreCase("killer")) {
			//If a player does: '/killer'
			String se = ChatColor.GRAY + " - ";
			// With no arguments the help list is shown.
			if(args.length == 0) {
				if(!sender.hasPermission("KillerRewards.ListCommands") && !sender.hasPermission("KillerRewards.Admin")) {
					sender.sendMessage(m.noPermission);
				} else {
					sender.sendMessage(ChatColor.GRAY + "---------------" + ChatColor.BLUE + "KillerRewards " + m.version + ChatColor.GRAY + "---------------");
					sender.sendMessage(ChatColor.BLUE + "/killer" + se + ChatColor.GREEN + "Shows the command list");
					sender.sendMessage(ChatColor.BLUE + "/killer resetconfig" + se + ChatColor.GREEN + "Resets the configuration file");
				}
				// Returning true even after a refusal keeps Bukkit from also printing the command
				// usage.
				return true;
			} else if (args.length==1) {
				//When args length is 1.
				if(args[0].equalsIgnoreCase("resetconfig")) {
					//If a player does: '/killer resetconfig'
					if(!sender.hasPermission("KillerRewards.ResetConfig") && !sender.hasPermission("KillerRewards.Admin")) {
						sender.sendMessage(m.noPermission);
					} else {
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + "Deleting configuration file...");
						// Deletion comes first, then createConfig writes the default keys into
						// this instance's loaded configuration and saves them to main.yml again.
						conman.deleteFile();
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + "File deleted! Creating new one...");
						conman.createConfig();
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + "All done!");
					}
					return true;
				} else if (args[0].equalsIgnoreCase("about")) {
					//If a player does: '/killer about'
					if(!sender.hasPermission("KillerRewards.About") && !sender.hasPermission("KillerRewards.Admin")) {
						sender.sendMessage(m.noPermission);
					} else {
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + "KillerRewards");
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + m.version);
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + "GNU General Public License version 2 (GPLv2)");
						sender.sendMessage(m.pluginTag + ChatColor.GREEN + "Find more at: https://www.spigotmc.org/resources/killerrewards.2698/");
					}
					return true;
				}
				
			}
		}
		
		// Reached for unknown arguments and labels; Bukkit treats false as a failed command.
		return false;
	}
}
