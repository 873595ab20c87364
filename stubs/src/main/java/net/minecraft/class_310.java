// Stand-in for Minecraft's client, in its intermediary name: the one client, in the same JVM as the
// server it plays on, as a single-player world is.
package net.minecraft;

import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    private final MinecraftServer server;
    private final class_1041 window = new class_1041(854, 480, "Enhanced Reactions");
    public final class_327 field_1772 = new class_327();
    public class_746 field_1724;
    /** The local player as the server sees it. */
    public class_3222 serverPlayer;

    public class_310(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /**
     * The host's part: the local player joins the server in the given world and position.
     */
    public void join(class_3218 world, class_243 position) {
        UUID uuid = UUID.randomUUID();
        field_1724 = new class_746(uuid, position);
        serverPlayer = new class_3222(uuid, world, position);
        server.join(serverPlayer);
    }

    /**
     * The host's part: one frame, with GLFW events polled, then the HUD drawn. Returns what it drew.
     */
    public class_332 frame(float tickDelta) {
        GLFW.glfwPollEvents();
        class_332 context = new class_332(window.method_4486(), window.method_4502());
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickDelta);
        return context;
    }
}
