// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    public final List<String> messages = new ArrayList<>();
    public String actionBar;
    public Inventory openInventory;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public void openInventory(Inventory inventory) {
        Bukkit.getPluginManager().callEvent(new InventoryOpenEvent(inventory));
        openInventory = inventory;
        System.out.println("[" + name + " sees] " + inventory);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent component) {
            actionBar = component.toPlainText();
            System.out.println("[" + name + " " + type + "] " + actionBar);
        }
    }
}
