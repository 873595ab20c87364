// Stand-in for Fabric API's ServerPlayNetworking. A packet for the local client's player is handed
// to the client's receiver; one for any other player is kept on its connection.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return receivers.putIfAbsent(id, handler) == null;
    }

    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client != null && player == client.serverPlayer) {
            ClientPlayNetworking.receive(id, buf);
        } else {
            player.connection.sent.add(Map.entry(id, buf.copy()));
        }
    }

    /**
     * The host's part: hands a copy of a packet from a player to the server receiver for its id.
     */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = receivers.get(id);
        if (handler != null) {
            handler.receive(player.method_51469().server, player, player.connection, buf.copy(), null);
        }
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, Object responseSender);
    }
}
