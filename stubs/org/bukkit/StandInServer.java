// Stand-in of the Minecraft server that hosts the plug-in: it loads the plug-in by its plugin.yml,
// then plays lines of input: "join <name> <address> [op]", "<name> /<command> [args...]",
// "<name> <chat message>"; "console" as the name runs a command from the server console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public final File dataFolder;
    public final Map<String, Command> commands = new HashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    /** The console holds every permission and prints what it is sent. */
    final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[to console] " + message);
        }
    };

    @SuppressWarnings("unchecked")
    public StandInServer(File pluginsFolder) throws Exception {
        // Each new instance replaces the static server, letting tests restart; Bukkit's setServer
        // refuses to replace its server once set.
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        dataFolder = new File(pluginsFolder, (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach(
                (name, properties) -> commands.put(name, new Command(name, properties.get("usage"))));
        ((JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance()).onEnable();
    }

    public void handle(String line) throws Exception {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            players.put(words[1].toLowerCase(), new Player(words[1], words[2], words.length > 3 && words[3].equals("op")));
            return;
        }
        CommandSender sender = words[0].equals("console") ? console : Bukkit.getPlayerExact(words[0]);
        String text = line.trim().substring(words[0].length()).trim();
        if (sender == null || text.isEmpty()) {
            System.out.println("Unknown player or empty line: " + line);
        } else if (text.startsWith("/")) {
            String label = words[1].substring(1).toLowerCase();
            Command command = commands.get(label);
            if (command == null) {
                System.out.println("Unknown command: " + label);
            } else {
                command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
            }
        } else if (sender instanceof Player player) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, new LinkedHashSet<>(players.values()));
            // Listeners run on this thread and cannot cancel the chat; Bukkit fires
            // AsyncPlayerChatEvent off the main thread and skips a cancelled message.
            pluginManager.callEvent(event);
            for (Player recipient : event.getRecipients()) {
                recipient.sendMessage("<" + player.getName() + "> " + text);
            }
        }
    }

    /** The plugins folder is the first argument, "plugins" by default. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.handle(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
