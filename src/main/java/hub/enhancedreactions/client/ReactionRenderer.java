/*
 * Draws the reaction HUD each frame: a centred row of five numbered key tiles with an emoji icon
 * above each, each tile's texture switching when ReactionManager reports that key pressed, plus
 * every flying emoji held by GlobalReactionManager. Flying emojis are drawn at their own
 * coordinates, rotated about their centre, and skipped once nearly transparent. The row layout
 * comes from fixed pixel constants, not from the number of emoji types.
 */
package hub.enhancedreactions.client;

import hub.enhancedreactions.reaction.EmojiType;
import hub.enhancedreactions.reaction.FlyingEmoji;
import hub.enhancedreactions.reaction.GlobalReactionManager;
import hub.enhancedreactions.reaction.ReactionManager;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7833;

public class ReactionRenderer {
    private static final class_2960 KEYBIND_ASSET = class_2960.method_43902("enhancedreactions", "textures/gui/keybind-asset.png");
    private static final class_2960 KEYBIND_ASSET_PRESSED = class_2960.method_43902("enhancedreactions", "textures/gui/keybind-asset_pressed.png");
    private static final class_2960 LAUGH_ASSET = class_2960.method_43902("enhancedreactions", "textures/gui/laugh-asset.png");
    /**
     * TEXTURE_SIZE is the key tile's edge and SPACING the gap between tiles; EMOJI_SIZE is 4
     * pixels larger, so each icon overhangs its tile by 2 on each side.
     */
    private static final int TEXTURE_SIZE = 16;
    private static final int EMOJI_SIZE = 20;
    private static final int SPACING = 16;
    /**
     * Number of keys drawn; keyPressed must hold at least this many entries or the indexing below
     * fails.
     */
    private static final int TOTAL_IMAGES = 5;

    // Array of emoji types to display above keybinds
    private static final EmojiType[] EMOJI_TYPES = {
            EmojiType.LAUGH_EMOJI,
            EmojiType.SOB_EMOJI,
            EmojiType.SKULL_EMOJI,
            EmojiType.THUMBS_UP_EMOJI,
            EmojiType.FIRE_EMOJI
    };

    public void render(class_332 context, ReactionManager manager) {
        renderKeybindAssetsWithEmojis(context, manager.getKeyPressed());
        renderGlobalFlyingEmojis(context);
    }

    private void renderGlobalFlyingEmojis(class_332 context) {
        GlobalReactionManager.getInstance().getAllReactions().forEach((playerId, reactions) -> {
            for (FlyingEmoji emoji : reactions) {
                // Emojis at 0.1 opacity or below are skipped entirely rather than drawn faint.
                if (emoji.getOpacity() <= 0.1f) continue;
                renderEmoji(context, emoji);
            }
        });
    }

    private void renderEmoji(class_332 context, FlyingEmoji emoji) {
        context.method_51448().method_22903();
        // Offsets to the emoji's centre (getX()+10, getY()+10), rotates by getRotation() degrees,
        // then offsets back by 10, so the 20x20 texture drawn at 0,0 turns about its centre.
        context.method_51448().method_46416(emoji.getX() + EMOJI_SIZE / 2, emoji.getY() + EMOJI_SIZE / 2, 0);
        context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(emoji.getRotation()));
        context.method_51448().method_46416(-EMOJI_SIZE / 2, -EMOJI_SIZE / 2, 0);

        context.method_25290(
                emoji.getEmojiType().getTexture(),
                0,
                0,
                0,
                0,
                EMOJI_SIZE,
                EMOJI_SIZE,
                EMOJI_SIZE,
                EMOJI_SIZE
        );
        context.method_51448().method_22909();
    }

    private void renderKeybindAssetsWithEmojis(class_332 context, boolean[] keyPressed) {
        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();
        // Row width is five tiles and four gaps: 5*(16+16)-16 = 144; on a 400-wide screen startX
        // is (400-144)/2 = 128, and tile i starts at 128+32*i.
        int totalWidth = TOTAL_IMAGES * (TEXTURE_SIZE + SPACING) - SPACING;
        int startX = (screenWidth - totalWidth) / 2;
        // Tiles span y to y+16, which leaves 20 pixels clear below them at the bottom of the
        // screen.
        int y = screenHeight - TEXTURE_SIZE - EMOJI_SIZE;

        for (int i = 0; i < TOTAL_IMAGES; i++) {
            int x = startX + i * (TEXTURE_SIZE + SPACING);

            // Draw the emoji icon above its keybind
            if (i < EMOJI_TYPES.length) {
                // Calculate the center X position for the emoji icon
                int emojiX = x - (EMOJI_SIZE - TEXTURE_SIZE) / 2;
                // The icon spans y-22 to y-2 vertically and x-2 to x+18 horizontally, so it sits 2
                // pixels above the 16-wide tile and is centred over it.
                int emojiY = y - EMOJI_SIZE - 2; // Add a small gap between emoji and keybind

                context.method_25290(
                        EMOJI_TYPES[i].getTexture(),
                        emojiX,
                        emojiY,
                        0,
                        0,
                        EMOJI_SIZE,
                        EMOJI_SIZE,
                        EMOJI_SIZE,
                        EMOJI_SIZE
                );
            }

            // Render the keybind background
            class_2960 keybindTexture = keyPressed[i] ? KEYBIND_ASSET_PRESSED : KEYBIND_ASSET;

            context.method_25290(
                    keybindTexture,
                    x,
                    y,
                    0,
                    0,
                    TEXTURE_SIZE,
                    TEXTURE_SIZE,
                    TEXTURE_SIZE,
                    TEXTURE_SIZE
            );

            // Render the key number
            String idText = String.valueOf(i + 1);
            class_310 client = class_310.method_1551();

            // Center the text in the key background
            context.method_51448().method_22903();
            // Text is placed relative to the tile's horizontal centre (x+8) and its top edge y,
            // then scaled by 0.8, so textX and textY below are in scaled units.
            context.method_51448().method_46416(x + TEXTURE_SIZE / 2, y, 0);
            context.method_51448().method_22905(0.8f, 0.8f, 1f);

            // Center the text horizontally
            int textWidth = client.field_1772.method_1727(idText);
            // Negating half the measured width centres the string on that point; a 6-pixel-wide
            // digit, for example, starts at -3.
            int textX = -textWidth / 2;

            // For pressed state, move text down by 1 pixel
            int textY = keyPressed[i] ? 3 : 2;

            context.method_25303(
                    client.field_1772,
                    idText,
                    textX,
                    textY,
                    0xFFFFFF
            );
            context.method_51448().method_22909();
        }
    }
}
