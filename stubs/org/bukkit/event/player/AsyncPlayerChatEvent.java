// Stand-in of the Bukkit API.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, it has no message, format or cancellation.
 */
public class AsyncPlayerChatEvent {

    private final Player player;
    private final Set<Player> recipients;

    public AsyncPlayerChatEvent(Player player, Set<Player> recipients) {
        this.player = player;
        this.recipients = recipients;
    }

    public Player getPlayer() {
        return player;
    }

    public Set<Player> getRecipients() {
        return recipients;
    }
}
