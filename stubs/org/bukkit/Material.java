// Stand-in for Bukkit's Material: some 1.12 materials with their ids, stack sizes and durability.
package org.bukkit;

public enum Material {
    AIR(0, 0, 0),
    STONE(1, 64, 0),
    STAINED_GLASS(95, 64, 0),
    ANVIL(145, 64, 0),
    STAINED_GLASS_PANE(160, 64, 0),
    IRON_SWORD(267, 1, 250),
    DIAMOND_SWORD(276, 1, 1561),
    DIAMOND_PICKAXE(278, 1, 1561),
    BOW(261, 1, 384);

    private final int id;
    private final int maxStackSize;
    private final short maxDurability;

    Material(int id, int maxStackSize, int maxDurability) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        this.maxDurability = (short) maxDurability;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    /**
     * Unlike Bukkit 1.12, a numeric id string is not looked up here and gives null.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase().replaceAll("[ -]", "_"));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
