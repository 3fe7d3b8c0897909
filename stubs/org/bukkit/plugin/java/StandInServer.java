// Stand-in for a Bukkit server, not a real one: it loads the plugin that plugin.yml names as a
// server would, then reads the console lines that README.md lists from standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final JavaPlugin plugin;
    private boolean enabled;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Loads the plugin with its data folder under the given folder and enables it. */
    @SuppressWarnings("unchecked")
    public StandInServer(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        String name = (String) yml.get("name");
        plugin.dataFolder = new File(folder, "plugins/" + name);
        plugin.description = new PluginDescriptionFile(String.valueOf(yml.get("version")));
        plugin.logger = Logger.getLogger(name);
        ((Map<String, Map<String, List<String>>>) yml.get("commands")).forEach((label, options) -> {
            PluginCommand command = new PluginCommand(label);
            plugin.commands.put(label, command);
            options.get("aliases").forEach(alias -> plugin.commands.put(alias, command));
        });
        enabled = true;
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        new StandInServer(new File(".")).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Runs each console line until stop or the end of input, then disables the plugin. */
    public void run(BufferedReader in) throws IOException, ReflectiveOperationException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            dispatch(line);
        }
        disablePlugin(plugin);
    }

    public void dispatch(String line) throws ReflectiveOperationException {
        String[] words = line.trim().split(" +");
        int colon = line.indexOf(": ");
        Player player = colon < 1 ? null : getPlayer(line.substring(0, colon).trim());
        if (words[0].equals("join")) {
            players.add(new StandInPlayer(words[1], Arrays.asList(words).subList(2, words.length)));
        } else if (player == null) {
            command(console, line.trim());
        } else if (line.startsWith("/", colon + 2)) {
            command(player, line.substring(colon + 3));
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line.substring(colon + 2));
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    if (enabled && method.isAnnotationPresent(EventHandler.class)
                            && method.getParameterTypes()[0].isInstance(event)) {
                        method.invoke(listener, event);
                    }
                }
            }
            System.out.println("<" + player.getName() + "> " + event.getMessage());
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" +");
        PluginCommand command = enabled ? plugin.commands.get(words[0].toLowerCase()) : null;
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** The player with that name in any case, else the first whose name starts with it. */
    @Override
    public Player getPlayer(String name) {
        // When there is no exact match, the first prefix match in join order wins, unlike Bukkit,
        // which picks the prefix match whose name length is closest.
        Player found = null;
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            } else if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                found = player;
            }
        }
        return found;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here, unlike Bukkit, which registers the handlers under
        // that plugin.
        listeners.add(listener);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        // The argument is ignored: this always disables the one loaded plugin, while Bukkit
        // disables the plugin passed in.
        if (enabled) {
            enabled = false;
            this.plugin.onDisable();
        }
    }

    private static class StandInPlayer implements Player {
        private final String name;
        private final List<String> permissions;

        StandInPlayer(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String name) {
            return permissions.contains(name);
        }

        public Player getPlayer() {
            return this;
        }

        public String getName() {
            return name;
        }
    }
}
