package hub.enhancedreactions.client;

import net.fabricmc.api.ClientModInitializer;

public class EnhancedreactionsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientNetworkHandler.registerClientPackets();
    }
}
