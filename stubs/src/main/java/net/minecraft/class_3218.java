// Stand-in for Minecraft's server world, in its intermediary name: only which server it is on.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 {
    public final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }
}
