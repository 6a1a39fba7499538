// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.event.block;

import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
}
