// Stand-in for Minecraft's local client player, in its intermediary name.
package net.minecraft;

import java.util.UUID;

public class class_746 {
    private final UUID uuid;
    private final class_243 position;

    public class_746(UUID uuid, class_243 position) {
        this.uuid = uuid;
        this.position = position;
    }

    public class_243 method_19538() { return position; }
    public UUID method_5667() { return uuid; }
}
