/*
 * Plugin entry point that ties the pieces together. onLoad records the instance before FileManager
 * is first touched, because FileManager's static config field calls getInstance(). onEnable starts
 * CommandTimer, binds the timer command and registers both listeners, and onDisable writes the
 * state back.
 */
package net.ixtetia.timer.main;

import net.ixtetia.timer.commands.CommandTimer;
import net.ixtetia.timer.listener.HandleTimer;
import net.ixtetia.timer.manager.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Timer extends JavaPlugin {

    public static final String PREFIX = "§eTimer §8|";

    private static Timer instance;
    private PluginManager pm = Bukkit.getPluginManager();

    @Override
    public void onLoad() {
        // This must run before FileManager.load; otherwise FileManager's static initializer would
        // read a null instance.
        instance = this;
        FileManager.load();
    }

    @Override
    public void onEnable() {

        CommandTimer.run();
        getCommand("timer").setExecutor(new CommandTimer());
        pm.registerEvents(new CommandTimer(), this);
        pm.registerEvents(new HandleTimer(), this);
    }

    @Override
    public void onDisable() {
        FileManager.save();
    }

    public static Timer getInstance() {
        return instance;
    }
}
