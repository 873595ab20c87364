/*
 * Builds the /enhancedreactions Brigadier tree and its handlers: enable and disable push the
 * on/off state through NetworkHandler, status reports it along with three ConfigManager settings,
 * and cooldown, maxreactions and lifetime each show their value when given no argument or store a
 * new one when given one. Every handler replies through method_9226 and returns 1. Argument bounds
 * are enforced by the argument types, so handlers never receive out-of-range values.
 */
package hub.enhancedreactions.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.context.CommandContext;

import hub.enhancedreactions.config.ConfigManager;
import hub.enhancedreactions.network.NetworkHandler;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class EnhancedReactionsCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("enhancedreactions")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("enable").executes(EnhancedReactionsCommand::enable))
                .then(class_2170.method_9247("disable").executes(EnhancedReactionsCommand::disable))
                .then(class_2170.method_9247("status").executes(EnhancedReactionsCommand::status))
                .then(class_2170.method_9247("cooldown")
                        .then(class_2170.method_9244("milliseconds", IntegerArgumentType.integer(0))
                                .executes(EnhancedReactionsCommand::setCooldown))
                        .executes(EnhancedReactionsCommand::getCooldown))
                .then(class_2170.method_9247("maxreactions")
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                .executes(EnhancedReactionsCommand::setMaxReactions))
                        .executes(EnhancedReactionsCommand::getMaxReactions))
                .then(class_2170.method_9247("lifetime")
                        .then(class_2170.method_9244("milliseconds", LongArgumentType.longArg(1000))
                                .executes(EnhancedReactionsCommand::setLifetime))
                        .executes(EnhancedReactionsCommand::getLifetime)));
    }

    private static int enable(CommandContext<class_2168> context) {
        // NetworkHandler.setEnabled receives the new state together with the value of
        // method_9211() on the source; messages for changes pass true as method_9226's second
        // argument, while read-only queries pass false.
        NetworkHandler.setEnabled(true, context.getSource().method_9211());
        context.getSource().method_9226(() -> class_2561.method_43470("Enhanced Reactions enabled!"), true);
        return 1;
    }

    private static int disable(CommandContext<class_2168> context) {
        NetworkHandler.setEnabled(false, context.getSource().method_9211());
        context.getSource().method_9226(() -> class_2561.method_43470("Enhanced Reactions disabled!"), true);
        return 1;
    }

    private static int status(CommandContext<class_2168> context) {
        // All four values are read once, before the message supplier is built, so the lambda
        // captures these snapshots instead of reading the config again.
        boolean enabled = NetworkHandler.isEnabled();
        int cooldown = ConfigManager.getInstance().getCooldownMs();
        int maxReactions = ConfigManager.getInstance().getMaxReactionsPerPlayer();
        long lifetime = ConfigManager.getInstance().getReactionLifetimeMs();

        context.getSource().method_9226(
                () -> class_2561.method_43470("Enhanced Reactions is " + (enabled ? "enabled" : "disabled") +
                        "\nCooldown: " + cooldown + "ms" +
                        "\nMax reactions per player: " + maxReactions +
                        "\nReaction lifetime: " + lifetime + "ms"),
                false);
        // Returning 1 reports one success to Brigadier; no handler here returns 0.
        return 1;
    }

    private static int setCooldown(CommandContext<class_2168> context) {
        // Already bounded to 0 or more by the argument type; it is stored as given, with no upper
        // limit checked here.
        int cooldown = IntegerArgumentType.getInteger(context, "milliseconds");
        ConfigManager.getInstance().setCooldownMs(cooldown);
        context.getSource().method_9226(() -> class_2561.method_43470("Cooldown set to " + cooldown + "ms"), true);
        return 1;
    }

    private static int getCooldown(CommandContext<class_2168> context) {
        int cooldown = ConfigManager.getInstance().getCooldownMs();
        context.getSource().method_9226(() -> class_2561.method_43470("Current cooldown: " + cooldown + "ms"), false);
        return 1;
    }

    private static int setMaxReactions(CommandContext<class_2168> context) {
        int maxReactions = IntegerArgumentType.getInteger(context, "amount");
        ConfigManager.getInstance().setMaxReactionsPerPlayer(maxReactions);
        context.getSource().method_9226(
                () -> class_2561.method_43470("Max reactions per player set to " + maxReactions), true);
        return 1;
    }

    private static int getMaxReactions(CommandContext<class_2168> context) {
        int maxReactions = ConfigManager.getInstance().getMaxReactionsPerPlayer();
        context.getSource().method_9226(
                () -> class_2561.method_43470("Current max reactions per player: " + maxReactions), false);
        return 1;
    }

    private static int setLifetime(CommandContext<class_2168> context) {
        // getLong matches the LongArgumentType node; reading this argument with getInteger would
        // fail.
        long lifetime = LongArgumentType.getLong(context, "milliseconds");
        ConfigManager.getInstance().setReactionLifetimeMs(lifetime);
        context.getSource().method_9226(
                () -> class_2561.method_43470("Reaction lifetime set to " + lifetime + "ms"), true);
        return 1;
    }

    private static int getLifetime(CommandContext<class_2168> context) {
        long lifetime = ConfigManager.getInstance().getReactionLifetimeMs();
        context.getSource().method_9226(
                () -> class_2561.method_43470("Current reaction lifetime: " + lifetime + "ms"), false);
        return 1;
    }
}
