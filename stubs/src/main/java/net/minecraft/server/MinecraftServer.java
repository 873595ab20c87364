// Stand-in for Minecraft's server: the players online and the command dispatcher, which command
// registration fills once the server is made. Tasks handed to it run at once.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final List<class_3222> players = new ArrayList<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public void execute(Runnable task) {
        task.run();
    }

    public List<class_3222> getPlayers() {
        return players;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }

    /**
     * The host's part: a player joins, and JOIN fires for it.
     */
    public void join(class_3222 player) {
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, null, this);
    }
}
