/*
 * Client half of the reaction protocol: it tracks whether the server has turned reactions on, adds
 * incoming broadcasts to GlobalReactionManager, and packs the local reaction into a
 * REACTION_PACKET. The enabled flag gates both directions, so nothing is shown or sent until a
 * SYNC_STATE carrying true arrives.
 */
package hub.enhancedreactions.client;

import hub.enhancedreactions.network.NetworkHandler;
import hub.enhancedreactions.network.ReactionPacket;
import hub.enhancedreactions.reaction.GlobalReactionManager;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;

public class ClientNetworkHandler {
    /**
     * Starts false, so reactions stay off until the server syncs; it is only written inside
     * client.execute tasks.
     */
    private static boolean clientEnabled = false;

    public static void registerClientPackets() {
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.SYNC_STATE, (client, handler, buf, responseSender) -> {
            boolean newState = buf.readBoolean();
            client.execute(() -> clientEnabled = newState);
        });

        ClientPlayNetworking.registerGlobalReceiver(NetworkHandler.REACTION_BROADCAST, (client, handler, buf, responseSender) -> {
            // The packet is parsed from buf inside the receiver, before the task is queued, and
            // only the parsed object is carried into the task.
            ReactionPacket packet = new ReactionPacket(buf);
            client.execute(() -> {
                if (clientEnabled && client.field_1724 != null) {
                    GlobalReactionManager.getInstance().addReaction(packet);
                }
            });
        });
    }

    public static boolean isEnabled() {
        return clientEnabled;
    }

    public static void sendReaction(int reactionType) {
        // Returns without sending when disabled or when field_1724 is null, so the server gets no
        // packet in either case.
        if (!clientEnabled) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return;
        }

        class_243 position = client.field_1724.method_19538();
        ReactionPacket packet = new ReactionPacket(
                client.field_1724.method_5667(),
                reactionType,
                position
        );

        class_2540 buf = PacketByteBufs.create();
        packet.write(buf);
        ClientPlayNetworking.send(NetworkHandler.REACTION_PACKET, buf);
    }
}
