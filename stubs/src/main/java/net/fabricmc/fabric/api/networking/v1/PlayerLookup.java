// Stand-in for Fabric API's PlayerLookup: the players online, on the whole server or in one world.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    public static Collection<class_3222> all(MinecraftServer server) {
        return server.getPlayers();
    }

    public static Collection<class_3222> world(class_3218 world) {
        return world.server.getPlayers().stream().filter(player -> player.method_51469() == world).toList();
    }
}
