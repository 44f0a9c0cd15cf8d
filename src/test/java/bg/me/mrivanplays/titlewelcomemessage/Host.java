/*
 * Runs a host process (bash stubs/start plus the given arguments) in a temporary folder and drives
 * it through its console. Lines go in on standard input, and a background thread appends all
 * output, errors included, to one buffer that waitFor polls and stop returns. Call folder first;
 * editConfig works only after the plug-in has written its config.yml, and stop ends the host.
 * reloadAndSendTitles chains these steps into one scenario and returns its output.
 */
package bg.me.mrivanplays.titlewelcomemessage;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

class Host {

    final Path folder;
    private final Process process;
    /**
     * A StringBuffer because the reader thread appends to it while the test thread reads it with
     * indexOf and toString.
     */
    private final StringBuffer output = new StringBuffer();
    private final Thread reader;

    Host(Path folder, int updatePort, String... command) throws IOException {
        this.folder = folder;
        // The script path is made absolute here because the child runs in folder, where the
        // relative path stubs/start would not resolve.
        ProcessBuilder builder = new ProcessBuilder("bash", Paths.get("stubs/start").toAbsolutePath().toString());
        builder.command().addAll(Arrays.asList(command));
        builder.directory(folder.toFile()).redirectErrorStream(true).environment().put("UPDATE_URL", "http://127.0.0.1:" + updatePort);
        process = builder.start();
        reader = new Thread(() -> new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))
                .lines().forEach(line -> output.append(line).append('\n')));
        reader.start();
    }

    // A new folder, with the plug-in that calls the API if asked.
    static Path folder(boolean apiCaller) throws IOException, InterruptedException {
        Path folder = Files.createTempDirectory("host");
        if (apiCaller) {
            Files.createDirectories(folder.resolve("plugins"));
            new ProcessBuilder("jar", "cf", folder + "/plugins/ApiCaller.jar", "-C", "target/test-classes", ".").start().waitFor();
        }
        return folder;
    }

    Host send(String... lines) throws IOException {
        // The trailing newline completes the last line, and flush pushes the bytes to the process
        // at once; without it they could stay buffered.
        process.getOutputStream().write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().flush();
        return this;
    }

    // Waits until the host has printed the text, 20 seconds at most.
    String waitFor(String text) throws InterruptedException {
        // The search covers everything printed since start, so text from an earlier step already
        // matches; on timeout the output is returned without error, leaving the check to the
        // caller.
        for (int i = 0; i < 400 && output.indexOf(text) < 0; i++) {
            Thread.sleep(50);
        }
        return output.toString();
    }

    void editConfig(String text, String replacement) throws IOException {
        // The file exists only after the plug-in has saved its default config; before that,
        // readAllBytes throws.
        Path config = folder.resolve("plugins/TitleWelcomeMessage/config.yml");
        Files.write(config, new String(Files.readAllBytes(config), StandardCharsets.UTF_8).replace(text, replacement).getBytes(StandardCharsets.UTF_8));
    }

    String stop() throws IOException, InterruptedException {
        send("stop");
        reader.join(30000);
        return output.toString();
    }

    // On either host: /titlereload after config.yml was edited, and /titlesend.
    static String reloadAndSendTitles(String... command) throws Exception {
        Host host = new Host(folder(false), 1, command);
        // Waiting for Alex's title makes sure both joins were handled and config.yml exists before
        // it is edited.
        host.send("join Steve admin", "join Alex member").waitFor("[Alex] title");
        host.editConfig("'&aWelcome, &e%player%&a!'", "'&bHello %player%'");
        String out = host.send("titlereload", "join Carl member", "titlesend Steve &aHi there%n&7you", "titlesend Steve", "titlesend Bob hi",
                "as Alex titlesend Steve hi", "perm Alex titlewelcomemsg.titlesend", "as Alex titlesend Steve yo").stop();
        assertShows(out, "§cUsage: /titlesend <player> <text>", "§cPlayer Bob is not online!");
        // Neither "hi" title may appear: not Alex's, sent before the permission, and not the one
        // for offline Bob; "{title=hi}" is the form in which BungeeProxy prints a title's recorded
        // parts.
        assertTrue(!out.contains("{title=hi}") && !out.contains("API): hi"));
        return out;
    }

    static void assertShows(String output, String... lines) {
        for (String line : lines) {
            assertTrue(line + " in:\n" + output, output.contains(line));
        }
    }
}
