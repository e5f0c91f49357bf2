/*
 * Toggles a shadow mute on the address an online player is connected from, not on the player. The
 * key is InetAddress.toString(). It is kept in Main's IP list, which Listener checks, and in the
 * ShadowMutedIPs list of the IP YAML file, saved after each change. While the address is listed,
 * any player who connects from it is limited to an audience of players on muted addresses.
 * Permission is checked first, and false returns add the plugin.yml usage text.
 */
package com.ixleza.plugin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShadowMuteIP implements CommandExecutor {

    private Main main;

    public ShadowMuteIP(Main main) {
        this.main = main;
    }

    /**
     * Ixleza IP address of player and removes ShadowMute from IP of player depending on status.
     */
    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        if(!p.hasPermission("shadowmute.muteip")) {
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.RED + "You do not have permission to use this command.");
            return true;
        }

        if (cmd.getName().equalsIgnoreCase("shadowmuteip") && args.length == 0) {
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.LIGHT_PURPLE + " Usage:" + ChatColor.GRAY + " /shadowmuteip" + ChatColor.YELLOW
                    + " <player>");
            return false;

        } else if (cmd.getName().equalsIgnoreCase("shadowmuteip") && args.length == 1) {
            // The address comes from a live connection, so an offline name cannot be used to mute
            // or unmute anything.
            Player player = Bukkit.getPlayerExact(args[0]);

            if (player == null) {
                p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "Player " + ChatColor.RED + args[0] + ChatColor.GRAY + " is not online.");
                return false;
            }

            // The string must match Listener's key exactly. Example: a player joining from an
            // address that is already listed toggles it off, even if a different player muted it.
            if (!Main.getShadowMutedIPs().contains(player.getAddress().getAddress().toString())) {
                main.addShadowMuteIP(player.getAddress().getAddress().toString());
                p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "Player " + ChatColor.YELLOW + args[0] + ChatColor.GRAY + " IP address is now " + ChatColor.RED + "ShadowMuted" + ChatColor.GRAY + ".");

                List<String> shadowList = main.ymlConfigIP.getStringList("ShadowMutedIPs");
                shadowList.add(player.getAddress().getAddress().toString());

                main.ymlConfigIP.set("ShadowMutedIPs", shadowList);
                main.saveYml(main.ymlConfigIP, main.ymlIP);
            } else {
                // Unmuting goes by the named player's current address. To clear a listed address,
                // someone connected from that address must be named; the player who was muted
                // cannot be named if they now connect from another address.
                main.removeShadowMuteIP(player.getAddress().getAddress().toString());
                p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "Player " + ChatColor.YELLOW + args[0] + ChatColor.GRAY +
                        " IP address is no longer " + ChatColor.GREEN + "ShadowMuted" + ChatColor.GRAY + ".");

                // List.remove(Object) removes only the first occurrence of the address string from
                // the stored list before it is saved.
                List<String> shadowList = main.ymlConfigIP.getStringList("ShadowMutedIPs");
                shadowList.remove(player.getAddress().getAddress().toString());

                main.ymlConfigIP.set("ShadowMutedIPs", shadowList);
                main.saveYml(main.ymlConfigIP, main.ymlIP);
            }
            return true;
        }
        // Any other use is a misuse, so usage text follows it.
        return false;
    }
}
