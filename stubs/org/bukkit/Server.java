// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

// The console server: loads the plugin from plugin.yml and plays the players' part.
public class Server {

    private final List<Player> players = new ArrayList<>();
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final JavaPlugin plugin;

    public Server(File folder) throws Exception {
        Bukkit.server = this;
        plugin = JavaPlugin.load(new File(folder, "plugins"));
        plugin.onLoad();
        plugin.onEnable();
    }

    public Collection<Player> getOnlinePlayers() {
        return players;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player player(String name) {
        return players.stream().filter(p -> p.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    public void dispatchCommand(Player player, String line) {
        String[] words = line.trim().split(" +");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            player.sendMessage("Unknown command.");
            return;
        }
        try {
            command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            player.sendMessage("§cAn internal error occurred while performing this command: " + e);
        }
    }

    // one console line: <player> join|quit|/<command>|click <slot>|die|kill <entity>|hurt|break|place
    public void console(String line) throws Exception {
        String[] words = line.trim().split(" +", 2);
        if (words[1].startsWith("/")) {
            dispatchCommand(player(words[0]), words[1].substring(1));
            return;
        }
        String[] action = words[1].split(" +");
        switch (action[0]) {
            case "join" -> {
                players.add(new Player(words[0]));
                pluginManager.callEvent(new PlayerJoinEvent());
            }
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent());
                players.remove(player(words[0]));
            }
            case "click" -> {
                Player player = player(words[0]);
                pluginManager.callEvent(new InventoryClickEvent(player.openInventory, Integer.parseInt(action[1])));
                System.out.println("[" + words[0] + " sees] " + player.openInventory);
            }
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(player(words[0])));
            case "kill" -> pluginManager.callEvent(new EntityDeathEvent(
                    (Entity) Class.forName("org.bukkit.entity." + action[1]).getConstructor().newInstance()));
            case "hurt" -> report(line, new EntityDamageEvent());
            case "break" -> report(line, new BlockBreakEvent());
            case "place" -> report(line, new BlockPlaceEvent());
            default -> System.out.println("Unknown action: " + action[0]);
        }
    }

    private void report(String line, Event event) {
        System.out.println(line + ": " + (pluginManager.callEvent(event).isCancelled() ? "cancelled" : "not cancelled"));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        Server server = new Server(new File("."));
        System.out.println("Type <player> join|quit|/timer ...|click <slot>|die|kill <boss>|hurt|break|place, or stop");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add);
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        // ticks and lines both run here, on the one main thread
        long next = System.currentTimeMillis() + 50;
        while (true) {
            String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
            if (line == null) {
                server.tick(1);
                next += 50;
            } else if (line.trim().equals("stop")) {
                break;
            } else if (!line.isBlank()) {
                try {
                    server.console(line);
                } catch (Exception e) {
                    System.out.println("Error: " + e);
                }
            }
        }
        server.stop();
        System.exit(0);
    }
}
