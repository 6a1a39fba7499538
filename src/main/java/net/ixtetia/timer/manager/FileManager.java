/*
 * Persists CommandTimer's d, h, m and s values and the nine GameStateManager settings in the
 * plugin's Bukkit config, and appends end-of-run records to times.txt. save and load must use the
 * same key paths under Timer.Time and Timer.Config. Keys that are absent when loading fall back to
 * the config defaults, or to 0 and false, so a fresh install starts at zero with every setting off
 * unless a default supplies a value. GameStateManager.running is neither saved nor loaded.
 */
package net.ixtetia.timer.manager;

import net.ixtetia.timer.commands.CommandTimer;
import net.ixtetia.timer.main.Timer;

import org.bukkit.configuration.file.FileConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class FileManager {

    /**
     * Assigned once, when the class is first used, so Timer.getInstance() must already be non-null
     * at that point, which Timer.onLoad ensures.
     */
    private static FileConfiguration config = Timer.getInstance().getConfig();

    public static void save() {

        config.set("Timer.Time.Days", CommandTimer.d);
        config.set("Timer.Time.Hours", CommandTimer.h);
        config.set("Timer.Time.Minutes", CommandTimer.m);
        config.set("Timer.Time.Seconds", CommandTimer.s);

        // The config keys start with Pause while the fields start with stop, so a change to either
        // name must be matched in both save and load.
        config.set("Timer.Config.PauseOnReset", GameStateManager.pauseOnReset);
        config.set("Timer.Config.PauseOnPlayerDeath", GameStateManager.stopOnPlayerDeath);
        config.set("Timer.Config.PauseOnEnderdragonDeath", GameStateManager.stopOnEnderdragonDeath);
        config.set("Timer.Config.PauseOnWitherDeath", GameStateManager.stopOnWitherDeath);
        config.set("Timer.Config.PauseOnElderGuardianDeath", GameStateManager.stopOnGuardianDeath);
        config.set("Timer.Config.PauseWhenEmpty", GameStateManager.pauseWhenEmpty);
        config.set("Timer.Config.DenyDamageWhenPause", GameStateManager.denyDamageWhenPause);
        config.set("Timer.Config.DenyBlockDamageWhenPause", GameStateManager.denyBlockDamageWhenPause);
        config.set("Timer.Config.StartOnJoin", GameStateManager.startOnJoin);

        // Until this call the values live only in memory, and saveConfig writes them to the
        // plugin's config file in its data folder.
        Timer.getInstance().saveConfig();

    }

    public static void load() {

        CommandTimer.d = config.getInt("Timer.Time.Days");
        CommandTimer.h = config.getInt("Timer.Time.Hours");
        CommandTimer.m = config.getInt("Timer.Time.Minutes");
        CommandTimer.s = config.getInt("Timer.Time.Seconds");

        GameStateManager.pauseOnReset = config.getBoolean("Timer.Config.PauseOnReset");
        GameStateManager.stopOnPlayerDeath = config.getBoolean("Timer.Config.PauseOnPlayerDeath");
        GameStateManager.stopOnEnderdragonDeath = config.getBoolean("Timer.Config.PauseOnEnderdragonDeath");
        GameStateManager.stopOnWitherDeath = config.getBoolean("Timer.Config.PauseOnWitherDeath");
        GameStateManager.stopOnGuardianDeath = config.getBoolean("Timer.Config.PauseOnElderGuardianDeath");
        GameStateManager.pauseWhenEmpty = config.getBoolean("Timer.Config.PauseWhenEmpty");
        GameStateManager.denyDamageWhenPause = config.getBoolean("Timer.Config.DenyDamageWhenPause");
        GameStateManager.denyBlockDamageWhenPause = config.getBoolean("Timer.Config.DenyBlockDamageWhenPause");
        GameStateManager.startOnJoin = config.getBoolean("Timer.Config.StartOnJoin");

    }

    public static void saveTime(String cause) {
        File file = new File(Timer.getInstance().getDataFolder(), "times.txt");
        // With cause "Wither getötet" and d=0, h=1, m=2, s=3, the line reads "<dd.MM.yyyy
        // HH:mm:ss> | Wither getötet | 0 Tage 1 Stunden 2 Minuten und 3 Sekunden" followed by the
        // platform line separator.
        String line = LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")) + " | " + cause + " | "
                + CommandTimer.d + " Tage " + CommandTimer.h + " Stunden " + CommandTimer.m + " Minuten und " + CommandTimer.s + " Sekunden" + System.lineSeparator();
        try {
            // mkdirs creates the data folder if it does not exist yet, and CREATE with APPEND
            // makes the file on first use and otherwise adds to it without truncating.
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // A write failure is only printed, and the timer stays stopped either way.
            e.printStackTrace();
        }
    }

}
