// Stand-in for a BungeeCord proxy, which no registry serves: a ProxyServer on the real BungeeCord
// API that loads plugins/ through the API's PluginManager and reads console lines (README). Its
// players, servers, titles and config answer what the plug-in and bStats call.
package standin;

import java.io.*;
import java.lang.reflect.*;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.*;
import java.util.*;
import java.util.logging.*;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.*;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.event.*;
import net.md_5.bungee.api.plugin.*;
import net.md_5.bungee.api.scheduler.*;

public class BungeeProxy extends ProxyServer {

    private final Logger logger = Logger.getLogger("BungeeCord");
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
    private final Map<String, ServerInfo> servers = new LinkedHashMap<>();
    private final CommandSender console = sender(CommandSender.class, "CONSOLE");

    private final ProxyConfig config = make(ProxyConfig.class, (self, method, args) -> {
        switch (method.getName()) {
            case "isLogCommands":
                return false;
            case "getDisabledCommands":
                return getDisabledCommands();
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    });

    private final TaskScheduler scheduler = make(TaskScheduler.class, (self, method, args) -> {
        if (!method.getName().equals("runAsync")) {
            throw new UnsupportedOperationException(method.getName());
        }
        // Each call starts a new thread and returns null; BungeeCord runs the task on its pool and
        // returns a ScheduledTask.
        new Thread((Runnable) args[1]).start();
        return null;
    });

    public static void main(String[] args) throws Exception {
        BungeeProxy proxy = new BungeeProxy();
        ProxyServer.setInstance(proxy);
        BukkitServer.keepMetricsOffline();
        proxy.pluginManager.detectPlugins(proxy.getPluginsFolder());
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                proxy.console(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        proxy.stop();
    }

    private void console(String line) {
        String[] words = line.split(" ", 3);
        switch (words[0]) {
            case "join":
                players.put(words[1], sender(ProxiedPlayer.class, words[1]));
                connect(words[1], words[2], ServerConnectEvent.Reason.JOIN_PROXY);
                break;
            case "switch":
                connect(words[1], words[2], ServerConnectEvent.Reason.COMMAND);
                break;
            case "perm":
                players.get(words[1]).setPermission(words[2], true);
                break;
            case "as":
                pluginManager.dispatchCommand(players.get(words[1]), words[2]);
                break;
            case "stop":
                stop();
                break;
            default:
                if (!pluginManager.dispatchCommand(console, line)) {
                    console.sendMessage("Command not found");
                }
        }
    }

    private void connect(String player, String server, ServerConnectEvent.Reason reason) {
        // Only ServerConnectEvent is fired, and any change to its target or cancellation is
        // ignored; BungeeCord also fires PostLoginEvent on join, and ServerConnectedEvent and
        // ServerSwitchEvent after connecting.
        pluginManager.callEvent(new ServerConnectEvent(players.get(player), getServerInfo(server), reason));
    }

    private static <T> T make(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(BungeeProxy.class.getClassLoader(), new Class<?>[] {type}, handler));
    }

    // The console holds every permission, a player those given to it.
    private <T extends CommandSender> T sender(Class<T> type, String name) {
        Set<String> permissions = new HashSet<>();
        return make(type, (self, method, args) -> {
            switch (method.getName()) {
                case "getName":
                case "toString":
                    return name;
                case "hasPermission":
                    return type == CommandSender.class || permissions.contains(args[0]);
                case "setPermission":
                    permissions.add((String) args[0]);
                    return null;
                case "sendMessage":
                    String text = args[0] instanceof BaseComponent ? ((BaseComponent) args[0]).toPlainText() : String.valueOf(args[0]);
                    System.out.println(type == CommandSender.class ? text : "[" + name + "] chat: " + text);
                    return null;
                case "sendTitle":
                    System.out.println("[" + name + "] " + args[0]);
                    return null;
                default:
                    throw new UnsupportedOperationException(method.getName());
            }
        });
    }

    @Override
    public Title createTitle() {
        Map<String, Object> parts = new LinkedHashMap<>();
        return make(Title.class, (self, method, args) -> {
            if (method.getName().equals("toString")) {
                return "title " + parts;
            } else if (method.getName().equals("send")) {
                ((ProxiedPlayer) args[0]).sendTitle((Title) self);
            } else {
                // Setters only record their argument under the method name for printing;
                // BungeeCord's Title builds a packet from them.
                parts.put(method.getName(), args[0] instanceof BaseComponent ? ((BaseComponent) args[0]).toPlainText() : args[0]);
            }
            return self;
        });
    }

    @Override
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) {
        // Address, motd and restricted are ignored; a BungeeCord ServerInfo keeps and returns
        // them.
        return make(ServerInfo.class, (self, method, args) -> {
            if (method.getName().equals("getName") || method.getName().equals("toString")) {
                return name;
            }
            throw new UnsupportedOperationException(method.getName());
        });
    }

    @Override
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) {
        return constructServerInfo(name, (SocketAddress) address, motd, restricted);
    }

    @Override
    public ServerInfo getServerInfo(String name) {
        // Any name gets a server made on demand; BungeeCord returns null for a server that is not
        // configured.
        return servers.computeIfAbsent(name, server -> constructServerInfo(server, (SocketAddress) null, "", false));
    }

    @Override public Map<String, ServerInfo> getServers() { return servers; }

    @Override
    public void stop() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            // Only onDisable is called; BungeeCord also disconnects players and closes its
            // listeners before exiting.
            plugin.onDisable();
        }
        System.exit(0);
    }

    /**
     * The reason is ignored; BungeeCord kicks players with it.
     */
    @Override public void stop(String reason) { stop(); }
    @Override public String getName() { return "Stand-in proxy"; }
    @Override public String getVersion() { return "stand-in"; }

    @Override
    public String getTranslation(String name, Object... args) {
        // Only no_permission is translated, and any other key comes back unchanged; BungeeCord
        // formats a message for each key.
        return name.equals("no_permission") ? ChatColor.RED + "You do not have permission to execute this command!" : name;
    }

    @Override public Logger getLogger() { return logger; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return players.values(); }
    @Override public ProxiedPlayer getPlayer(String name) { return players.get(name); }
    @Override public int getOnlineCount() { return players.size(); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public CommandSender getConsole() { return console; }
    @Override public File getPluginsFolder() { return new File("plugins"); }
    @Override public TaskScheduler getScheduler() { return scheduler; }
    @Override public Collection<String> getDisabledCommands() { return Collections.emptyList(); }
    @Override public ProxyConfig getConfig() { return config; }

    // Neither the plug-in nor bStats calls the rest.
    @Override public ProxiedPlayer getPlayer(UUID uuid) { throw new UnsupportedOperationException(); }
    @Override public ConfigurationAdapter getConfigurationAdapter() { throw new UnsupportedOperationException(); }

    @Override
    public void setConfigurationAdapter(ConfigurationAdapter adapter) {
        throw new UnsupportedOperationException();
    }

    @Override public ReconnectHandler getReconnectHandler() { throw new UnsupportedOperationException(); }
    @Override public void setReconnectHandler(ReconnectHandler handler) { throw new UnsupportedOperationException(); }
    @Override public void registerChannel(String channel) { throw new UnsupportedOperationException(); }
    @Override public void unregisterChannel(String channel) { throw new UnsupportedOperationException(); }
    @Override public Collection<String> getChannels() { throw new UnsupportedOperationException(); }
    @Override public String getGameVersion() { throw new UnsupportedOperationException(); }
    @Override public int getProtocolVersion() { throw new UnsupportedOperationException(); }
    @Override public void broadcast(String message) { throw new UnsupportedOperationException(); }
    @Override public void broadcast(BaseComponent... message) { throw new UnsupportedOperationException(); }
    @Override public void broadcast(BaseComponent message) { throw new UnsupportedOperationException(); }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { throw new UnsupportedOperationException(); }
}
