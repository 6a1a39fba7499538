/*
 * Runs a day, hour, minute and second counter for the server, controlled by a /timer command and a
 * nine-slot settings window. The counter lives in four static fields. onCommand overwrites them on
 * reset and set, while a repeating task started by run() advances them once per 20 ticks and shows
 * them on every online player's action bar. The running flag and the option flags live in
 * GameStateManager, and toggle and window clicks flip them. The window's icons are rebuilt from
 * those flags when it opens and after clicks, so their labels show the values as of the last
 * rebuild.
 */
package net.ixtetia.timer.commands;

import net.ixtetia.timer.creator.Items;
import net.ixtetia.timer.main.Timer;
import net.ixtetia.timer.manager.GameStateManager;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CommandTimer implements CommandExecutor, Listener {

    /**
     * One inventory is shared by every player who opens the settings, so onOpen and onClick can
     * recognise it by identity (==). It has nine slots, one per option.
     */
    public static final Inventory settingsInv = Bukkit.createInventory(null, 9, "Timer-Einstellungen");

    /**
     * Icons for the settings slots, rebuilt by initItems so each name carries its flag's current
     * value; onClick finds which option was clicked by comparing the clicked stack with these.
     */
    private static ItemStack
            pauseOnReset,
            startOnJoin,
            stopOnEnderdragonDeath,
            stopOnWitherDeath,
            stopOnGuardianDeath,
            stopOnPlayerDeath,
            pauseWhenEmpty,
            denyDamageWhenPause,
            denyBlockDamageWhenPause;

    /**
     * Builds fresh stacks on every call instead of editing the old ones, so the text in
     * parentheses follows each flag; a clicked stack and its field compare equal only while both
     * were built from the same flag values.
     */
    private static void initItems() {
        pauseOnReset = new Items(Material.REPEATER).setName("§9Reset-Pause §7("+GameStateManager.pauseOnReset+")").setLore(" ", "§8» §9§lErklärung", "§7§oSoll der Timer gestoppt werden,", "§7wenn er zurückgesetzt wird?").create();
        startOnJoin = new Items(Material.ARMOR_STAND).setName("§9Speedrun-Modus §7("+GameStateManager.startOnJoin+")").setLore(" ", "§8» §9§lErklärung", "§7Soll der Timer automatisch gestartet,", "§7werden, wenn ein Spieler den Server betritt?").create();
        stopOnEnderdragonDeath = new Items(Material.DRAGON_HEAD).setName("§9Enderdrache-Modus §7("+GameStateManager.stopOnEnderdragonDeath+")").setLore(" ", "§8» §9§lErklärung", "§7Soll der Timer gestoppt werden, ", "§7wenn der Enderdrache stirbt?").create();
        stopOnGuardianDeath = new Items(Material.ELDER_GUARDIAN_SPAWN_EGG).setName("§9Großer Wächter-Modus §7("+GameStateManager.stopOnGuardianDeath+")").setLore(" ", "§8» §9§lErklärung", "§7Soll der Timer gestoppt werden, ", "§7wenn der Große Wächter stirbt?").create();
        stopOnWitherDeath = new Items(Material.WITHER_SKELETON_SKULL).setName("§9Wither-Modus §7("+GameStateManager.stopOnWitherDeath+")").setLore(" ", "§8» §9§lErklärung", "§7Soll der Timer gestoppt werden, ", "§7wenn der Wither stirbt?").create();
        stopOnPlayerDeath = new Items(Material.PLAYER_HEAD).setName("§9Normaler-Modus §7("+GameStateManager.stopOnPlayerDeath+")").setLore(" ", "§8» §9§lErklärung", "§7Soll der Timer gestoppt werden, ", "§7wenn ein Spieler stirbt?").create();

        pauseWhenEmpty = new Items(Material.FEATHER).setName("§9Auto Stop §7("+GameStateManager.pauseWhenEmpty+")").setLore(" ", "§8» §9§lErklärung", "§7Soll der Timer gestoppt werden,", "§7wenn der Server leer ist?").create();
        denyDamageWhenPause = new Items(Material.RED_DYE).setName("§9Kein Schaden §7("+GameStateManager.denyDamageWhenPause+")").setLore(" ", "§8» §9§lErklärung", "§7Erhalte keinen Schaden, wenn der", "§7Timer pausiert ist.").create();
        denyBlockDamageWhenPause = new Items(Material.BONE_BLOCK).setName("§9Keine Block Manipulation §7("+GameStateManager.denyBlockDamageWhenPause+")").setLore(" ", "§8» §9§lErklärung", "§7Blöcke können weder abgebaut noch platziert werden,", "§7wenn der Timer pausiert ist.").create();
    }

    /**
     * Elapsed time, shared between onCommand and the scheduled task; the tick rolls over at 59
     * seconds, 59 minutes and 23 hours, while days have no upper limit.
     */
    public static int d = 0;
    public static int h = 0;
    public static int m = 0;
    public static int s = 0;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players get a reply or a window; other senders, such as the console, are ignored.
        if(!(sender instanceof Player p)) {
            return true;
        }

        if (args.length >= 1) {
            switch (args[0]) {
                case "toggle" -> {
                    // Flips the flag the scheduled task checks; the counter keeps its value, so a
                    // later toggle resumes from where it stopped.
                    if(GameStateManager.running) {
                        GameStateManager.running = false;
                        p.sendMessage("§eTimer §8|§c Du hast den Timer gestoppt.");
                    } else {
                        GameStateManager.running = true;
                        p.sendMessage("§eTimer §8|§a Du hast den Timer gestartet.");
                    }
                }
                case "settings" -> p.openInventory(settingsInv);
                // Zeroes the counter; it keeps running unless the pauseOnReset option is on.
                case "reset" ->{
                    d = 0;
                    h = 0;
                    m = 0;
                    s = 0;

                    if(GameStateManager.pauseOnReset) {
                        GameStateManager.running = false;
                    }
                    p.sendMessage("§eTimer §8| §cDu hast den Timer zurückgesetzt");
                }
                case "set" -> {
                    // Expects exactly four numbers after set. All four are parsed before any field
                    // is written, so a non-integer argument throws and leaves the time unchanged.
                    // Values are stored as given and the tick carries them, e.g. set 0 0 0 75
                    // shows 75s on the next tick and 0d 0h 1m 0s one tick later.
                    if(args.length == 5) {
                        int days, hours, minutes, seconds;
                        days = Integer.parseInt(args[1]);
                        hours = Integer.parseInt(args[2]);
                        minutes = Integer.parseInt(args[3]);
                        seconds = Integer.parseInt(args[4]);
                        d = days;
                        h = hours;
                        m = minutes;
                        s = seconds;
                        p.sendMessage("§eTimer §8| §eDu hast die Zeit vom Timer neu gesetzt.");
                    } else {
                        p.sendMessage("§eTimer §8|§7Verwendung: §9/timer set <Tage> <Stunden> <Minuten> <Sekunden>");
                    }
                }
                default -> p.sendMessage("§eTimer §8| §7Verwendung: §9/timer <toggle, settings, reset, set>");
            }
        } else {
            p.sendMessage("§eTimer §8| §7Verwendung: §9/timer <toggle, settings, reset, set>");
        }

        return false;
    }

    /**
     * Refreshes the icons from the current flags and lays them into fixed slots 0 to 8; this order
     * is the window layout, and onClick matches by item, not by slot.
     */
    private void addItems() {
        initItems();
        settingsInv.setItem(0, pauseOnReset);
        settingsInv.setItem(1, stopOnEnderdragonDeath);
        settingsInv.setItem(2, stopOnWitherDeath);
        settingsInv.setItem(3, stopOnGuardianDeath);
        settingsInv.setItem(4, stopOnPlayerDeath);
        settingsInv.setItem(5, pauseWhenEmpty);
        settingsInv.setItem(6, denyDamageWhenPause);
        settingsInv.setItem(7, denyBlockDamageWhenPause);
        settingsInv.setItem(8, startOnJoin);
    }

    /**
     * Schedules the ticking on the main server thread: first run after 20 ticks, then every 20
     * ticks. Nothing counts until this is called, and each call adds one more task.
     */
    public static void run() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Timer.getInstance(), new Runnable() {
            public void run() {
                // Shown before the increment, so each tick displays the value the previous tick
                // left.
                display();
                if (GameStateManager.running) {
                    // Checked from the largest carry down so one tick moves one step: 0d 23h 59m
                    // 59s becomes 1d 0h 0m 0s, while 0d 5h 59m 59s becomes 0d 6h 0m 0s.
                    if(s >= 59 && m >= 59 && h >= 23) {
                        d++;
                        h = 0;
                        m = 0;
                        s = 0;
                    } else if (s >= 59 && m >= 59) {
                        h++;
                        m = 0;
                        s = 0;
                    } else if (s >= 59) {
                        m++;
                        s = 0;
                    } else {
                        s++;
                    }
                }
            }
        }, 20, 20);
    }

    private static void display() {
        for(Player all : Bukkit.getOnlinePlayers()) {
            // Bold while running; when paused, the same time is shown with a frozen marker.
            if(GameStateManager.running) {
                all.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§e§l" + d + "d " + h + "h " + m + "m " + s + "s"));
            } else {
                all.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§e" + d + "d " + h + "h " + m + "m " + s + "s §e(§bfrozen§e)"));
            }
        }
    }

    @EventHandler
    public void onOpen(InventoryOpenEvent e) {
        // Identity check against the shared instance; titles are not compared.
        if(e.getInventory() == settingsInv) {
            addItems();
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if(e.getInventory() == settingsInv) {
            // getInventory() is the window's top inventory, so every click while it is open is
            // cancelled, including in the player's own inventory below, and icons can't be taken
            // out.
            e.setCancelled(true);
            // empty slots and clicks outside the window have no item
            if(e.getCurrentItem() != null) {
                // ItemStack.equals compares type, amount and meta, so the display name, which
                // includes the flag value, must match the stack last built by initItems.
                if(e.getCurrentItem().equals(pauseOnReset)) {
                    GameStateManager.pauseOnReset = !GameStateManager.pauseOnReset;
                } else if(e.getCurrentItem().equals(stopOnEnderdragonDeath)) {
                    GameStateManager.stopOnEnderdragonDeath = !GameStateManager.stopOnEnderdragonDeath;
                } else if(e.getCurrentItem().equals(stopOnGuardianDeath)) {
                    GameStateManager.stopOnGuardianDeath = !GameStateManager.stopOnGuardianDeath;
                } else if(e.getCurrentItem().equals(stopOnWitherDeath)) {
                    GameStateManager.stopOnWitherDeath = !GameStateManager.stopOnWitherDeath;
                } else if(e.getCurrentItem().equals(stopOnPlayerDeath)) {
                    GameStateManager.stopOnPlayerDeath = !GameStateManager.stopOnPlayerDeath;
                } else if(e.getCurrentItem().equals(pauseWhenEmpty)) {
                    GameStateManager.pauseWhenEmpty = !GameStateManager.pauseWhenEmpty;
                } else if(e.getCurrentItem().equals(denyDamageWhenPause)) {
                    GameStateManager.denyDamageWhenPause = !GameStateManager.denyDamageWhenPause;
                } else if(e.getCurrentItem().equals(denyBlockDamageWhenPause)) {
                    GameStateManager.denyBlockDamageWhenPause = !GameStateManager.denyBlockDamageWhenPause;
                } else if(e.getCurrentItem().equals(startOnJoin)) {
                    GameStateManager.startOnJoin = !GameStateManager.startOnJoin;
                }
            }
        }
        // Rebuilds the icons so the clicked one shows its new value; this runs after any inventory
        // click, not only in this window.
        addItems();
    }

}
