// Stand-in for Minecraft's command source: the player who runs the command.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public class_3218 method_9225() {
        return server.world;
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
