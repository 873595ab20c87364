/*
 * Carries one reaction: who sent it, the reaction type id, a world position and a creation time in
 * milliseconds. The buffer constructor and write must handle the fields in the same order, UUID,
 * int, three doubles, long, since each side reads exactly what the other writes.
 */
package hub.enhancedreactions.network;

import java.util.UUID;

import net.minecraft.class_243;
import net.minecraft.class_2540;

public class ReactionPacket {
    private final UUID playerId;
    private final int reactionType;
    private final class_243 position;
    private final long timestamp;

    public ReactionPacket(UUID playerId, int reactionType, class_243 position) {
        this.playerId = playerId;
        this.reactionType = reactionType;
        this.position = position;
        // Stamped with the local clock at construction, so the server's relayed copy carries
        // server time rather than the client's.
        this.timestamp = System.currentTimeMillis();
    }

    public ReactionPacket(class_2540 buf) {
        this.playerId = buf.method_10790();
        this.reactionType = buf.readInt();
        this.position = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble()); // Read position
        this.timestamp = buf.readLong();
    }

    public void write(class_2540 buf) {
        buf.method_10797(playerId);
        buf.writeInt(reactionType);
        buf.writeDouble(position.field_1352); // Write position
        buf.writeDouble(position.field_1351);
        buf.writeDouble(position.field_1350);
        buf.writeLong(timestamp);
    }

    public UUID getPlayerId() { return playerId; }
    public int getReactionType() { return reactionType; }
    public class_243 getPosition() { return position; }
    public long getTimestamp() { return timestamp; }
}
