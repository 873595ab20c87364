/*
 * Client entry point: registers the client packet receivers, then on every HUD render advances one
 * shared ReactionManager by tickDelta before drawing it, so each frame draws the state it has just
 * advanced.
 */
package hub.enhancedreactions.client;

import hub.enhancedreactions.reaction.ReactionManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class EnhancedreactionsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientNetworkHandler.registerClientPackets();

        ReactionManager manager = new ReactionManager();
        ReactionRenderer renderer = new ReactionRenderer();
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            manager.update(tickDelta);
            renderer.render(drawContext, manager);
        });
    }
}
