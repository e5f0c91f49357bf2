// Stand-in of the Bukkit API: a player online, who keeps the messages sent to them.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final InetSocketAddress address;
    private final boolean op;
    public final List<String> messages = new ArrayList<>();

    public Player(String name, String address, boolean op) {
        this.name = name;
        this.address = new InetSocketAddress(address, 0);
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /** The offline-mode UUID, made from the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    /** Operators hold every permission, Bukkit's default. */
    @Override
    public boolean hasPermission(String permission) {
        // Non-operators hold none here, even permissions whose default is true in Bukkit.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
        messages.add(message);
    }
}
