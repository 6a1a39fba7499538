// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.event;

public interface Listener {
}
