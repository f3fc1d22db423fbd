// Stand-in for Minecraft's entity argument: a player's name, looked up when the command runs.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
    public static class_2186 method_9305() {
        return new class_2186();
    }

    @Override
    public String parse(String word) {
        return word;
    }

    /** The online player whom the argument names. */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        class_3222 player = context.getSource().method_9211().method_3760().players.get(playerName);
        if (player == null) {
            throw new CommandSyntaxException("Unknown player: " + playerName);
        }
        return player;
    }
}
