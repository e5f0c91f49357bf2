/*
 * Limits who receives a chat message based on Main's two shadow-mute lists. A sender whose address
 * is IP-muted reaches themselves plus every online player whose address is also IP-muted. A sender
 * who is only UUID-muted reaches just themselves.
 */
package com.ixleza.plugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Listener implements org.bukkit.event.Listener {

    private Main main;

    public Listener(Main main) {
        this.main = main;
    }

    /**
     * Changes recipients of the chat message.
     */

    @EventHandler
    public void onChatEvent(AsyncPlayerChatEvent e) {
        // The IP branch takes precedence, so the UUID list is consulted only for senders whose
        // address is not listed; addresses are compared as InetAddress.toString() strings, the
        // same form ShadowMuteIP stores.
        if (main.getShadowMutedIPs().contains(e.getPlayer().getAddress().getAddress().toString())) {
            e.getRecipients().clear();
            e.getRecipients().add(e.getPlayer());
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (main.getShadowMutedIPs().contains(player.getAddress().getAddress().toString())) {
                    // The sender's own address matches too, so they are added again here;
                    // recipients is a Set, so this adds no duplicate.
                    e.getRecipients().add(player);
                }
            }
        } else {
            if (main.getShadowMutedPlayer().contains(e.getPlayer().getUniqueId())) {
                e.getRecipients().clear();
                e.getRecipients().add(e.getPlayer());
            }
        }
    }
}
