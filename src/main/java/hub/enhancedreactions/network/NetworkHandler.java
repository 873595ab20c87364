/*
 * Server-side networking for reactions. A client's reaction packet is decoded, then handled on the
 * server thread: if reactions are enabled and the sender is outside its cooldown, a new packet is
 * built from the sender's own UUID and position and sent to players in the sender's world within
 * 256 blocks. The enabled flag lives in a static field and is pushed to clients as a one-boolean
 * sync packet whenever setEnabled runs or a caller asks for a sync.
 */
package hub.enhancedreactions.network;

import hub.enhancedreactions.config.ConfigManager;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class NetworkHandler {
    public static final class_2960 SYNC_STATE = new class_2960("enhancedreactions", "sync_state");
    public static final class_2960 REACTION_PACKET = new class_2960("enhancedreactions", "reaction");

    // Packet ID for broadcasting reactions
    public static final class_2960 REACTION_BROADCAST = new class_2960("enhancedreactions", "reaction_broadcast");

    private static boolean serverEnabled = false;

    /**
     * Last accepted reaction time per sender UUID; only accepted reactions update it, so rejected
     * repeats do not extend the wait.
     */
    private static final Map<UUID, Long> lastReactionTimes = new ConcurrentHashMap<>();

    public static void registerServerPackets() {
        // Handle reactions from clients
        ServerPlayNetworking.registerGlobalReceiver(REACTION_PACKET, (server, player, handler, buf, responseSender) -> {
            // Decoded right away in the receiver, so the server-thread task captures only the
            // parsed packet, not the buffer.
            ReactionPacket packet = new ReactionPacket(buf);
            server.execute(() -> {
                if (serverEnabled) {
                    UUID senderId = player.method_5667();
                    long now = System.currentTimeMillis();
                    Long last = lastReactionTimes.get(senderId);
                    // With a 500 ms cooldown and the last accepted reaction at 1000, a packet at
                    // 1400 gives 400 < 500 and is dropped, while one at 1500 gives 500 and is
                    // accepted.
                    if (last != null && now - last < ConfigManager.getInstance().getCooldownMs()) {
                        return;
                    }
                    lastReactionTimes.put(senderId, now);

                    // Identity and position come from the sending player
                    ReactionPacket relayed = new ReactionPacket(senderId, packet.getReactionType(), player.method_19538());

                    // Broadcast to all nearby players
                    broadcastReaction(server, relayed, player);
                }
            });
        });
    }

    public static boolean isEnabled() {
        return serverEnabled;
    }

    public static void setEnabled(boolean enabled, MinecraftServer server) {
        serverEnabled = enabled;
        // Sync to all clients when state changes
        syncToAllClients(server);
    }

    public static void syncToAllClients(MinecraftServer server) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(serverEnabled);

        for (class_3222 player : PlayerLookup.all(server)) {
            ServerPlayNetworking.send(player, SYNC_STATE, buf);
        }
    }

    public static void syncToPlayer(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.writeBoolean(serverEnabled);
        ServerPlayNetworking.send(player, SYNC_STATE, buf);
    }

    private static void broadcastReaction(MinecraftServer server, ReactionPacket packet, class_3222 sender) {
        class_2540 buf = PacketByteBufs.create();
        packet.write(buf);

        // Send to all players in the same dimension within range
        double range = 256.0;
        class_243 senderPos = sender.method_19538();

        // The sender is included, since its own distance is 0, and the one encoded buffer is sent
        // to every recipient.
        for (class_3222 player : PlayerLookup.world(sender.method_51469())) {
            if (player.method_19538().method_1022(senderPos) <= range) {
                ServerPlayNetworking.send(player, REACTION_BROADCAST, buf);
            }
        }
    }
}
