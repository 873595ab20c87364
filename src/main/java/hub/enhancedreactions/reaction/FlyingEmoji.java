/*
 * One emoji on the screen: created at a random x along the bottom edge, then each update moves it
 * up, sways it sideways and recomputes its tilt until it passes the top, where it marks itself
 * inactive for its owner to remove.
 */
package hub.enhancedreactions.reaction;

import java.util.Random;

public class FlyingEmoji {
    public static final int EMOJI_SIZE = 20;
    private final Random random;
    private final long creationTime;
    private final EmojiType emojiType;

    private float x, y;
    private float phase, rotation;
    private final  float opacity;
    private boolean active;

    public FlyingEmoji(Random random, int screenWidth, int screenHeight, EmojiType emojiType) {
        this.random = random;
        this.creationTime = System.currentTimeMillis();
        this.emojiType = emojiType;

        // Spawn from bottom
        this.x = random.nextInt(screenWidth);
        // With a screen height of 480 it starts at 460 and, moving 2 per tickDelta unit, passes
        // -20 after 240 units.
        this.y = screenHeight - EMOJI_SIZE;

        this.phase = random.nextFloat() * (float)Math.PI * 2;
        this.rotation = 0;
        this.opacity = 1.0f;
        this.active = true;
    }

    public void update(float tickDelta, int screenWidth) {
        if (!active) return;

        phase += 0.1f * tickDelta;

        // Move upward
        y -= 2.0f * tickDelta;

        // Gentle side-to-side sway
        float sideMovement = (float)(Math.cos(phase) * 5);
        x += (sideMovement * tickDelta) + ((random.nextFloat() - 0.5f) * 0.5f);

        // Gentle rotation
        rotation = (float)(Math.cos(phase * 0.5f) * 10) + (random.nextFloat() - 0.5f) * 5;

        // Deactivate when offscreen
        if (y < -EMOJI_SIZE) active = false;
        // Leaving either side re-enters at the other, so only the top edge ends an emoji.
        if (x < -EMOJI_SIZE) x = screenWidth;
        if (x > screenWidth) x = -EMOJI_SIZE;
    }

    public boolean isInactive() { return !active; }
    public float getX() { return x; }
    public float getY() { return y; }
    public float getRotation() { return rotation; }
    public float getOpacity() { return opacity; }
    public long getCreationTime() { return creationTime; }

    public EmojiType getEmojiType() {
        return emojiType;
    }
}
