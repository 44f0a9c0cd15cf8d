// Stand-in for a Bukkit/Spigot server: it loads and enables plugins/ and reads console lines (README).
// Vault, whose chat provider answers what each player got at join, and PlaceholderAPI are there too.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;

import net.milkbowl.vault.chat.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.*;

public class BukkitServer implements InvocationHandler {

    // The Minecraft server package of each version; the last match wins.
    private static final String[][] PACKAGES = {{"1.8", "v1_8_R3"}, {"1.9", "v1_9_R2"}, {"1.10", "v1_10_R1"},
            {"1.11", "v1_11_R1"}, {"1.12", "v1_12_R1"}, {"1.13", "v1_13_R1"}, {"1.13.", "v1_13_R2"}};

    private final String version;
    private String minecraftPackage;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<JavaPlugin> loaded = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private Chat chat;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    // Main-thread tasks: the tick each runs next (the first tick past it), its period (0: once) and id.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;
    private int taskId;
    /**
     * This one empty task is returned by every runTask and runTaskAsynchronously call; Bukkit
     * returns a separate task with its own id that can be cancelled.
     */
    private final BukkitTask task = new BukkitTask() {
    };
    private final Server server = (Server) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {Server.class, PluginManager.class, ServicesManager.class, BukkitScheduler.class}, this);

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    private BukkitServer(String version) {
        this.version = version;
        String minecraft = version.replaceAll(".*\\(MC: ([0-9.]+)\\).*", "$1");
        for (String[] entry : PACKAGES) {
            if (minecraft.startsWith(entry[0])) {
                minecraftPackage = entry[1];
            }
        }
    }

    // Arguments: [--no-vault] [--no-placeholderapi] [version string, or a Minecraft version (1.13.2)]
    public static void main(String[] args) throws Exception {
        List<String> options = new ArrayList<>(Arrays.asList(args));
        boolean vault = !options.remove("--no-vault");
        boolean placeholderApi = !options.remove("--no-placeholderapi");
        String version = options.isEmpty() ? "1.13.2" : options.get(0);
        BukkitServer server = new BukkitServer(version.contains("(MC: ") ? version : "git-Spigot-standin (MC: " + version + ")");
        Bukkit.setServer(server.server);
        keepMetricsOffline();
        if (vault) {
            server.addPlugin("Vault");
            server.chat = new Chat() {
                @Override
                public String getPrimaryGroup(Player player) {
                    return ((StandInPlayer) player).group;
                }

                @Override
                public String getPlayerPrefix(Player player) {
                    return ((StandInPlayer) player).prefix;
                }

                @Override
                public String getPlayerSuffix(Player player) {
                    return ((StandInPlayer) player).suffix;
                }
            };
        }
        if (placeholderApi) {
            server.addPlugin("PlaceholderAPI");
        }
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                server.console(line.trim());
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    // bStats sends nothing from a stand-in host.
    static void keepMetricsOffline() throws IOException {
        File file = new File("plugins/bStats/config.yml");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "enabled: false\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void addPlugin(String name) {
        JavaPlugin plugin = new JavaPlugin() {
        };
        plugin.init(server, new PluginDescriptionFile(new ByteArrayInputStream(("name: " + name).getBytes())), null);
        plugins.put(name, plugin);
        plugin.setEnabled(true);
    }

    private void loadPlugins() throws IOException, ReflectiveOperationException {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        List<URL> urls = new ArrayList<>();
        for (File jar : jars) {
            urls.add(jar.toURI().toURL());
        }
        // One class loader serves all jars here; Bukkit gives each plugin its own.
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
        for (File jar : jars) {
            PluginDescriptionFile description;
            try (JarFile file = new JarFile(jar)) {
                JarEntry entry = file.getJarEntry("plugin.yml");
                if (entry == null) {
                    continue;
                }
                description = new PluginDescriptionFile(file.getInputStream(entry));
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(server, description, jar);
            plugins.put(description.getName(), plugin);
            description.getCommands().forEach((name, values) -> {
                PluginCommand command = new PluginCommand();
                // Only the permission is read from plugin.yml; Bukkit also takes aliases, usage,
                // description and permission-message from it.
                command.setPermission((String) values.get("permission"));
                commands.put(name, command);
            });
            loaded.add(plugin);
        }
        // Plugins are enabled in file listing order and onLoad is never called; Bukkit sorts them
        // by depend and softdepend and calls onLoad before enabling.
        for (JavaPlugin plugin : loaded) {
            plugin.setEnabled(true);
        }
    }

    private void console(String line) throws Exception {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join":
                String[] join = line.split(" ");
                StandInPlayer player = minecraftPackage == null ? new StandInPlayer() : (StandInPlayer) Class
                        .forName("org.bukkit.craftbukkit." + minecraftPackage + ".entity.CraftPlayer").getDeclaredConstructor().newInstance();
                player.name = join[1];
                player.group = join[2];
                player.prefix = join.length > 3 ? join[3] : "";
                player.suffix = join.length > 4 ? join[4] : "";
                players.put(player.name, player);
                callEvent(new PlayerJoinEvent(player));
                break;
            case "perm":
                players.get(words[1]).permissions.add(words[2]);
                break;
            case "as":
                dispatch(players.get(words[1]), words[2]);
                break;
            case "tick":
                tick(Integer.parseInt(words[1]));
                break;
            case "reload":
                // As Bukkit's: the plug-ins are disabled, then loaded and enabled anew.
                for (JavaPlugin plugin : loaded) {
                    plugin.setEnabled(false);
                    plugins.remove(plugin.getDescription().getName());
                }
                loaded.clear();
                commands.clear();
                listeners.clear();
                tasks.clear();
                loadPlugins();
                console.sendMessage("Reload complete.");
                break;
            case "quit":
                // No PlayerQuitEvent is fired, unlike on Bukkit.
                players.remove(words[1]).online = false;
                break;
            case "stop":
                stop();
                break;
            default:
                dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Lookup is by name only, without the aliases or plugin:command prefix that Bukkit
        // accepts.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Handlers run in registration order, and an exception from one stops the rest;
                // Bukkit orders them by priority, logs the exception and goes on.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /**
     * Ticks pass only when the console asks for them, not 20 a second as on a Bukkit server.
     */
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] times = task.getValue();
                if (times[0] < currentTick) {
                    task.getKey().run();
                    times[0] += times[1];
                    if (times[1] == 0) {
                        tasks.remove(task.getKey());
                    }
                }
            }
        }
    }

    private void stop() {
        // Plugins are disabled in the order they were added; Bukkit disables them in reverse load
        // order.
        for (JavaPlugin plugin : plugins.values()) {
            plugin.setEnabled(false);
        }
        System.exit(0);
    }

    // Server, PluginManager, ServicesManager and BukkitScheduler, as far as the plug-in and bStats call them.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getName":
                return "Stand-in server";
            case "getVersion":
                return version;
            case "getOnlineMode":
                return false;
            case "getOnlinePlayers":
                return players.values();
            case "getMaxPlayers":
                return 20;
            case "getPlayerExact":
                // Names must match exactly here; Bukkit's getPlayerExact ignores case.
                return players.get(args[0]);
            case "getPluginCommand":
                return commands.get(args[0]);
            case "getConsoleSender":
                return console;
            case "getPlugin":
                return plugins.get(args[0]);
            case "isPluginEnabled":
                return plugins.containsKey(args[0]) && plugins.get(args[0]).isEnabled();
            case "disablePlugin":
                ((JavaPlugin) args[0]).setEnabled(false);
                return null;
            case "registerEvents":
                listeners.add((Listener) args[0]);
                return null;
            case "getRegistration":
                return args[0] == Chat.class && chat != null ? new RegisteredServiceProvider<>(chat) : null;
            case "scheduleSyncRepeatingTask":
                tasks.put((Runnable) args[1], new long[] {currentTick + (long) args[2], Math.max((long) args[3], 1), ++taskId});
                return taskId;
            case "cancelTask":
                tasks.values().removeIf(times -> times[2] == (int) args[0]);
                return null;
            case "runTask":
                tasks.put((Runnable) args[1], new long[] {currentTick, 0, 0});
                return task;
            case "runTaskAsynchronously":
                new Thread((Runnable) args[1]).start();
                return task;
            case "getPluginManager":
            case "getServicesManager":
            case "getScheduler":
                return server;
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
