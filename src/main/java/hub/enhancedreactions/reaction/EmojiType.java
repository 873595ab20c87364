/*
 * Maps each reaction id sent over the network to an emoji and its texture, built once per constant
 * as enhancedreactions:textures/gui/ followed by the file name.
 */
package hub.enhancedreactions.reaction;

import net.minecraft.class_2960;

public enum EmojiType {
    LAUGH_EMOJI(0, "laugh-asset.png"),
    SOB_EMOJI(1, "sob-asset.png"),
    SKULL_EMOJI(2, "skull-asset.png"),
    THUMBS_UP_EMOJI(3, "thumbs_up-asset.png"),
    FIRE_EMOJI(4, "fire-asset.png");

    private final int id;
    private final String fileName;
    private final class_2960 texture;

    EmojiType(int id, String fileName) {
        this.id = id;
        this.fileName = fileName;
        this.texture = class_2960.method_43902("enhancedreactions", "textures/gui/" + fileName);
    }

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public class_2960 getTexture() {
        return texture;
    }

    /**
     * Linear scan over the constants; any id without a match, such as 7 or -1, yields LAUGH_EMOJI
     * rather than null.
     */
    public static EmojiType fromId(int id) {
        for (EmojiType type : values()) {
            if (type.id == id) return type;
        }
        return LAUGH_EMOJI; // Default fallback
    }
}
