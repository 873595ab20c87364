// Stand-in for the game's start. It loads the mod as Fabric Loader would, from fabric.mod.json,
// opens a single-player world with the one client, then runs frames, about 20 a second. Each
// console line is run as the local player's command, with the operator level 4 that a single-player
// world's owner has where cheats are allowed; whenever the textures a frame draws change,
// that frame's draws are printed. The end of input ends it.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

public class Main {
    /** Put on the console queue, by identity, when the input ends. */
    private static final String END = new String("end of input");

    public static MinecraftServer server;
    public static class_310 client;

    /**
     * Calls the entrypoints that fabric.mod.json names, starts the server, which registers the
     * commands, and joins the local player.
     */
    public static void start() throws IOException, ReflectiveOperationException {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        server = new MinecraftServer();
        client = new class_310(server);
        client.join(new class_3218(server), new class_243(0, 64, 0));
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        start();
        class_2168 source = new class_2168(server, 4);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add(END);
        });
        console.setDaemon(true);
        console.start();

        Map<class_2960, Long> shown = Map.of();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line == END) {
                    return;
                }
                String command = line.strip().replaceFirst("^/", "");
                if (command.isEmpty()) {
                    continue;
                }
                try {
                    server.getCommandDispatcher().execute(command, source);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }

            class_332 frame = client.frame(1);
            Map<class_2960, Long> textures = frame.draws.stream().filter(draw -> draw.texture() != null)
                    .collect(Collectors.groupingBy(class_332.Draw::texture, Collectors.counting()));
            if (!textures.equals(shown)) {
                shown = textures;
                System.out.println("Frame:");
                frame.draws.forEach(draw -> System.out.println("  " + draw));
            }
            Thread.sleep(50);
        }
    }
}
