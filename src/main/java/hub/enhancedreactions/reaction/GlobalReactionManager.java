package hub.enhancedreactions.reaction;

import hub.enhancedreactions.network.ReactionPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_243;
import net.minecraft.class_310;

/**
 * Client-side store of live emojis, keyed by the reacting player's UUID. The static limits are
 * overwritten by the ConfigManager setters.
 */
public class GlobalReactionManager {
    private static GlobalReactionManager instance;
    private final Map<UUID, List<FlyingEmoji>> playerReactions = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public static int MAX_REACTIONS_PER_PLAYER = 20;
    public static long REACTION_LIFETIME = 10000; // 10 seconds


    private GlobalReactionManager() {}

    public static GlobalReactionManager getInstance() {
        if (instance == null) instance = new GlobalReactionManager();
        return instance;
    }

    /**
     * Runs for each received broadcast. It is dropped when there is no local player or the source
     * is more than 64 blocks away.
     */
    public void addReaction(ReactionPacket packet) {
        // Get client instance
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Get player ID and position
        UUID playerId = packet.getPlayerId();
        class_243 reactionWorldPos = packet.getPosition();

        // Get client's current position
        class_243 playerPos = client.field_1724.method_19538();

        // Measured to the position the server stamped when relaying, not to where the reacting
        // player is now.
        double distance = playerPos.method_1022(reactionWorldPos);

        // Show only within 64 blocks
        if (distance > 64) return;

        // Get screen dimensions
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Manage player's reactions
        List<FlyingEmoji> reactions = playerReactions.computeIfAbsent(playerId, k -> new ArrayList<>());

        // Clean up old reactions
        reactions.removeIf(emoji ->
                emoji.isInactive() || isExpired(emoji, System.currentTimeMillis()));

        // Add new reaction with max limit
        if (reactions.size() < MAX_REACTIONS_PER_PLAYER) {
            // Reached only under the limit. At the limit the new reaction is dropped rather than
            // replacing an older one.
            EmojiType emojiType = EmojiType.fromId(packet.getReactionType()); // Map ID to enum

            FlyingEmoji emoji = new FlyingEmoji(
                    random,
                    screenWidth, // Use screen width for side movement
                    screenHeight, // Use screen height for bottom spawn
                    emojiType       // Pass the emoji type
            );


            reactions.add(emoji);
        }
    }

    /**
     * Lifetime is in milliseconds. With 10000, an emoji created at 1000 expires once currentTime
     * passes 11000.
     */
    private boolean isExpired(FlyingEmoji emoji, long currentTime) {
        return currentTime - emoji.getCreationTime() > REACTION_LIFETIME;
    }

    /**
     * Moves every emoji and prunes inactive or expired ones in the same pass. Players left with no
     * emojis are then removed, so entries do not pile up.
     */
    public void update(float tickDelta) {
        long currentTime = System.currentTimeMillis();
        int screenWidth = class_310.method_1551().method_22683().method_4486();

        // Update all reactions
        playerReactions.values().forEach(reactions -> {
            reactions.removeIf(emoji -> {
                emoji.update(tickDelta, screenWidth);
                return emoji.isInactive() || isExpired(emoji, currentTime);
            });
        });

        // Clean up empty player entries
        playerReactions.entrySet().removeIf(entry -> entry.getValue().isEmpty());
    }

    /**
     * Returns the live map itself, not a copy, so callers see and can change the current state.
     */
    public Map<UUID, List<FlyingEmoji>> getAllReactions() {
        return playerReactions;
    }

    public void clear() {
        playerReactions.clear();
    }
}
