/*
 * Tests the mod's server side. Commands run through Host.run into the server's Brigadier
 * dispatcher, and their replies come back as text. Packets sent to joined players are recorded on
 * their connections and read back with Host.sent. The local client's player receives directly, so
 * client state can be checked too. The enable flag and the ConfigManager settings persist between
 * tests, so each test first sets the values it depends on.
 */
package hub.enhancedreactions;

import static hub.enhancedreactions.Host.run;
import static hub.enhancedreactions.Host.sent;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import hub.enhancedreactions.client.ClientNetworkHandler;
import hub.enhancedreactions.config.ConfigManager;
import hub.enhancedreactions.network.NetworkHandler;
import hub.enhancedreactions.network.ReactionPacket;
import hub.enhancedreactions.reaction.EmojiType;
import hub.enhancedreactions.reaction.FlyingEmoji;
import hub.enhancedreactions.reaction.GlobalReactionManager;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

class ServerTest {
    /**
     * The same singleton the commands change, so values carry over from one test to the next.
     */
    private static final ConfigManager config = ConfigManager.getInstance();

    @BeforeAll
    static void start() throws Exception {
        Host.start();
    }

    /**
     * Reads the flag from the most recent SYNC_STATE packet. It fails with an index error if the
     * player was never sent one.
     */
    private static boolean lastSync(class_3222 player) {
        List<class_2540> syncs = sent(player, NetworkHandler.SYNC_STATE);
        return syncs.get(syncs.size() - 1).readBoolean();
    }

    @Test
    void enableAndDisableSetTheFlagAndPushItToEveryOnlinePlayer() throws Exception {
        // Joins before the flag changes, so each sync checked below comes from the command's push
        // and not from joining.
        class_3222 online = Host.join(Host.world, 10);

        assertEquals(List.of("Enhanced Reactions enabled!"), run("enhancedreactions enable"));
        assertTrue(NetworkHandler.isEnabled());
        // The local client's player gets its packets handed straight to the client receiver, so
        // the client copy of the flag follows too.
        assertTrue(ClientNetworkHandler.isEnabled());
        assertTrue(lastSync(online));

        assertEquals(List.of("Enhanced Reactions disabled!"), run("enhancedreactions disable"));
        assertFalse(NetworkHandler.isEnabled());
        assertFalse(ClientNetworkHandler.isEnabled());
        assertFalse(lastSync(online));
    }

    @Test
    void statusShowsTheFlagAndEverySetting() throws Exception {
        run("enhancedreactions disable");
        // Set on the config directly rather than by command, which shows that status reads the
        // live settings.
        config.setCooldownMs(500);
        config.setMaxReactionsPerPlayer(20);
        config.setReactionLifetimeMs(10000);

        // Status is one message whose lines are joined with newlines.
        assertEquals(List.of("Enhanced Reactions is disabled\nCooldown: 500ms\nMax reactions per player: 20"
                + "\nReaction lifetime: 10000ms"), run("enhancedreactions status"));
    }

    @Test
    void settingsAreShownSetAndRefusedUnderTheirMinimumOrToAPlayer() throws Exception {
        assertEquals(List.of("Cooldown set to 250ms"), run("enhancedreactions cooldown 250"));
        assertEquals(List.of("Current cooldown: 250ms"), run("enhancedreactions cooldown"));
        assertEquals(List.of("Max reactions per player set to 7"), run("enhancedreactions maxreactions 7"));
        assertEquals(List.of("Current max reactions per player: 7"), run("enhancedreactions maxreactions"));
        assertEquals(List.of("Reaction lifetime set to 5000ms"), run("enhancedreactions lifetime 5000"));
        assertEquals(List.of("Current reaction lifetime: 5000ms"), run("enhancedreactions lifetime"));
        // The commands also update the manager's static limits, not only the config.
        assertEquals(7, GlobalReactionManager.MAX_REACTIONS_PER_PLAYER);
        assertEquals(5000, GlobalReactionManager.REACTION_LIFETIME);

        // Each refused value is one below a minimum (lifetime 1000, maxreactions 1, cooldown 0),
        // so the dispatcher rejects the argument before any command runs.
        for (String refused : List.of("lifetime 999", "maxreactions 0", "cooldown -1")) {
            assertThrows(CommandSyntaxException.class, () -> run("enhancedreactions " + refused));
        }
        // Valid values that are refused at permission level 0 show that every setting change and
        // disable need a higher level.
        for (String refused : List.of("disable", "cooldown 1", "maxreactions 1", "lifetime 1000")) {
            assertThrows(CommandSyntaxException.class, () -> run("enhancedreactions " + refused, 0));
        }
        // None of the refused commands changed a setting.
        assertEquals(250, config.getCooldownMs());
        assertEquals(7, config.getMaxReactionsPerPlayer());
        assertEquals(5000, config.getReactionLifetimeMs());
    }

    @Test
    void aPlayerWhoJoinsIsSentTheCurrentFlag() throws Exception {
        run("enhancedreactions enable");
        assertTrue(lastSync(Host.join(Host.world, 20)));
    }

    @Test
    void theLocalClientsReactionComesBackAsAFlyingEmojiOncePerCooldown() throws Exception {
        // A cooldown of 0 and an empty manager stop reactions from earlier tests from blocking or
        // adding to this one.
        run("enhancedreactions enable");
        run("enhancedreactions maxreactions 20");
        run("enhancedreactions cooldown 0");
        GlobalReactionManager.getInstance().clear();

        // Type 2 comes back as a skull. The 60-second cooldown then drops type 4, which follows
        // right after it.
        ClientNetworkHandler.sendReaction(2);
        run("enhancedreactions cooldown 60000");
        ClientNetworkHandler.sendReaction(4);

        UUID local = class_310.method_1551().field_1724.method_5667();
        List<FlyingEmoji> emojis = GlobalReactionManager.getInstance().getAllReactions().get(local);
        assertEquals(List.of(EmojiType.SKULL_EMOJI), emojis.stream().map(FlyingEmoji::getEmojiType).toList());
    }

    @Test
    void aReactionIsRelayedWithin256BlocksInTheSendersWorldAndNotWhileDisabled() throws Exception {
        run("enhancedreactions enable");
        run("enhancedreactions cooldown 0");
        // The near player is 100 blocks from the sender and the far one 300. The last player is at
        // the sender's spot, but in a separate world.
        class_3222 sender = Host.join(Host.world, 1000);
        class_3222 near = Host.join(Host.world, 1100);
        class_3222 far = Host.join(Host.world, 1300);
        class_3222 elsewhere = Host.join(new class_3218(Main.server), 1000);
        class_2540 buf = PacketByteBufs.create();
        // The packet carries a random UUID and the origin, yet the relayed copy below has the
        // sender's UUID and x of 1000. So the server fills in who sent the reaction and where.
        new ReactionPacket(UUID.randomUUID(), 3, new class_243(0, 0, 0)).write(buf);

        // Each receive reads its own copy, so the same buffer can be sent twice. The second send
        // comes while disabled and is not relayed.
        ServerPlayNetworking.receive(sender, NetworkHandler.REACTION_PACKET, buf);
        run("enhancedreactions disable");
        ServerPlayNetworking.receive(sender, NetworkHandler.REACTION_PACKET, buf);

        // The sender gets its own reaction back, as one broadcast.
        assertEquals(1, sent(sender, NetworkHandler.REACTION_BROADCAST).size());
        List<class_2540> received = sent(near, NetworkHandler.REACTION_BROADCAST);
        assertEquals(1, received.size());
        ReactionPacket relayed = new ReactionPacket(received.get(0));
        assertEquals(sender.method_5667(), relayed.getPlayerId());
        assertEquals(3, relayed.getReactionType());
        assertEquals(1000, relayed.getPosition().field_1352);
        assertEquals(List.of(), sent(far, NetworkHandler.REACTION_BROADCAST));
        assertEquals(List.of(), sent(elsewhere, NetworkHandler.REACTION_BROADCAST));
    }

    @Test
    void packetEmojiAndConfigRules() {
        class_2540 buf = PacketByteBufs.create();
        // Writing a packet and then reading it back gives the same id, type, exact coordinates and
        // timestamp.
        ReactionPacket packet = new ReactionPacket(UUID.randomUUID(), 4, new class_243(1.5, 2.5, -3.5));
        packet.write(buf);
        ReactionPacket read = new ReactionPacket(buf);
        assertEquals(packet.getPlayerId(), read.getPlayerId());
        assertEquals(4, read.getReactionType());
        assertEquals(List.of(1.5, 2.5, -3.5), List.of(read.getPosition().field_1352, read.getPosition().field_1351,
                read.getPosition().field_1350));
        assertEquals(packet.getTimestamp(), read.getTimestamp());

        assertEquals(EmojiType.FIRE_EMOJI, EmojiType.fromId(4));
        // Ids outside the known range, above or below, fall back to the laugh emoji.
        assertEquals(EmojiType.LAUGH_EMOJI, EmojiType.fromId(7));
        assertEquals(EmojiType.LAUGH_EMOJI, EmojiType.fromId(-1));

        int cooldown = config.getCooldownMs();
        // A negative cooldown is stored as 0. The old value is put back so later tests are
        // unaffected.
        config.setCooldownMs(-5);
        assertEquals(0, config.getCooldownMs());
        config.setCooldownMs(cooldown);
    }
}
