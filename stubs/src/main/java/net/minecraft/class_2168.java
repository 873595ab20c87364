// Stand-in for Minecraft's command source, in its intermediary name: a server and a permission level
// (0 a player, 2 and up an operator). Feedback is printed to the console and kept, where a test can
// read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final int level;
    public final List<String> messages = new ArrayList<>();

    public class_2168(MinecraftServer server, int level) {
        this.server = server;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        String text = feedback.get().toString();
        System.out.println(text);
        messages.add(text);
    }
}
