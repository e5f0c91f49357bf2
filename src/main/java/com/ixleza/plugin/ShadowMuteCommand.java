/*
 * Toggles a UUID shadow mute on an online player. It updates both Main's in-memory list, which
 * Listener reads on each chat message, and the ShadowMuted list in the players YAML file, which
 * onEnable loads at startup. The file is saved right after each change, so a mute survives a
 * restart. The permission check runs before anything else. A false return after a message also
 * makes Bukkit print the plugin.yml usage.
 */
package com.ixleza.plugin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShadowMuteCommand implements CommandExecutor {

    private Main main;

    public ShadowMuteCommand(Main main) {
        this.main = main;
    }

    /**
     * Ixleza and removes ShadowMute on players.
     */
    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        // Returns true so that the denial message is not followed by usage text.
        if(!p.hasPermission("shadowmute.mute")) {
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.RED + "You do not have permission to use this command.");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("shadowmute") && args.length == 0) {
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.LIGHT_PURPLE + " Usage: "
                    + ChatColor.GRAY + "/shadowmute" + ChatColor.YELLOW + " <player>");
            return false;

        } else if (cmd.getName().equalsIgnoreCase("shadowmute") && args.length == 1) {
            // Only an exact online name resolves, so a player who is offline can be neither muted
            // nor unmuted through this command.
            Player player = Bukkit.getPlayerExact(args[0]);

            if (player == null) {
                p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "Player " + ChatColor.RED + args[0] + ChatColor.GRAY + " is not online.");
                return false;
            }

            // Membership chooses the direction: running the command once on a name mutes that
            // player, and running it again with the same name unmutes them.
            if (!Main.getShadowMutedPlayer().contains(player.getUniqueId())) {
                main.addShadowMute(player.getUniqueId());
                p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "Player " + ChatColor.YELLOW + args[0] + ChatColor.GRAY + " is now " + ChatColor.RED + "ShadowMuted" + ChatColor.GRAY + ".");

                // Memory and file are edited as two separate lists. Adding only after the contains
                // check keeps duplicates out of the file as long as the two lists agree.
                List<String> shadowList = main.ymlConfig.getStringList("ShadowMuted");
                shadowList.add(player.getUniqueId().toString());

                main.ymlConfig.set("ShadowMuted", shadowList);
                main.saveYml(main.ymlConfig, main.ymlFile);
            } else {
                main.removeShadowMute(player.getUniqueId());
                p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "Player " + ChatColor.YELLOW + args[0] + ChatColor.GRAY + " is no longer " + ChatColor.GREEN + "ShadowMuted" + ChatColor.GRAY + ".");

                List<String> shadowList = main.ymlConfig.getStringList("ShadowMuted");
                // List.remove(Object) drops only the first matching entry, so a UUID listed twice
                // in the file would still be loaded by the next onEnable.
                shadowList.remove(player.getUniqueId().toString());

                main.ymlConfig.set("ShadowMuted", shadowList);
                main.saveYml(main.ymlConfig, main.ymlFile);
            }
            return true;
        }
        // Any other use is a misuse, so Bukkit also shows the plugin.yml usage.
        return false;
    }
}
