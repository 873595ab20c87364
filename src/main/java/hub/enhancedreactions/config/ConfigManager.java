/*
 * Holds the mod's tunable values in one lazily created shared instance: the reaction cooldown, the
 * per-player reaction cap and the reaction lifetime. The cap and lifetime setters also copy the
 * new value into GlobalReactionManager's static fields, which are what that manager reads, so
 * changes must go through these setters to take effect there.
 */
package hub.enhancedreactions.config;

import hub.enhancedreactions.reaction.GlobalReactionManager;

public class ConfigManager {
    private static ConfigManager instance;
    private  int cooldownMs = 500;
    private int maxReactionsPerPlayer = 20;
    private long reactionLifetimeMs = 10000;


    private  ConfigManager() {}

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public int getCooldownMs() { return cooldownMs; }
    /**
     * Negative values are clamped, so -100 is stored as 0.
     */
    public void setCooldownMs(int cooldownMs) {
        if (cooldownMs < 0) {
            this.cooldownMs = 0;
        } else {
            this.cooldownMs = cooldownMs;
        }
    }

    public int getMaxReactionsPerPlayer() { return maxReactionsPerPlayer; }
    public void setMaxReactionsPerPlayer(int maxReactionsPerPlayer) {
        this.maxReactionsPerPlayer = maxReactionsPerPlayer;
        // Update the manager's static field
        GlobalReactionManager.MAX_REACTIONS_PER_PLAYER = maxReactionsPerPlayer;
    }
    public long getReactionLifetimeMs() { return reactionLifetimeMs; }
    public void setReactionLifetimeMs(long reactionLifetimeMs) {
        this.reactionLifetimeMs = reactionLifetimeMs;
        // Update the manager's static field
        GlobalReactionManager.REACTION_LIFETIME = reactionLifetimeMs;
    }
}
