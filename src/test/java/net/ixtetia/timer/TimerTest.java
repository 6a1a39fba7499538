package net.ixtetia.timer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server, which loads the plugin from plugin.yml with fresh state.
class TimerTest {

    static final String FROZEN = " §e(§bfrozen§e)";
    static final String USAGE = "§eTimer §8| §7Verwendung: §9/timer <toggle, settings, reset, set>";

    File folder = new File("target/servers/" + System.nanoTime());
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        run("Steve join");
    }

    void run(String... lines) throws Exception {
        for (String line : lines) {
            server.console(line);
        }
    }

    Player steve() {
        return server.player("Steve");
    }

    String last() {
        return steve().messages.get(steve().messages.size() - 1);
    }

    // the action bar after one more second
    String bar() {
        server.tick(20);
        return steve().actionBar;
    }

    boolean running() {
        return bar().startsWith("§e§l");
    }

    String slot(int slot) {
        return steve().openInventory.getItem(slot).toString();
    }

    boolean cancelled(Event event) {
        return Bukkit.getPluginManager().callEvent(event).isCancelled();
    }

    @Test
    void loadAndEnable() {
        assertEquals("§e0d 0h 0m 0s" + FROZEN, bar());
    }

    @Test
    void toggleStartsAndStops() throws Exception {
        run("Steve /timer toggle");
        assertEquals("§eTimer §8|§a Du hast den Timer gestartet.", last());
        assertTrue(running());
        run("Steve /timer toggle");
        assertEquals("§eTimer §8|§c Du hast den Timer gestoppt.", last());
        assertFalse(running());
    }

    @Test
    void countsAndCarriesIntoMinutesHoursAndDays() throws Exception {
        String[][] carries = {{"0 0 0 59", "0d 0h 1m 0s"}, {"0 0 59 59", "0d 1h 0m 0s"}, {"0 23 59 59", "1d 0h 0m 0s"}};
        run("Steve /timer toggle");
        server.tick(60);
        assertEquals("§e§l0d 0h 0m 3s", bar());
        for (String[] carry : carries) {
            run("Steve /timer set " + carry[0]);
            bar();
            assertEquals("§e§l" + carry[1], bar());
        }
    }

    @Test
    void resetStopsOnlyWithResetPause() throws Exception {
        run("Steve /timer toggle", "Steve /timer set 1 2 3 4", "Steve /timer reset");
        assertEquals("§e§l0d 0h 0m 0s", bar());
        run("Steve /timer settings", "Steve click 0", "Steve /timer reset");
        assertEquals("§e0d 0h 0m 0s" + FROZEN, bar());
    }

    @Test
    void setNeedsFourNumbers() throws Exception {
        run("Steve /timer set 1 2 3 4", "Steve /timer set 5 6");
        assertEquals("§eTimer §8|§7Verwendung: §9/timer set <Tage> <Stunden> <Minuten> <Sekunden>", last());
        assertEquals("§e1d 2h 3m 4s" + FROZEN, bar());
    }

    @Test
    void noOrUnknownArgumentGetsUsage() throws Exception {
        run("Steve /timer");
        assertEquals(USAGE, last());
        run("Steve /timer foo");
        assertEquals(USAGE, last());
    }

    @Test
    void settingsWindowFlipsClickedSetting() throws Exception {
        run("Steve /timer settings");
        assertTrue(slot(4).contains("Normaler-Modus §7(false)"));
        assertTrue(cancelled(new InventoryClickEvent(steve().openInventory, 4)));
        assertTrue(slot(4).contains("Normaler-Modus §7(true)"));
    }

    @Test
    void clickOnEmptySlotChangesNothing() throws Exception {
        run("Steve /timer settings");
        String before = steve().openInventory.toString();
        assertTrue(cancelled(new InventoryClickEvent(steve().openInventory, 9)));
        assertEquals(before, steve().openInventory.toString());
    }

    @Test
    void playerDeathStopsOnlyInNormalMode() throws Exception {
        run("Steve /timer toggle", "Steve die");
        assertTrue(running());
        run("Steve /timer settings", "Steve click 4", "Steve die");
        assertTrue(steve().messages.contains("§cSteve ist gestorben!"));
        assertTrue(steve().messages.contains("§cDer Timer wurde bei 0 Tagen 0 Stunden 0 Minuten und 1 Sekunden gestoppt."));
        assertFalse(running());
    }

    @Test
    void eachBossStopsOnlyInItsMode() throws Exception {
        String[][] bosses = {{"1", "EnderDragon", "Enderdrache"}, {"2", "Wither", "Wither"}, {"3", "ElderGuardian", "Große Wächter"}};
        run("Steve /timer settings");
        for (String[] boss : bosses) {
            run("Steve /timer toggle", "Steve kill " + boss[1], "Steve click " + boss[0], "Steve die");
            for (String[] other : bosses) {
                if (other != boss) {
                    run("Steve kill " + other[1]);
                }
            }
            assertTrue(running(), boss[1]);
            run("Steve kill " + boss[1], "Steve click " + boss[0]);
            assertTrue(steve().messages.contains("§aDer " + boss[2] + " wurde getötet!"), boss[1]);
            assertFalse(running(), boss[1]);
        }
    }

    @Test
    void lastPlayerLeavingStopsWithAutoStop() throws Exception {
        run("Steve /timer settings", "Steve click 5", "Steve /timer toggle", "Alex join", "Alex quit");
        assertTrue(running());
        run("Steve quit", "Steve join");
        assertFalse(running());
    }

    @Test
    void pauseDeniesDamageAndBlocksOnlyWhileStopped() throws Exception {
        assertFalse(cancelled(new EntityDamageEvent()));
        run("Steve /timer settings", "Steve click 6", "Steve click 7");
        assertTrue(cancelled(new EntityDamageEvent()) && cancelled(new BlockBreakEvent()) && cancelled(new BlockPlaceEvent()));
        run("Steve /timer toggle");
        assertFalse(cancelled(new EntityDamageEvent()) || cancelled(new BlockBreakEvent()) || cancelled(new BlockPlaceEvent()));
    }

    @Test
    void joiningStartsTimerInSpeedrunMode() throws Exception {
        run("Alex join");
        assertFalse(running());
        run("Steve /timer settings", "Steve click 8", "Tom join");
        assertTrue(running());
    }

    @Test
    void timeAndSettingsSurviveRestart() throws Exception {
        run("Steve /timer set 1 2 3 4", "Steve /timer settings");
        for (int slot = 0; slot < 9; slot++) {
            run("Steve click " + slot);
        }
        server.stop();
        start();
        assertEquals("§e§l1d 2h 3m 4s", bar());
        run("Steve /timer settings");
        for (int slot = 0; slot < 9; slot++) {
            assertTrue(slot(slot).contains("(true)"), slot(slot));
        }
    }

    @Test
    void stopsAreRecordedInTimesTxt() throws Exception {
        run("Steve /timer settings", "Steve click 4", "Steve click 2", "Steve /timer set 0 0 5 6", "Steve die", "Steve kill Wither");
        List<String> lines = Files.readAllLines(folder.toPath().resolve("plugins/Timer/times.txt"));
        assertEquals(2, lines.size());
        assertTrue(lines.get(0).contains("Steve ist gestorben | 0 Tage 0 Stunden 5 Minuten und 6 Sekunden"), lines.get(0));
        assertTrue(lines.get(1).contains("Wither getötet | 0 Tage 0 Stunden 5 Minuten und 6 Sekunden"), lines.get(1));
    }
}
