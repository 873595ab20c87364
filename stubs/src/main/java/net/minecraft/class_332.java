// Stand-in for Minecraft's draw context, in its intermediary name. It renders nothing: it records
// each draw, a texture or a text, and where the matrix stack puts it, so that a test or the example
// can read what a frame drew. A texture missing from the resources fails the draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    public record Draw(class_2960 texture, String text, int x, int y) {
        @Override
        public String toString() {
            return (texture != null ? texture.toString() : "text \"" + text + "\"") + " at " + x + ", " + y;
        }
    }

    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;
    public final List<Draw> draws = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public class_4587 method_51448() { return matrices; }
    public int method_51421() { return width; }
    public int method_51443() { return height; }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        if (class_332.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        record(texture, null, x, y);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        record(null, text, x, y);
    }

    private void record(class_2960 texture, String text, int x, int y) {
        Vector3f at = matrices.peek().transformPosition(new Vector3f(x, y, 0));
        draws.add(new Draw(texture, text, Math.round(at.x), Math.round(at.y)));
    }
}
