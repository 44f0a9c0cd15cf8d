/*
 * Starts a scripted Bukkit server host with the plugin and drives it with commands such as join,
 * tick, perm and titlereload. Each test then checks the collected output for join titles, the
 * tab-list animation, what happens without Vault, reloads, the title command, and which senders
 * are chosen per server version. It also checks the API used by other plugins and the update
 * notices sent to permitted players.
 */
package bg.me.mrivanplays.titlewelcomemessage;

import static bg.me.mrivanplays.titlewelcomemessage.Host.assertShows;
import static bg.me.mrivanplays.titlewelcomemessage.Host.folder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import standin.UpdateService;

public class BukkitTest {

    @Test
    public void startsWelcomesAndAnimatesEachPlayersTablist() throws Exception {
        // Two players join; ticks then step the tab-list animation; Alex quits before the last
        // tick.
        String out = new Host(folder(false), 1, "BukkitServer").send("join Steve admin", "join Alex member", "tick 1", "tick 20", "tick 20", "quit Alex", "tick 20").stop();
        assertShows(out, "Hooked into Vault", "PlaceholderAPI found!", "Spigot version: §9git-Spigot-standin (MC: 1.13.2)",
                "[Steve] title (Bukkit API): §aWelcome, §eSteve§a! | subtitle: §7Have a nice stay");
        // Each player steps through every line in turn, with the date of the day the line is built.
        String first = "[Alex] packet v1_13_R2 tab header: §6Welcome to the server, §eAlex | footer: §7Group: member §7Alex\n";
        // The expected date is formatted with the same dd/MM/yy pattern at the moment of the
        // assertion; "2/20 online" counts both joined players.
        String second = "[Alex] packet v1_13_R2 tab header: §e2§6/§e20 §6online\\n§7" + new SimpleDateFormat("dd/MM/yy").format(new Date());
        // The regex drops every line except Alex's tab packets. Alex must then see exactly first,
        // second, first: the animation wraps back after the second line and sends nothing once
        // Alex has quit.
        assertEquals(first + second + " | footer: §7Group: member §7Alex\n" + first, out.replaceAll("(?m)^(?!\\[Alex\\] packet).*\n", ""));
    }

    @Test
    public void withoutVaultItDisablesItself() throws Exception {
        // --no-vault starts the host without Vault; the join still yields a chat line, where
        // prefix and suffix fall back to UNKNOWN.
        String out = new Host(folder(true), 1, "BukkitServer", "--no-vault").send("join Steve admin").stop();
        assertShows(out, "Vault (or Vault Provider such as LP, PEX) cannot be found.", "Plugin disabled!", "[Steve] chat: UNKNOWNSteveUNKNOWN");
        // Asserts that no "Stable version" line appears once the plugin has disabled itself.
        assertFalse(out.contains("Stable version"));
    }

    @Test
    public void reloadsAndSendsTitles() throws Exception {
        // Starts the host without PlaceholderAPI and runs the shared reload-and-send script.
        String out = Host.reloadAndSendTitles("BukkitServer", "--no-placeholderapi");
        // A member without permission is refused. A title with no %n arrives with an empty
        // subtitle and the 10/70/20 timings.
        assertShows(out, "PlaceholderAPI cannot be found", "§aPlugin reloaded successfully!", "[Carl] title (Bukkit API): §bHello Carl",
                "[Steve] title (Bukkit API): §aHi there | subtitle: §7you", "[Alex] chat: §cYou do not have permission to do that!",
                "[Steve] title (Bukkit API): yo | subtitle:  | 10/70/20");
    }

    @Test
    public void picksTheSendersOfTheServerVersion() throws Exception {
        // Each row gives the reported server version, then the expected title sender and the
        // expected tab sender. 1.8.8 and 1.12.2 use packets for both. The 1.13 build uses the
        // Bukkit title API but a v1_13_R1 tab packet. 1.14.4 uses the Bukkit API for both.
        String[][] versions = {{"1.8.8", "packet v1_8_R3 title title", "packet v1_8_R3 tab header"},
                {"1.12.2", "packet v1_12_R1 title title", "packet v1_12_R1 tab header"},
                {"git-Spigot-fe3ab0d-162bda9 (MC: 1.13)", "title (Bukkit API)", "packet v1_13_R1 tab header"},
                {"1.14.4", "title (Bukkit API)", "tab header (Bukkit API)"}};
        for (String[] version : versions) {
            // A tick is sent after the join so that the first tab-list frame goes out.
            assertShows(new Host(folder(false), 1, "BukkitServer", version[0]).send("join Steve admin", "tick 1").stop(),
                    "[Steve] " + version[1] + ": §aWelcome", "[Steve] " + version[2] + ": §6Welcome");
        }
    }

    @Test
    public void titleApiServesOtherPlugins() throws Exception {
        // folder(true) makes the output carry the ApiCallerBukkit messages, as the assertions
        // below require.
        Host server = new Host(folder(true), 1, "BukkitServer");
        // Extra words after the group in a join give the player's rank prefix and suffix, for
        // example &a[M] and &a!.
        server.send("join Steve admin", "join Alex member &a[M] &a!").waitFor("[Alex] chat");
        // Each config edit takes effect only after titlereload, so every new player joins under
        // the settings edited just before them.
        server.editConfig("get-rank-prefixes: false", "get-rank-prefixes: true");
        server.send("titlereload", "join Carl member &4[R] &4!").waitFor("[Carl] chat");
        server.editConfig("enable-tab-prefix: true", "enable-tab-prefix: false");
        // Puts the player name and group into the footer template, so Dan's footer shows UNKNOWN
        // prefix and suffix once tab prefixes are off.
        server.editConfig("Group: %group%", "%player_name% %group%");
        String out = server.send("titlereload", "join Dan member", "tick 1").stop();
        assertShows(out, "[Steve] title (Bukkit API): api | subtitle: sub | 5/30/5", "[Alex] title (Bukkit API): to all",
                "[Steve] packet v1_13_R2 tab header: api header | footer: api footer",
                // The group's prefix and suffix, else the default ones; the rank's with get-rank-prefixes; UNKNOWN when off.
                "[Steve] chat: &c[Admin] Steve &c*", "[Alex] chat: &7Alex\n", "[Carl] chat: &4[R]Carl&4!", "[Dan] chat: UNKNOWNDanUNKNOWN",
                "footer: §7Dan member UNKNOWNDanUNKNOWN");
    }

    @Test
    public void tellsPermittedPlayersOfANewerVersion() throws Exception {
        // A local lookup service answers 2.0 while the plugin runs as 1.0. Its port is given to
        // the host so that the check reaches it.
        HttpServer lookup = UpdateService.start("2.0", 0);
        Host server = new Host(folder(false), lookup.getAddress().getPort(), "BukkitServer");
        // Only Steve gets the update permission; reload runs the check again after both players
        // are online.
        server.send("join Steve admin", "perm Steve titlewelcomemsg.updatechecking", "join Alex member", "reload");
        String out = server.waitFor("[Steve] chat: §aA new version is available: 2.0 (you have 1.0)");
        server.stop();
        assertShows(out, "INFO: A new version is available: 2.0 (you have 1.0)", "[Steve] chat: §aA new version");
        // Alex lacks the permission, so Alex gets no chat at all.
        assertFalse(out.contains("[Alex] chat"));
        lookup.stop(0);
        lookup = UpdateService.start("1.0", 0);
        server = new Host(folder(false), lookup.getAddress().getPort(), "BukkitServer");
        // The second run, with the lookup answering 1.0, waits two seconds so that the async check
        // can finish before the host stops.
        Thread.sleep(2000);
        out = server.stop();
        lookup.stop(0);
        // Equal versions give silence, and a reachable lookup gives no warning either.
        assertFalse(out.contains("new version") || out.contains("Could not check"));
    }
}
