// Stand-in for Brigadier's ArgumentType: parses one word of a command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    /** Parses a number that must be no less than the minimum; kind names it in the error. */
    static <N extends Comparable<N>> N parseAtLeast(String word, Function<String, N> parser, N minimum, String kind)
            throws CommandSyntaxException {
        N value;
        try {
            value = parser.apply(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid " + kind.toLowerCase() + " '" + word + "'");
        }
        if (value.compareTo(minimum) < 0) {
            throw new CommandSyntaxException(kind + " must not be less than " + minimum + ", found " + value);
        }
        return value;
    }
}
