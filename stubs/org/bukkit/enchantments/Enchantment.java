// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.enchantments;

public abstract class Enchantment {
}
