/*
 * Chained builder for an ItemStack. Name and lore go into the ItemMeta taken at construction and
 * reach the stack only when create() sets that meta back, while amount and enchantments are
 * applied to the stack directly.
 */
package net.ixtetia.timer.creator;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

    private ItemStack item;
    private ItemMeta meta;

    /**
     * The short becomes the ItemStack's damage value; the one-argument constructor passes 0.
     */
    public Items(Material material, short id) {
        item = new ItemStack(material, 1, id);
        meta = item.getItemMeta();
    }

    public Items(Material material) {
        this(material, (short) 0);
    }

    public Items setName(String name) {
        meta.setDisplayName(name);
        return this;
    }

    public Items setLore(String... lore) {
        meta.setLore(Arrays.asList(lore));
        return this;
    }

    public Items setAmount(int amount) {
        item.setAmount(amount);
        return this;
    }

    public Items addEnchantment (Enchantment enchantment, int level) {
        item.addEnchantment(enchantment, level);
        return this;
    }

    /**
     * Returns the same stack on every call, not a copy, so later changes through this builder also
     * affect it.
     */
    public ItemStack create() {
        item.setItemMeta(meta);
        return item;
    }

}
