// Stand-in for Brigadier's CommandDispatcher: a small working dispatcher that walks literal words,
// parses argument words and runs the command of the node it ends on. A node whose requirement the
// source fails is not there for that source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Returns nothing here, while Brigadier's register returns the built literal node.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = null;
            List<ArgumentBuilder<S, ?>> usable =
                    children.stream().filter(child -> child.getRequirement().test(source)).toList();
            for (ArgumentBuilder<S, ?> child : usable) {
                if (child.getType() == null && child.getName().equals(word)) {
                    node = child;
                    break;
                }
            }
            if (node == null) {
                // Only the first usable argument child is tried, and its parse error ends the
                // command. Brigadier tries each candidate node and keeps the best parse.
                for (ArgumentBuilder<S, ?> child : usable) {
                    if (child.getType() != null) {
                        arguments.put(child.getName(), child.getType().parse(word));
                        node = child;
                        break;
                    }
                }
            }
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            }
            children = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
