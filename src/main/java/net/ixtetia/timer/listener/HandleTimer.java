/*
 * Bukkit event listener that drives the shared timer state kept in GameStateManager's static
 * fields and holds no state of its own. When an enabled end condition occurs (a player death, or
 * the death of an ender dragon, elder guardian or wither), it clears running, broadcasts
 * CommandTimer's d, h, m and s values, and appends a record through FileManager.saveTime. A join
 * can set running, and the last player leaving can clear it. While running is false, the deny
 * flags make it cancel entity damage, block breaking and block placing.
 */
package net.ixtetia.timer.listener;

import net.ixtetia.timer.commands.CommandTimer;
import net.ixtetia.timer.manager.FileManager;
import net.ixtetia.timer.manager.GameStateManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.ElderGuardian;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wither;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class HandleTimer implements Listener  {

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();

        // Only this flag is checked, not running, so each player death while it is set broadcasts
        // again and appends another record.
        if (GameStateManager.stopOnPlayerDeath) {
            GameStateManager.running = false;
            Bukkit.broadcastMessage(" ");
            Bukkit.broadcastMessage("§c" + p.getName() + " ist gestorben!");
            Bukkit.broadcastMessage("§cDer Timer wurde bei " + CommandTimer.d + " Tagen " + CommandTimer.h + " Stunden " + CommandTimer.m + " Minuten und " + CommandTimer.s + " Sekunden gestoppt.");
            Bukkit.broadcastMessage("§eWeitere Informationen wurden in 'times.txt' gespeichert.");
            Bukkit.broadcastMessage(" ");
            // For a player named <name>, the cause becomes "<name> ist gestorben", which saveTime
            // writes between the timestamp and the time values.
            FileManager.saveTime(p.getName() + " ist gestorben");
        }
    }

    /**
     * Every EntityDeathEvent reaches this handler and the two below, and each one keeps only its
     * own entity type through the instanceof test.
     */
    @EventHandler
    public void onEnderdragonDeath(EntityDeathEvent e) {

        // The setting is tested before the entity type, so with the flag off no type check happens
        // at all.
        if (GameStateManager.stopOnEnderdragonDeath) {
            if(e.getEntity() instanceof EnderDragon) {
                GameStateManager.running = false;
                Bukkit.broadcastMessage(" ");
                Bukkit.broadcastMessage("§aDer Enderdrache wurde getötet!");
                Bukkit.broadcastMessage("§cDer Timer wurde bei " + CommandTimer.d + " Tagen " + CommandTimer.h + " Stunden " + CommandTimer.m + " Minuten und " + CommandTimer.s + " Sekunden gestoppt.");
                Bukkit.broadcastMessage("§eWeitere Informationen wurden in 'times.txt' gespeichert.");
                Bukkit.broadcastMessage(" ");
                FileManager.saveTime("Enderdrache getötet");
            }
        }
    }

    @EventHandler
    public void onElderGuardianDeath(EntityDeathEvent e) {
        if (GameStateManager.stopOnGuardianDeath) {
            if(e.getEntity() instanceof ElderGuardian) {
                GameStateManager.running = false;
                Bukkit.broadcastMessage(" ");
                Bukkit.broadcastMessage("§aDer Große Wächter wurde getötet!");
                Bukkit.broadcastMessage("§cDer Timer wurde bei " + CommandTimer.d + " Tagen " + CommandTimer.h + " Stunden " + CommandTimer.m + " Minuten und " + CommandTimer.s + " Sekunden gestoppt.");
                Bukkit.broadcastMessage("§eWeitere Informationen wurden in 'times.txt' gespeichert.");
                Bukkit.broadcastMessage(" ");
                FileManager.saveTime("Großer Wächter getötet");
            }
        }
    }

    @EventHandler
    public void onWitherDeath(EntityDeathEvent e) {
        if (GameStateManager.stopOnWitherDeath) {
            if(e.getEntity() instanceof Wither) {
                GameStateManager.running = false;
                Bukkit.broadcastMessage(" ");
                Bukkit.broadcastMessage("§aDer Wither wurde getötet!");
                Bukkit.broadcastMessage("§cDer Timer wurde bei " + CommandTimer.d + " Tagen " + CommandTimer.h + " Stunden " + CommandTimer.m + " Minuten und " + CommandTimer.s + " Sekunden gestoppt.");
                Bukkit.broadcastMessage("§eWeitere Informationen wurden in 'times.txt' gespeichert.");
                Bukkit.broadcastMessage(" ");
                FileManager.saveTime("Wither getötet");
            }
        }
    }

    /**
     * Sets running on every join while startOnJoin holds, whatever the player count, and leaves
     * the time values untouched.
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if(GameStateManager.startOnJoin) {
            GameStateManager.running = true;
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // the quitting player is still counted as online here
        if(Bukkit.getServer().getOnlinePlayers().size() <= 1) {
            // With the quitting player still counted, a size of 1 means nobody remains after this
            // quit, so only the last departure can pause the timer.
            if(GameStateManager.pauseWhenEmpty) {
                GameStateManager.running = false;
            }
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // This cancels damage to every entity, not only players, for as long as the timer is
        // paused.
        if(GameStateManager.denyDamageWhenPause) {
            if(!GameStateManager.running) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBlockDamage(BlockBreakEvent e) {
        if(GameStateManager.denyBlockDamageWhenPause) {
            if(!GameStateManager.running) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        // Placing is governed by the same denyBlockDamageWhenPause flag as breaking, so a single
        // setting controls both block events.
        if(GameStateManager.denyBlockDamageWhenPause) {
            if(!GameStateManager.running) {
                e.setCancelled(true);
            }
        }
    }
}
