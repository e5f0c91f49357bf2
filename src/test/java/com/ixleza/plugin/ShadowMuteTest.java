/*
 * Each test feeds join, command and chat lines to StandInServer, then checks the messages players
 * got and the YAML files in the plugin's data folder. start empties Main's static collections
 * first, so a second start in one test acts as a restart that can only recover mutes from those
 * files; each test gets a fresh temporary folder.
 */
package com.ixleza.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in server by its input lines, so each job runs through Main as the server loads it. */
class ShadowMuteTest {

    @TempDir
    File plugins;

    private StandInServer start(String... lines) throws Exception {
        // The lists are static: a new JVM would have them empty.
        Main.getShadowMutedPlayer().clear();
        Main.getShadowMutedIPs().clear();
        // Reusing the plugins folder lets a later server read what an earlier one wrote.
        StandInServer server = new StandInServer(plugins);
        for (String line : lines) {
            server.handle(line);
        }
        return server;
    }

    private static List<String> messages(String name) {
        // This is the live list, which grows as later lines run; an unknown name throws
        // NullPointerException.
        return Bukkit.getPlayerExact(name).messages;
    }

    private static String last(String name) {
        List<String> messages = messages(name);
        return messages.get(messages.size() - 1);
    }

    private String file(String name) throws Exception {
        // Assumes plugin.yml names the plugin ShadowMute, as the data folder takes that name.
        return Files.readString(new File(plugins, "ShadowMute/" + name).toPath());
    }

    @Test
    void aMuteSurvivesARestart() throws Exception {
        start("join alice 127.0.0.1 op", "join bob 127.0.0.2", "alice /shadowmute bob");
        start("join alice 127.0.0.1 op", "join bob 127.0.0.2", "bob hello");
        // bob's chat reaches only himself, so the UUID mute came back from disk, and no IP mute
        // was written.
        assertEquals(List.of("<bob> hello"), messages("bob"));
        assertTrue(messages("alice").isEmpty());
        assertTrue(file("shadow_muted_ips.yml").startsWith("{}"));
    }

    @Test
    void shadowMuteTogglesWhoHearsThePlayer() throws Exception {
        StandInServer server = start("join alice 127.0.0.1 op", "join bob 127.0.0.2", "alice /shadowmute bob", "bob hello");
        String uuid = Bukkit.getPlayerExact("bob").getUniqueId().toString();
        assertTrue(last("alice").contains("is now"), last("alice"));
        assertTrue(file("shadow_muted_players.yml").contains(uuid));
        assertFalse(messages("alice").contains("<bob> hello"));
        assertTrue(messages("bob").contains("<bob> hello"));

        // Repeating the command lifts the mute; the console, holding every permission, then sets
        // it again.
        server.handle("alice /shadowmute bob");
        server.handle("bob again");
        assertTrue(last("alice").contains("<bob> again"));
        assertFalse(file("shadow_muted_players.yml").contains(uuid));
        server.handle("console /shadowmute bob");
        assertTrue(file("shadow_muted_players.yml").contains(uuid));
    }

    @Test
    void shadowMuteIpLetsOnlyMutedAddressesHearEachOther() throws Exception {
        StandInServer server = start("join alice 127.0.0.1 op", "join bob 127.0.0.2", "join carl 127.0.0.2", "join dave 127.0.0.3",
                "alice /shadowmuteip carl");
        assertTrue(last("alice").contains("IP address is now"), last("alice"));
        assertTrue(file("shadow_muted_ips.yml").contains("/127.0.0.2"));

        server.handle("bob hello");
        server.handle("dave hi");
        // carl, on the muted address, hears bob and dave; alice and dave do not hear bob.
        assertTrue(messages("carl").containsAll(List.of("<bob> hello", "<dave> hi")));
        assertFalse(messages("alice").contains("<bob> hello"));
        assertFalse(messages("dave").contains("<bob> hello"));
        assertTrue(messages("alice").contains("<dave> hi"));
        server.handle("console /shadowmuteip carl");
        assertTrue(Main.getShadowMutedIPs().isEmpty());
    }

    @Test
    void shadowMutedListsTheMutedPlayersOnline() throws Exception {
        StandInServer server = start("join alice 127.0.0.1 op", "join bob 127.0.0.2", "join carl 127.0.0.3",
                "join dave 127.0.0.4", "alice /shadowmuted");
        assertTrue(last("alice").contains("No player"), last("alice"));

        server.handle("alice /shadowmute bob");
        server.handle("alice /shadowmuteip carl");
        server.handle("console /shadowmuted");
        server.handle("alice /shadowmuted");
        // Stripping § codes and everything up to ": " turns "§5§l[SHADOW MUTE] §cShadowMuted§7:
        // §ebob§7, §ecarl" into "bob, carl", in join order; the console's listing went to standard
        // output.
        assertEquals("bob, carl", last("alice").replaceAll("\u00a7.", "").replaceAll(".*: ", ""));
    }

    @Test
    void mistakesChangeNothing() throws Exception {
        StandInServer server = start("join alice 127.0.0.1 op", "join bob 127.0.0.2");
        for (String command : List.of("shadowmute", "shadowmuteip")) {
            server.handle("bob /" + command + " alice");
            // bob is not an operator, so the stub denies him every permission.
            assertTrue(last("bob").contains("You do not have permission"), last("bob"));
            server.handle("alice /" + command);
            // The expected text must come one message before the last.
            assertTrue(messages("alice").get(messages("alice").size() - 2).contains("Usage"));
            server.handle("alice /" + command + " zed");
            assertTrue(messages("alice").get(messages("alice").size() - 2).contains("is not online"));
        }
        assertTrue(Main.getShadowMutedPlayer().isEmpty());
        assertTrue(Main.getShadowMutedIPs().isEmpty());
    }
}
