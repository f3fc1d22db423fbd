// Stand-in for Minecraft's dedicated server and its console; its main is the start (README.md).
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_9323;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3324 playerList = new class_3324();
    private final class_2989 advancements = new class_2989();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private volatile boolean running = true;

    /** Fires DefaultItemComponentEvents.MODIFY over every item, and CommandRegistrationCallback on its dispatcher. */
    public MinecraftServer() {
        modifyItems(class_1802.ITEMS.values());
        // The registry access is passed as null here, whereas the game hands command registration
        // a real registry access.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.DEDICATED);
    }

    public static void main(String[] args) throws InterruptedException {
        String side = args.length > 0 ? args[0] : "server";
        FabricLoader.launch(side);
        if (side.equals("datagen")) {
            return;
        }
        MinecraftServer server = new MinecraftServer();
        Thread console = new Thread(() -> {
            // One line a tick: each waits until the last has run
            new BufferedReader(new InputStreamReader(System.in)).lines().takeWhile(line -> !line.trim().equals("stop"))
                    .forEach(line -> CompletableFuture.runAsync(() -> server.console(line), server::execute).join());
            server.running = false;
        });
        console.setDaemon(true);
        console.start();
        while (server.running) {
            server.tick();
            Thread.sleep(50);
        }
        System.exit(0);
    }

    public void modifyItems(Collection<class_1792> items) {
        DefaultItemComponentEvents.MODIFY.invoker().modify((itemPredicate, builderConsumer) -> items.stream()
                .filter(itemPredicate)
                .forEach(item -> builderConsumer.accept(new class_9323.class_9324(item.method_57347()), item)));
    }

    /** Queues the task for the server thread's next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public class_3324 method_3760() {
        return playerList;
    }

    public class_2989 method_3851() {
        return advancements;
    }

    /** One tick: runs the tasks queued before it, ticks every player, and prints and returns the particles spawned. */
    public Map<String, Integer> tick() {
        for (int queued = tasks.size(); queued > 0; queued--) {
            tasks.poll().run();
        }
        playerList.players.values().forEach(class_1657::tick);
        Map<String, Integer> spawned = new TreeMap<>(world.particles);
        world.particles.clear();
        if (!spawned.isEmpty()) {
            System.out.println("Particles: " + spawned);
        }
        return spawned;
    }

    /** The online player of that name, who joins on first mention. */
    public class_3222 player(String name) {
        return playerList.players.computeIfAbsent(name, newName -> new class_3222(world, newName));
    }

    /** Runs one console line, as README.md lists them. */
    public void console(String line) {
        String[] words = line.trim().split(" +");
        try {
            class_3222 player = player(words[0]);
            if (words[1].startsWith("/")) {
                command(player, line.substring(line.indexOf('/') + 1));
                return;
            }
            switch (words[1]) {
                case "hold" -> player.method_6122(class_1268.field_5808, new class_1799(
                        Objects.requireNonNull(class_1802.ITEMS.get(words[2])), words.length > 3 ? Integer.parseInt(words[3]) : 1));
                case "use" -> UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, player(words[2]), null);
                case "click" -> new class_1723(player).quickMove(player, Integer.parseInt(words[2]));
                case "inv" -> System.out.println(words[0] + "'s inventory: " + IntStream.range(0, player.inventory.length)
                        .filter(slot -> !player.inventory[slot].method_7960())
                        .mapToObj(slot -> slot + "=" + player.inventory[slot]).collect(Collectors.joining(", ")));
                default -> throw new IllegalArgumentException("unknown input " + words[1]);
            }
        } catch (RuntimeException e) {
            System.out.println("Can't run \"" + line + "\": " + e);
        }
    }

    private void command(class_3222 player, String input) {
        try {
            dispatcher.execute(input, new class_2168(this, player));
        } catch (CommandSyntaxException e) {
            // The error goes out as plain chat text here, whereas the game sends it to the source
            // as an error message.
            player.method_7353(class_2561.method_30163(e.getMessage()), false);
        }
    }
}
