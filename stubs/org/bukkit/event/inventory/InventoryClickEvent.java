// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {

    private final int slot;

    public InventoryClickEvent(Inventory inventory, int slot) {
        super(inventory);
        this.slot = slot;
    }

    // slots past the window are the player's own inventory, which is empty here
    public ItemStack getCurrentItem() {
        return slot >= 0 && slot < getInventory().getSize() ? getInventory().getItem(slot) : null;
    }
}
