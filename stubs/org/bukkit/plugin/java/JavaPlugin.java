// Stand-in of the Bukkit API: the server is set before the plug-in is constructed, so the
// data folder answers while the plug-in's fields are initialised.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private final StandInServer server = Bukkit.getServer();

    public File getDataFolder() {
        return server.dataFolder;
    }

    /** Null when plugin.yml does not declare the command. */
    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public void onEnable() {
    }
}
