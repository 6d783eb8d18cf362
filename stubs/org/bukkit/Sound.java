// Stand-in for Bukkit's Sound: a few of the 1.12 sound names.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_USE,
    BLOCK_ANVIL_LAND,
    ENTITY_PLAYER_LEVELUP,
    ENTITY_EXPERIENCE_ORB_PICKUP
}
