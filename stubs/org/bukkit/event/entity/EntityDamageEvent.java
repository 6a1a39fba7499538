// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
}
