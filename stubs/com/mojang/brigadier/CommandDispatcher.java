// Stand-in for Brigadier's dispatcher: a command is words split by spaces, each taken by a
// literal of that word or by an argument, and run by the last node's command.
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
    private final List<ArgumentBuilder<S, ?>> commands = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: /" + input);
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = commands;
        Command<S> command = null;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> node = nodes.stream().filter(next -> next.accepts(word, arguments)).findFirst()
                    .orElseThrow(() -> unknown);
            nodes = node.getArguments();
            command = node.getCommand();
        }
        if (command == null) {
            throw unknown;
        }
        return command.run(new CommandContext<>(source, arguments));
    }
}
