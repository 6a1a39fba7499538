// Bukkit/Spigot API stand-in, not the real thing.
package org.bukkit;

public enum Material {
    REPEATER, ARMOR_STAND, DRAGON_HEAD, ELDER_GUARDIAN_SPAWN_EGG, WITHER_SKELETON_SKULL, PLAYER_HEAD, FEATHER, RED_DYE, BONE_BLOCK
}
