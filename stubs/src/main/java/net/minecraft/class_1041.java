// Stand-in for Minecraft's window, in its intermediary name: a real GLFW window with no graphics
// context, focused once made so that it takes the keyboard. The GUI scale is 2.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
    private static final int SCALE = 2;
    private final long handle;
    private final int width;
    private final int height;

    public class_1041(int width, int height, String title) {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: no display");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        this.handle = GLFW.glfwCreateWindow(width, height, title, 0, 0);
        if (handle == 0) {
            throw new IllegalStateException("GLFW could not open a window");
        }
        GLFW.glfwFocusWindow(handle);
        this.width = width;
        this.height = height;
    }

    public long method_4490() { return handle; }
    public int method_4486() { return width / SCALE; }
    public int method_4502() { return height / SCALE; }
}
