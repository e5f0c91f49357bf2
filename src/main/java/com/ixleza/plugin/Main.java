package com.ixleza.plugin;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Both lists are static, so they outlive a plugin reload unless cleared; they allow duplicates,
     * and callers must check contains before adding. Chat reads them off the main thread, so they
     * are copy-on-write.
     */
    static CopyOnWriteArrayList<UUID> shadowmuted  = new CopyOnWriteArrayList<>();
    static CopyOnWriteArrayList<String> shadowmutedIPs  = new CopyOnWriteArrayList<>();

    /**
     * These fields run at construction, before onEnable, so getDataFolder must already be usable
     * at that point.
     */
    public File ymlFile = new File(getDataFolder() + "/shadow_muted_players.yml");
    public FileConfiguration ymlConfig = YamlConfiguration.loadConfiguration(ymlFile);

    public File ymlIP = new File(getDataFolder() + "/shadow_muted_ips.yml");
    public FileConfiguration ymlConfigIP = YamlConfiguration.loadConfiguration(ymlIP);

    @Override
    public void onEnable() {
        /** Loads Config File for UUID List **/
        for (String string : ymlConfig.getStringList("ShadowMuted")) {
            // A malformed entry in the file throws here and stops onEnable before the commands and
            // listeners are registered.
            UUID uuid = UUID.fromString(string);
            shadowmuted.add(uuid);
        }
        /** Loads Config File for IP List **/
        for (String string : ymlConfigIP.getStringList("ShadowMutedIPs")) {
            // Entries must keep the "/address" form that InetAddress.toString gives, or the chat
            // listener will never match them.
            shadowmutedIPs.add(string);
        }

        // Each command name must be declared in plugin.yml, or getCommand returns null and this
        // line throws.
        getCommand("shadowmute").setExecutor(new ShadowMuteCommand(this));
        getCommand("shadowmuteip").setExecutor(new ShadowMuteIP(this));
        getCommand("shadowmuted").setExecutor(new ShadowMuteList(this));

        /** Writes both files so they exist on disk **/
        saveYml(ymlConfig, ymlFile);
        saveYml(ymlConfigIP, ymlIP);

        /** Listener **/

        Bukkit.getPluginManager().registerEvents(new Listener(this), this);
        // A ShadowMuteList instance separate from the command executor is registered as a
        // listener.
        Bukkit.getPluginManager().registerEvents(new ShadowMuteList(this), this);
    }

    /** -- UUID SECTION -- (managing shadowmuted ArrayList) **/

    public static CopyOnWriteArrayList<UUID> getShadowMutedPlayer() {
        return shadowmuted;
    }

    public void addShadowMute(UUID uuid) {
        getShadowMutedPlayer().add(uuid);
    }

    public void removeShadowMute(UUID uuid) {
        getShadowMutedPlayer().remove(uuid);
    }

    /** -- IP SECTION -- (managing shadowmutedIPs ArrayList) **/

    public static CopyOnWriteArrayList<String> getShadowMutedIPs() {
        return shadowmutedIPs;
    }

    public void addShadowMuteIP(String ip) {
        getShadowMutedIPs().add(ip);
    }

    public void removeShadowMuteIP(String ip) {
        getShadowMutedIPs().remove(ip);
    }

    public void saveYml(FileConfiguration ymlConfig, File ymlFile)  {
        // A failed save is only printed, so the in-memory list and the file can drift apart.
        try { ymlConfig.save(ymlFile); } catch (IOException e) { e.printStackTrace(); }
    }
}
