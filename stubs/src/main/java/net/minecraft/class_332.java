// Stand-in for Minecraft's draw context, in its intermediary name. It renders nothing.
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public class_4587 method_51448() { return matrices; }
    public int method_51421() { return width; }
    public int method_51443() { return height; }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
    }
}
