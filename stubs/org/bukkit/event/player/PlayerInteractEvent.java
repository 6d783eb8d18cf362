// Stand-in for Bukkit's PlayerInteractEvent: a click on a block, or on air with no block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockEvent;

public class PlayerInteractEvent extends BlockEvent {

    private final Action action;

    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
        super(player, clickedBlock);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public Block getClickedBlock() {
        return getBlock();
    }
}
