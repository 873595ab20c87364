// Stand-in for Brigadier's LongArgumentType: a long no less than its minimum.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LongArgumentType implements ArgumentType<Long> {
    private final long minimum;

    private LongArgumentType(long minimum) {
        this.minimum = minimum;
    }

    public static LongArgumentType longArg(long min) {
        return new LongArgumentType(min);
    }

    /**
     * A missing argument fails here with a NullPointerException when unboxing, while Brigadier
     * throws IllegalArgumentException.
     */
    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(String word) throws CommandSyntaxException {
        return ArgumentType.parseAtLeast(word, Long::parseLong, minimum, "Long");
    }
}
