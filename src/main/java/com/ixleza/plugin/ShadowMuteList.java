/*
 * Sends a sender holding shadowmute.list one line naming each online player whose UUID is in
 * Main's muted-player collection or whose address string is in its muted-IP collection, or a
 * notice that none is; anyone else gets a refusal.
 */
package com.ixleza.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShadowMuteList implements CommandExecutor, org.bukkit.event.Listener {

    private Main main;

    public ShadowMuteList(Main main) {
        this.main = main;
    }

    /**
     * Lists the online players who are ShadowMuted by UUID or by IP address.
     */
    @Override
    public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
        if(!p.hasPermission("shadowmute.list")) {
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.RED + "You do not have permission to use this command.");
            return true;
        }

        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (Main.getShadowMutedPlayer().contains(player.getUniqueId())
                    || Main.getShadowMutedIPs().contains(player.getAddress().getAddress().toString())) {
                names.add(player.getName());
            }
        }

        if (names.isEmpty()) {
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.GRAY + "No player online is " + ChatColor.GREEN + "ShadowMuted" + ChatColor.GRAY + ".");
        } else {
            // Names keep the online-player order and are shown in yellow, separated by grey
            // commas.
            p.sendMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "[SHADOW MUTE] " + ChatColor.RED + "ShadowMuted" + ChatColor.GRAY + ": "
                    + ChatColor.YELLOW + String.join(ChatColor.GRAY + ", " + ChatColor.YELLOW, names));
        }
        // Returning true, as the refusal also does, stops Bukkit from adding the usage line.
        return true;
    }
}
