// Stand-in for Minecraft's server-side player connection, in its intermediary name. It keeps what
// the server sent to a player other than the local client's, where a test can read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_3244 {
    public final class_3222 field_14140;
    public final List<Map.Entry<class_2960, class_2540>> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }
}
