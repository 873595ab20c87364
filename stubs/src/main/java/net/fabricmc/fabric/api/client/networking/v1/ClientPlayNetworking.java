// Stand-in for Fabric API's ClientPlayNetworking. What the client sends goes to the server receiver
// with the local client's server-side player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> receivers = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return receivers.putIfAbsent(id, handler) == null;
    }

    public static void send(class_2960 id, class_2540 buf) {
        ServerPlayNetworking.receive(class_310.method_1551().serverPlayer, id, buf);
    }

    /**
     * The host's part: hands a copy of a packet from the server to the client receiver for its id.
     */
    public static void receive(class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = receivers.get(id);
        if (handler != null) {
            handler.receive(class_310.method_1551(), null, buf.copy(), null);
        }
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
    }
}
