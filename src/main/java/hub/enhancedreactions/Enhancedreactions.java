/*
 * Server-side entry point: registers the mod's server packet receivers, adds the enhancedreactions
 * command at each command registration, and on each player join sends the current state to that
 * player through NetworkHandler.syncToPlayer.
 */
package hub.enhancedreactions;

import hub.enhancedreactions.commands.EnhancedReactionsCommand;
import hub.enhancedreactions.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public class Enhancedreactions implements ModInitializer {
	@Override
	public void onInitialize() {
		NetworkHandler.registerServerPackets();

		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			EnhancedReactionsCommand.register(dispatcher);
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			NetworkHandler.syncToPlayer(handler.field_14140);
		});
	}
}
