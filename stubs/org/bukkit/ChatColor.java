// Stand-in of the Bukkit API: only the colours that the plug-in uses.
package org.bukkit;

public enum ChatColor {
    DARK_PURPLE('5'), BOLD('l'), LIGHT_PURPLE('d'), GRAY('7'), YELLOW('e'), RED('c'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
