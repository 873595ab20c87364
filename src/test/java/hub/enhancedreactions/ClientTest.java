/*
 * Tests the mod's client side against a live GLFW window. Real key presses go in through xdotool,
 * and HUD frames are drawn on demand through Main.client.frame. Each frame's draw list is turned
 * into names and positions that can be checked. Reactions live in the GlobalReactionManager and
 * ConfigManager singletons, which every test shares. So reset puts the limits back and empties all
 * reactions before each test. Host.start brings up the host only once for the whole JVM.
 */
package hub.enhancedreactions;

import static hub.enhancedreactions.Host.run;
import static hub.enhancedreactions.reaction.EmojiType.FIRE_EMOJI;
import static hub.enhancedreactions.reaction.EmojiType.SKULL_EMOJI;
import static org.junit.jupiter.api.Assertions.*;

import hub.enhancedreactions.config.ConfigManager;
import hub.enhancedreactions.network.ReactionPacket;
import hub.enhancedreactions.reaction.EmojiType;
import hub.enhancedreactions.reaction.FlyingEmoji;
import hub.enhancedreactions.reaction.GlobalReactionManager;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.client.main.Main;

/**
 * Keys are pressed on the client's GLFW window with xdotool, and frames run as the host runs them.
 */
class ClientTest {
    /**
     * Shared singletons: anything one test changes here is still there for the next test unless
     * reset or the test itself sets it again.
     */
    private static final ConfigManager config = ConfigManager.getInstance();
    private static final GlobalReactionManager reactions = GlobalReactionManager.getInstance();

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    @BeforeEach
    void reset() {
        // Some tests lower the max or the lifetime, so both go back to roomy values before each
        // test.
        config.setMaxReactionsPerPlayer(20);
        config.setReactionLifetimeMs(10000);
        reactions.clear();
    }

    private static void xdotool(String action, String key) throws Exception {
        // A non-zero exit status fails the test at once, including when xdotool is not installed,
        // rather than leaving the test to time out while waiting for a key.
        assertEquals(0, new ProcessBuilder("xdotool", action, key).inheritIO().start().waitFor());
    }

    /** Runs frames, about 20 a second, until one meets the condition or the time is up; returns the last. */
    private static class_332 framesUntil(Predicate<class_332> done, long millis) throws InterruptedException {
        // The loop always draws at least one frame, even if the condition is already true, and it
        // returns the last frame drawn even when time runs out. Callers that need the condition
        // must therefore assert it themselves.
        long end = System.currentTimeMillis() + millis;
        class_332 frame;
        do {
            Thread.sleep(50);
            frame = Main.client.frame(1);
        } while (!done.test(frame) && System.currentTimeMillis() < end);
        return frame;
    }

    /** Each draw of a frame: a texture's file name, or a text. */
    private static List<String> names(class_332 frame) {
        // Textures are shortened to their file name under textures/gui/, and text draws give their
        // text, so a whole frame can be compared as one list.
        return frame.draws.stream()
                .map(draw -> draw.texture() == null ? draw.text() : draw.texture().path().replace("textures/gui/", ""))
                .toList();
    }

    private static boolean pressed(class_332 frame, int key) {
        // Each key takes three draws in a row: its emoji, its keybind background and its number.
        // Key n's background is therefore at index 3n-2, for example 1 for key 1 and 13 for key 5.
        return names(frame).get(3 * key - 2).equals("keybind-asset_pressed.png");
    }

    private static List<EmojiType> localEmojis() {
        // Reactions are keyed by player UUID, and a player with none gives an empty list rather
        // than null.
        return reactions.getAllReactions().getOrDefault(Main.client.field_1724.method_5667(), List.of()).stream()
                .map(FlyingEmoji::getEmojiType).toList();
    }

    @Test
    void aKeySendsItsReactionWhenItGoesDownOutsideTheSharedCooldown() throws Exception {
        run("enhancedreactions enable");
        run("enhancedreactions cooldown 0"); // other tests' reactions of the local player do not count
        try {
            // Key 3 maps to the skull, and holding it down gives exactly one reaction.
            xdotool("keydown", "3");
            framesUntil(frame -> !localEmojis().isEmpty(), 5000);
            assertEquals(List.of(SKULL_EMOJI), localEmojis());
            // The cooldown is raised only after the first reaction, so the press of 5 that follows
            // falls inside it.
            run("enhancedreactions cooldown 2000");

            xdotool("keydown", "5");
            // Key 5 is drawn as pressed, but it sends nothing because the cooldown has not run
            // out.
            assertTrue(pressed(framesUntil(frame -> pressed(frame, 5), 1500), 5));
            xdotool("keyup", "5");
            framesUntil(frame -> false, 2200); // 3 still held, past the cooldown
            assertEquals(List.of(SKULL_EMOJI), localEmojis());

            // Only a fresh key-down sends a reaction, so 5 has to go down again now that the
            // cooldown is over. The 3 still held down never sends a second one.
            xdotool("keydown", "5");
            framesUntil(frame -> localEmojis().size() == 2, 5000);
            assertEquals(List.of(SKULL_EMOJI, FIRE_EMOJI), localEmojis());
        } finally {
            // Released in finally so that a failed assertion doesn't leave keys held down on the
            // window for the next tests.
            xdotool("keyup", "3");
            xdotool("keyup", "5");
        }
    }

    @Test
    void aFrameDrawsTheKeysTheirEmojisAndNumbersAndEachFlyingEmojiWhereItIs() throws Exception {
        // Disabled, so pressing 2 only changes how its key is drawn. The one flying emoji is the
        // reaction added directly below, of type 1 at the local player's position.
        run("enhancedreactions disable");
        reactions.addReaction(new ReactionPacket(UUID.randomUUID(), 1, Main.client.field_1724.method_19538()));
        class_332 frame;
        try {
            xdotool("keydown", "2");
            frame = framesUntil(drawn -> pressed(drawn, 2), 5000);
        } finally {
            xdotool("keyup", "2");
        }

        // Sixteen draws: three for each of the five keys, then the single flying emoji, a sob for
        // type 1. It comes last, so the flying emoji is drawn over the keys.
        assertEquals(List.of("laugh-asset.png", "keybind-asset.png", "1",
                "sob-asset.png", "keybind-asset_pressed.png", "2",
                "skull-asset.png", "keybind-asset.png", "3",
                "thumbs_up-asset.png", "keybind-asset.png", "4",
                "fire-asset.png", "keybind-asset.png", "5",
                "sob-asset.png"), names(frame));
        List<class_332.Draw> draws = frame.draws;
        // Each emoji sits above its keybind background, and key 1 sits to the left of key 2, whose
        // background is at index 4.
        assertTrue(draws.get(0).y() < draws.get(1).y());
        assertTrue(draws.get(1).x() < draws.get(4).x());
        FlyingEmoji emoji = reactions.getAllReactions().values().iterator().next().get(0);
        // The flying emoji is drawn within 4 pixels of its own coordinates.
        assertEquals(emoji.getX(), draws.get(15).x(), 4);
        assertEquals(emoji.getY(), draws.get(15).y(), 4);
    }

    @Test
    void aFlyingEmojiRisesWrapsSidewaysAndEndsAboveTheTop() {
        // Seeded with 1, so the random parts are the same on every run. The emoji starts 20 above
        // the given y of 200.
        FlyingEmoji emoji = new FlyingEmoji(new Random(1), 100, 200, FIRE_EMOJI);
        assertEquals(180, emoji.getY());
        // One update with delta 1 lifts it by 2. With a width of 0 the x is already past the right
        // edge, so it wraps to -EMOJI_SIZE.
        emoji.update(1, 0);
        assertEquals(178, emoji.getY());
        assertEquals(-FlyingEmoji.EMOJI_SIZE, emoji.getX());

        // The first update plus these 99 make 100 updates, and the emoji is still active. The
        // 101st update is the one that makes it inactive.
        for (int i = 1; i < 100; i++) {
            emoji.update(1, 100);
        }
        assertFalse(emoji.isInactive());
        emoji.update(1, 100);
        assertTrue(emoji.isInactive());
    }

    @Test
    void reactionsBeyond64BlocksOrOverTheMaxAreDroppedAndOldOnesPruned() throws Exception {
        UUID far = UUID.randomUUID();
        // A reaction at (65,64,0) is dropped and never gets an entry, while (64,64,0) below is
        // kept. The distance cut-off lies between them.
        reactions.addReaction(new ReactionPacket(far, 0, new class_243(65, 64, 0)));
        assertNull(reactions.getAllReactions().get(far));

        config.setMaxReactionsPerPlayer(2);
        UUID near = UUID.randomUUID();
        for (int i = 0; i < 3; i++) {
            // With the max set to 2, three reactions from one player leave only two in the list.
            reactions.addReaction(new ReactionPacket(near, i, new class_243(64, 64, 0)));
        }
        assertEquals(2, reactions.getAllReactions().get(near).size());

        // An update right away keeps both reactions. After 250 ms they are past the 200 ms
        // lifetime, and the update removes the player's entry entirely, giving null rather than an
        // empty list.
        config.setReactionLifetimeMs(200);
        reactions.update(0);
        assertEquals(2, reactions.getAllReactions().get(near).size());
        Thread.sleep(250);
        reactions.update(0);
        assertNull(reactions.getAllReactions().get(near));
    }
}
