// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;

public class InventoryOpenEvent extends InventoryEvent {

    public InventoryOpenEvent(Inventory inventory) {
        super(inventory);
    }
}
