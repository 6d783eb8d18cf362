// Stand-in for Vault's Economy, as a plain class: an economy that keeps each player's balance.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

public class Economy {

    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(Player player) {
        return balances.getOrDefault(player.getName(), 0.0);
    }

    public void setBalance(Player player, double amount) {
        balances.put(player.getName(), amount);
    }

    /** Takes the amount off the balance, where the balance holds it. */
    public EconomyResponse withdrawPlayer(Player player, double amount) {
        boolean success = amount >= 0 && getBalance(player) >= amount;
        if (success) {
            setBalance(player, getBalance(player) - amount);
        }
        return new EconomyResponse(amount, getBalance(player), success);
    }
}
