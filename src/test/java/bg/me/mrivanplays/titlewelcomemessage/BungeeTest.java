/*
 * Starts a scripted proxy host with the plugin and checks the following: global versus per-server
 * join titles, the default config being copied, reloads and the title command, colouring in the
 * API used by other plugins, and the update notice in the log.
 */
package bg.me.mrivanplays.titlewelcomemessage;

import static bg.me.mrivanplays.titlewelcomemessage.Host.assertShows;
import static bg.me.mrivanplays.titlewelcomemessage.Host.folder;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import standin.UpdateService;

public class BungeeTest {

    @Test
    public void titlesOnConnectGloballyOrPerServer() throws Exception {
        Path folder = folder(false);
        Host proxy = new Host(folder, 1, "BungeeProxy");
        String out = proxy.send("join Steve lobby", "switch Steve survival", "join Alex survival").stop();
        // The default config must be written out byte for byte, so a later edit can match its
        // exact lines.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/bungeeConfig.yml")),
                Files.readAllBytes(folder.resolve("plugins/TitleWelcomeMessage/config.yml")));
        // Globally: only on joining the proxy.
        assertEquals("[Steve] title {title=§aWelcome, §eSteve§a!}\n[Alex] title {title=§aWelcome, §eAlex§a!}\n", out.replaceAll("(?m)^(?!.*\\{title).*\n", ""));
        // Per server, in the config.yml the next start keeps: that server's titles on each connect.
        proxy.editConfig("diff-titles-on-each-server: false", "diff-titles-on-each-server: true");
        // A new host on the same folder reads the edited config, which shows the setting survives
        // a restart.
        out = new Host(folder, 1, "BungeeProxy").send("join Steve lobby", "switch Steve survival", "switch Steve lobby").stop();
        // Survival's titles are empty, yet its connect still sends both a blank title packet and a
        // blank subtitle packet; returning to the lobby sends the lobby pair again.
        assertEquals("[Steve] title {title=§6Lobby}\n[Steve] title {subTitle=§7Hi Steve}\n[Steve] title {title=}\n[Steve] title {subTitle=}\n"
                + "[Steve] title {title=§6Lobby}\n[Steve] title {subTitle=§7Hi Steve}\n", out.replaceAll("(?m)^(?!\\[Steve\\]).*\n", ""));
    }

    @Test
    public void reloadsAndSendsTitles() throws Exception {
        // The output shows a title with subtitle arriving as two packets, and refusal for a player
        // without permission.
        assertShows(Host.reloadAndSendTitles("BungeeProxy"), "§aPlugin reloaded successfully!", "[Carl] title {title=§bHello Carl}",
                "[Steve] title {title=§aHi there}\n[Steve] title {subTitle=§7you}", "[Alex] chat: §cYou do not have permission", "[Steve] title {title=yo}");
    }

    @Test
    public void titleApiServesOtherPluginsInColour() throws Exception {
        String out = new Host(folder(true), 1, "BungeeProxy").send("join Steve lobby", "join Alex lobby").stop();
        // The timed API call carries its 10/40/10 values in the title packet. The "to all" call
        // reaches every connected player, with & codes coloured.
        assertShows(out, "[Steve] title {title=§aapi, fadeIn=10, stay=40, fadeOut=10}", "[Alex] title {title=§eall}", "[Steve] title {subTitle=§7sub}");
    }

    @Test
    public void tellsOfANewerVersion() throws Exception {
        HttpServer lookup = UpdateService.start("2.0", 0);
        Host proxy = new Host(folder(false), lookup.getAddress().getPort(), "BungeeProxy");
        // Blocks until the async check logs its message, and returns the output up to that point.
        String out = proxy.waitFor("A new version is available: 2.0 (you have 1.0)");
        proxy.stop();
        lookup.stop(0);
        // The log line carries the plugin's name in brackets.
        assertShows(out, "INFO: [TitleWelcomeMessage] A new version is available: 2.0 (you have 1.0)");
    }
}
