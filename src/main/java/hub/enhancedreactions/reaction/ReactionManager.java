/*
 * Polls number keys 1 to 5 directly through GLFW on each update and, while reactions are enabled,
 * sends the newly pressed key's index as a reaction type, then advances the shared
 * GlobalReactionManager animation. Key index i matches EmojiType id i, so key 1 sends 0.
 */
package hub.enhancedreactions.reaction;

import hub.enhancedreactions.client.ClientNetworkHandler;
import hub.enhancedreactions.config.ConfigManager;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class ReactionManager {
    private static final int TOTAL_IMAGES = 5;

    private final boolean[] keyPressed = new boolean[TOTAL_IMAGES];
    /**
     * One timestamp for all keys, so pressing 1 and then 2 within the cooldown sends only the
     * first.
     */
    private long lastKeypressTime = 0;


    public void update(float tickDelta) {
        updateKeyStates();
        GlobalReactionManager.getInstance().update(tickDelta);
    }

    private void updateKeyStates() {
        class_310 client = class_310.method_1551();
        if (client.method_22683() == null) return;

        long window = client.method_22683().method_4490();
        long currentTime = System.currentTimeMillis();

        for (int i = 0; i < TOTAL_IMAGES; i++) {
            int keyCode = (i == 9) ? GLFW.GLFW_KEY_0 : GLFW.GLFW_KEY_1 + i;
            boolean currentlyPressed = GLFW.glfwGetKey(window, keyCode) == GLFW.GLFW_PRESS;

            // Only trigger on key press (not hold) and if reactions are enabled and cooldown has passed
            if (currentlyPressed && !keyPressed[i] && ClientNetworkHandler.isEnabled()
                    && (currentTime - lastKeypressTime > ConfigManager.getInstance().getCooldownMs())) {
                ClientNetworkHandler.sendReaction(i);
                lastKeypressTime = currentTime; // Reset the timer
            }

            // Recorded even when sending was suppressed, so a key held past the end of the
            // cooldown sends nothing until it is released and pressed again.
            keyPressed[i] = currentlyPressed;
        }
    }

    public boolean[] getKeyPressed() {
        return keyPressed;
    }
}
