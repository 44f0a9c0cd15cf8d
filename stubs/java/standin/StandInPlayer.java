// A player on the stand-in server, made as its version's CraftPlayer (stubs/nms) where there is one.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class StandInPlayer implements Player {

    String name;
    String group;
    String prefix;
    String suffix;
    boolean online = true;
    final Set<String> permissions = new HashSet<>();

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        // Only listed nodes count, unlike Bukkit, which also applies permission defaults.
        return permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        show("chat: " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title (Bukkit API): " + title + " | subtitle: " + subtitle + " | " + fadeIn + "/" + stay + "/" + fadeOut);
    }

    @Override
    public void setPlayerListHeaderFooter(String header, String footer) {
        show("tab header (Bukkit API): " + header + " | footer: " + footer);
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    // One line naming the player, a line break shown as \n.
    public void show(String what) {
        System.out.println("[" + name + "] " + what.replace("\n", "\\n"));
    }
}
