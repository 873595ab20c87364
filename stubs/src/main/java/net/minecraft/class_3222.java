// Stand-in for Minecraft's server-side player, in its intermediary name.
package net.minecraft;

import java.util.UUID;

public class class_3222 {
    private final UUID uuid;
    private final class_3218 world;
    private final class_243 position;
    public final class_3244 connection = new class_3244(this);

    public class_3222(UUID uuid, class_3218 world, class_243 position) {
        this.uuid = uuid;
        this.world = world;
        this.position = position;
    }

    /**
     * Fixed at join here; a real player's position changes.
     */
    public class_243 method_19538() { return position; }
    public UUID method_5667() { return uuid; }
    public class_3218 method_51469() { return world; }
}
