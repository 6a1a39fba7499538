// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.entity;

public class EnderDragon extends Entity {
}
