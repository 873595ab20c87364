package hub.enhancedreactions;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

/**
 * Starts the mod once per test JVM the way the stand-in host does, and does the host's part for a test.
 */
final class Host {
    /** The local player's world. */
    static class_3218 world;

    static void start() throws Exception {
        if (Main.server != null) return;
        Main.start();
        world = Main.client.serverPlayer.method_51469();
    }

    static List<String> run(String command) throws CommandSyntaxException {
        return run(command, 4);
    }

    /** Runs a command as a source of that permission level: 4 the world's owner, 0 a player. */
    static List<String> run(String command, int level) throws CommandSyntaxException {
        class_2168 source = new class_2168(Main.server, level);
        Main.server.getCommandDispatcher().execute(command, source);
        return source.messages;
    }

    static class_3222 join(class_3218 world, double x) {
        class_3222 player = new class_3222(UUID.randomUUID(), world, new class_243(x, 64, 0));
        Main.server.join(player);
        return player;
    }

    /** What the server sent this player on the given channel, each ready to read. */
    static List<class_2540> sent(class_3222 player, class_2960 id) {
        return player.connection.sent.stream().filter(e -> e.getKey().equals(id)).map(e -> e.getValue().copy()).toList();
    }
}
