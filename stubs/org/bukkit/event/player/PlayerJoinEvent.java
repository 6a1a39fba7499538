// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.event.player;

import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
}
