/*
 * Makes every item that has no class_9334.field_54196 component wearable in the
 * class_1304.field_6169 slot, then adds nine chat commands and a player-interaction callback built
 * around what players wear on their heads. Gift and trade requests are held as pending state keyed
 * by the receiving player, and only /hataccept or /hatdeny reads and clears it. /hatswap,
 * /hatrandom and /hat act at once. The halo and hat-throw effects run on background threads that
 * sleep in 50 ms steps and hand each world change back to the server thread through
 * server.execute. The halo set is the only state those threads read.
 */
package com.dalvato.onyourhead;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.class_10192;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_167;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_8779;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Onyourhead implements ModInitializer {
    public static final String MOD_ID = "onyourhead";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Maps the target's UUID to the requester's UUID. Because put overwrites, a target holds at
     * most one pending request and the newest one wins.
     */
    private static final Map<UUID, UUID> pendingHatGiveRequests = new HashMap<>();
    /**
     * UUIDs of targets whose pending request is a trade; a target in the map but not in this set
     * has a gift pending.
     */
    private static final Set<UUID> pendingHatTrades = new HashSet<>();
    /**
     * A concurrent set because halo threads test membership off the server thread while /hathalo
     * adds and removes entries.
     */
    private static final Set<UUID> playersWithSpinEffect = ConcurrentHashMap.newKeySet();

    @Override
    public void onInitialize() {
        LOGGER.info("OnYourHead mod initialized!");

        // Make items without an equippable component wearable on the head
        DefaultItemComponentEvents.MODIFY.register(context -> {
            // Selects only items whose default components lack class_9334.field_54196. If the
            // check throws, the item is logged and left unmodified.
            context.modify(itemToCheck -> {
                try {
                    class_10192 existingEquippable = itemToCheck.method_57347().method_58694(class_9334.field_54196);
                    return existingEquippable == null;
                } catch (Exception e) {
                    LOGGER.error("Error checking item for modification: " + itemToCheck, e);
                    return false;
                }
            }, (components, item) -> {
                // Checks contains again before adding the component, so an item that already has
                // one keeps its own.
                try {
                    if (components.contains(class_9334.field_54196)) {
                        return;
                    }
                    class_10192 equippable = class_10192.method_64202(class_1304.field_6169)
                            .method_64209(false)
                            .method_64203();
                    components.method_57840(class_9334.field_54196, equippable);
                } catch (Exception e) {
                    LOGGER.error("Error adding EQUIPPABLE component to item: " + item, e);
                }
            });
        });

        // Register commands
        CommandRegistrationCallback.EVENT.register(this::registerCommands);

        // Add compliment functionality via entity interaction
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Reacts only to interactions with hand class_1268.field_5808 whose target is another
            // class_3222.
            if (hand == class_1268.field_5808 && entity instanceof class_3222 targetPlayer) {
                class_3222 sourcePlayer = (class_3222) player;

                class_1799 targetHelmet = targetPlayer.method_6118(class_1304.field_6169);
                // Both conditions must hold: the target has something in the head slot and the
                // clicking player holds class_1802.field_8477.
                if (!targetHelmet.method_7960() && sourcePlayer.method_6047().method_7909() == class_1802.field_8477) {
                    String compliment = getRandomCompliment(targetHelmet);
                    sourcePlayer.method_7353(class_2561.method_30163("§eYou complimented " + targetPlayer.method_5477().getString() + "'s hat!"), true);
                    targetPlayer.method_7353(class_2561.method_30163("§a" + sourcePlayer.method_5477().getString() + " says: " + compliment), false);

                    // Three particles spread about 0.3 on each axis, 0.5 above the target's y plus
                    // method_17682. They are spawned only when the world is a class_3218.
                    if (world instanceof class_3218 serverWorld) {
                        serverWorld.method_65096(class_2398.field_11201,
                                targetPlayer.method_23317(),
                                targetPlayer.method_23318() + targetPlayer.method_17682() + 0.5,
                                targetPlayer.method_23321(),
                                3, 0.3, 0.3, 0.3, 0.05);
                    }

                    // class_1269.field_5812 is returned only after a compliment was sent. Every
                    // other interaction falls through to field_5811.
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });

        LOGGER.info("All items can now be worn on your head! Use /hat to equip what you're holding.");
    }

    /**
     * Registers nine literal commands. The four that take an argument name it "player" and parse
     * it with class_2186.method_9305, and their handlers read it back by that same name through
     * method_9315.
     */
    private void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // Register /hat command
        dispatcher.register(class_2170.method_9247("hat")
                .executes(this::executeHatCommand));

        // Register /hatgive command
        dispatcher.register(class_2170.method_9247("hatgive")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(this::executeHatGiveCommand)));

        // Register /hatswap command
        dispatcher.register(class_2170.method_9247("hatswap")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(this::executeHatSwapCommand)));

        // Register /hattrade command
        dispatcher.register(class_2170.method_9247("hattrade")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(this::executeHatTradeCommand)));

        // Register /hataccept command
        dispatcher.register(class_2170.method_9247("hataccept")
                .executes(this::executeHatAcceptCommand));

        // Register /hatdeny command
        dispatcher.register(class_2170.method_9247("hatdeny")
                .executes(this::executeHatDenyCommand));

        // Register /hatrandom command
        dispatcher.register(class_2170.method_9247("hatrandom")
                .executes(this::executeHatRandomCommand));

        // Register /hathalo command
        dispatcher.register(class_2170.method_9247("hathalo")
                .executes(this::executeHatHaloCommand));

        // Register /hatthrow command
        dispatcher.register(class_2170.method_9247("hatthrow")
                .executes(this::executeHatThrowCommand));
    }

    /**
     * Swaps the held stack with the head stack in one step. A copy goes on the head, and the hand
     * receives the old head stack, which is empty if nothing was worn.
     */
    private int executeHatCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        // A command source without a player yields null here, so the command returns 0 and does
        // nothing.
        if (player == null) return 0;

        class_1799 heldItem = player.method_6047();
        if (heldItem.method_7960()) {
            player.method_7353(class_2561.method_30163("You're not holding anything!"), false);
            return 0;
        }

        // Get current head item
        class_1799 currentHelmet = player.method_6118(class_1304.field_6169);

        // Swap items: put held item on head, put helmet in hand
        player.method_5673(class_1304.field_6169, heldItem.method_7972());
        // The hand to refill comes from method_6058, so the old head stack lands in the same hand
        // the item was taken from.
        player.method_6122(player.method_6058(), currentHelmet);

        // Spawn particles around player's head based on equipped item
        spawnParticlesForPlayer(player, heldItem, context.getSource().method_9225());

        player.method_7353(class_2561.method_30163("Equipped " + heldItem.method_7964().getString() + " on your head!"), true);
        return 1;
    }

    /**
     * Moves no items; it only records a gift request that the target must answer with /hataccept
     * or /hatdeny.
     */
    private int executeHatGiveCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        try {
            // method_9315 throws when no matching player is found. The catch below reports any
            // exception in this block as "Player not found!".
            class_3222 target = class_2186.method_9315(context, "player");

            class_1799 playerHelmet = player.method_6118(class_1304.field_6169);
            if (playerHelmet.method_7960()) {
                player.method_7353(class_2561.method_30163("You're not wearing a hat!"), false);
                return 0;
            }

            pendingHatGiveRequests.put(target.method_5667(), player.method_5667());
            // Clears a trade flag left by an earlier request to this target, so the overwritten
            // entry is treated as a gift.
            pendingHatTrades.remove(target.method_5667());

            player.method_7353(class_2561.method_30163("You sent a hat gift request to " + target.method_5477().getString()), false);
            target.method_7353(class_2561.method_30163("§e" + player.method_5477().getString() + " wants to give you their " + playerHelmet.method_7964().getString() + "!"), false);
            target.method_7353(class_2561.method_30163("§aUse /hataccept to accept or /hatdeny to decline"), false);

            return 1;
        } catch (Exception e) {
            player.method_7353(class_2561.method_30163("Player not found!"), false);
            return 0;
        }
    }

    /**
     * Exchanges head slots at once, without the target's consent. It proceeds when at least one of
     * the two has a hat, so one player may end up bare-headed.
     */
    private int executeHatSwapCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        try {
            class_3222 target = class_2186.method_9315(context, "player");

            class_1799 playerHelmet = player.method_6118(class_1304.field_6169);
            class_1799 targetHelmet = target.method_6118(class_1304.field_6169);

            if (playerHelmet.method_7960() && targetHelmet.method_7960()) {
                player.method_7353(class_2561.method_30163("Neither of you is wearing a hat!"), false);
                return 0;
            }

            // Both slots get copies taken from stacks read before either write, so the second
            // assignment is not affected by the first.
            player.method_5673(class_1304.field_6169, targetHelmet.method_7972());
            target.method_5673(class_1304.field_6169, playerHelmet.method_7972());

            // Spawn particles for both players
            spawnParticlesForPlayer(player, targetHelmet.method_7960() ? class_1799.field_8037 : targetHelmet, context.getSource().method_9225());
            // The target's particles use the target's own world from method_51469, not the command
            // source's world.
            spawnParticlesForPlayer(target, playerHelmet.method_7960() ? class_1799.field_8037 : playerHelmet, target.method_51469());

            player.method_7353(class_2561.method_30163("Swapped hats with " + target.method_5477().getString() + "!"), true);
            target.method_7353(class_2561.method_30163("Swapped hats with " + player.method_5477().getString() + "!"), true);

            return 1;
        } catch (Exception e) {
            player.method_7353(class_2561.method_30163("Player not found!"), false);
            return 0;
        }
    }

    /**
     * Records a request like /hatgive and also flags it as a trade. Only the requester's hat is
     * checked here. The target's head slot is read when they accept.
     */
    private int executeHatTradeCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        try {
            class_3222 target = class_2186.method_9315(context, "player");

            class_1799 playerHelmet = player.method_6118(class_1304.field_6169);
            if (playerHelmet.method_7960()) {
                player.method_7353(class_2561.method_30163("You're not wearing a hat!"), false);
                return 0;
            }

            pendingHatGiveRequests.put(target.method_5667(), player.method_5667());
            pendingHatTrades.add(target.method_5667());

            player.method_7353(class_2561.method_30163("You sent a hat trade request to " + target.method_5477().getString()), false);
            target.method_7353(class_2561.method_30163("§e" + player.method_5477().getString() + " wants to trade their " + playerHelmet.method_7964().getString() + " for your hat!"), false);
            target.method_7353(class_2561.method_30163("§aUse /hataccept to accept or /hatdeny to decline"), false);

            return 1;
        } catch (Exception e) {
            player.method_7353(class_2561.method_30163("Player not found!"), false);
            return 0;
        }
    }

    /**
     * Completes the pending request for the calling player. A trade with A wearing X and B wearing
     * Y, where B accepts, leaves A with a copy of Y and B with a copy of X. A gift leaves A
     * bare-headed, B wearing X, and Y placed in B's inventory.
     */
    private int executeHatAcceptCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        UUID senderUuid = pendingHatGiveRequests.get(player.method_5667());
        if (senderUuid == null) {
            player.method_7353(class_2561.method_30163("You don't have any pending hat requests!"), false);
            return 0;
        }

        // Finds the requester through the server's player list by UUID. A null result means they
        // are offline, and the request is dropped.
        class_3222 sender = context.getSource().method_9211().method_3760().method_14602(senderUuid);
        if (sender == null) {
            player.method_7353(class_2561.method_30163("The player who sent the request is no longer online."), false);
            pendingHatGiveRequests.remove(player.method_5667());
            return 0;
        }

        class_1799 senderHelmet = sender.method_6118(class_1304.field_6169);
        // The request is dropped if the requester has since taken the hat off, so nothing is
        // handed over.
        if (senderHelmet.method_7960()) {
            player.method_7353(class_2561.method_30163(sender.method_5477().getString() + " is no longer wearing a hat!"), false);
            pendingHatGiveRequests.remove(player.method_5667());
            return 0;
        }

        // A trade hands this player's hat to the sender; a gift moves it to the inventory
        class_1799 playerHelmet = player.method_6118(class_1304.field_6169);
        // remove returns true only if the flag was present, so this one call reads the trade flag
        // and clears it.
        boolean trade = pendingHatTrades.remove(player.method_5667());
        sender.method_5673(class_1304.field_6169, trade ? playerHelmet.method_7972() : class_1799.field_8037);
        player.method_5673(class_1304.field_6169, senderHelmet.method_7972());
        // When a player accepts their own gift, sender and player are the same. The head is
        // cleared and then refilled with the same item, so inserting the old head stack into the
        // inventory would duplicate it.
        if (!trade && sender != player && !playerHelmet.method_7960()) {
            player.method_7270(playerHelmet);
        }

        // Spawn particles for accepting player
        spawnParticlesForPlayer(player, senderHelmet, player.method_51469());

        player.method_7353(class_2561.method_30163("§aYou received " + senderHelmet.method_7964().getString() + " from " + sender.method_5477().getString() + "!"), false);
        sender.method_7353(class_2561.method_30163("§e" + player.method_5477().getString() + " accepted your hat gift!"), false);

        // The request is removed only after the exchange, so every exit path above that returns
        // early has already removed it itself.
        pendingHatGiveRequests.remove(player.method_5667());
        return 1;
    }

    private int executeHatDenyCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        // Denying needs a pending entry. If the requester is offline, only the notice to them is
        // skipped and the entry is still removed.
        UUID senderUuid = pendingHatGiveRequests.get(player.method_5667());
        if (senderUuid == null) {
            player.method_7353(class_2561.method_30163("You don't have any pending hat requests!"), false);
            return 0;
        }

        class_3222 sender = context.getSource().method_9211().method_3760().method_14602(senderUuid);
        if (sender != null) {
            sender.method_7353(class_2561.method_30163("§c" + player.method_5477().getString() + " declined your hat request."), false);
        }

        player.method_7353(class_2561.method_30163("§cYou declined the hat request."), false);
        pendingHatGiveRequests.remove(player.method_5667());

        return 1;
    }

    /**
     * Replaces the head slot with a new stack of one of the 22 listed item types, chosen uniformly
     * by nextInt. Whatever was worn before goes into the inventory.
     */
    private int executeHatRandomCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        class_1792[] randomItems = {
            class_1802.field_8603, class_1802.field_8733, class_1802.field_8494,
            class_1802.field_8773, class_1802.field_8626, class_1802.field_17534,
            class_1802.field_17518, class_1802.field_8693, class_1802.field_17522,
            class_1802.field_17528, class_1802.field_8535, class_1802.field_8828,
            class_1802.field_21086, class_1802.field_8801, class_1802.field_8305,
            class_1802.field_8230, class_1802.field_8565, class_1802.field_8643,
            class_1802.field_8465, class_1802.field_8732, class_1802.field_8106,
            class_1802.field_8466
        };

        class_1792 randomItem = randomItems[new Random().nextInt(randomItems.length)];
        class_1799 randomStack = new class_1799(randomItem);

        class_1799 currentHelmet = player.method_6118(class_1304.field_6169);
        player.method_5673(class_1304.field_6169, randomStack);

        // An empty previous head stack is skipped, so nothing is inserted into the inventory.
        if (!currentHelmet.method_7960()) {
            player.method_7270(currentHelmet);
        }

        spawnParticlesForPlayer(player, randomStack, context.getSource().method_9225());
        player.method_7353(class_2561.method_30163("§dYou got a random hat: " + randomStack.method_7964().getString() + "!"), true);

        return 1;
    }

    /**
     * Toggles the halo. The hat check runs before the toggle, so turning the halo off also
     * requires wearing a hat.
     */
    private int executeHatHaloCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        class_1799 helmet = player.method_6118(class_1304.field_6169);
        if (helmet.method_7960()) {
            player.method_7353(class_2561.method_30163("You need to be wearing a hat to use this command!"), false);
            return 0;
        }

        UUID playerUuid = player.method_5667();

        if (playersWithSpinEffect.contains(playerUuid)) {
            playersWithSpinEffect.remove(playerUuid);
            player.method_7353(class_2561.method_30163("§cHalo effect disabled!"), true);
        } else {
            playersWithSpinEffect.add(playerUuid);
            player.method_7353(class_2561.method_30163("§aHalo effect enabled! Your hat now has a golden ring!"), true);
            // A thread is started only on enabling. Disabling works by removing the UUID, which
            // ends that thread's loop.
            scheduleHaloEffect(player, context.getSource().method_9211());
        }

        return 1;
    }

    /**
     * Each loop iteration sleeps 50 ms and then queues one task, so particles appear about once
     * per tick. The loop condition is tested before the sleep, so one more ring may be queued
     * after the halo is disabled.
     */
    private void scheduleHaloEffect(class_3222 player, MinecraftServer server) {
        // Background thread that queues a ring of particles on the server thread every tick until disabled
        new Thread(() -> {
            // The loop ends when the UUID leaves the set, when method_31481 reports true for the
            // player, or on interrupt.
            while (playersWithSpinEffect.contains(player.method_5667()) && !player.method_31481()) {
                try {
                    Thread.sleep(50);
                    server.execute(() -> {
                        if (player.method_51469() instanceof class_3218 serverWorld) {
                            for (int i = 0; i < 8; i++) {
                                // Eight points, evenly spaced on a circle of radius 0.6. For i = 2
                                // the angle is pi/2, which gives offsetX ≈ 0 and offsetZ = 0.6.
                                double angle = (i / 8.0) * Math.PI * 2;
                                double offsetX = Math.cos(angle) * 0.6;
                                double offsetZ = Math.sin(angle) * 0.6;

                                serverWorld.method_65096(class_2398.field_11207,
                                        player.method_23317() + offsetX,
                                        player.method_23318() + player.method_17682() + 0.5,
                                        player.method_23321() + offsetZ,
                                        1, 0, 0, 0, 0);
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // A player who left comes back without the halo
            if (player.method_31481()) {
                playersWithSpinEffect.remove(player.method_5667());
            }
        }).start();
    }

    /**
     * Empties the head slot and launches a copy of the hat as a class_1542. It then starts two
     * threads: one restores the hat after 60 ticks, and one draws a trail over the same span.
     */
    private int executeHatThrowCommand(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();
        if (player == null) return 0;

        class_1799 helmet = player.method_6118(class_1304.field_6169);
        if (helmet.method_7960()) {
            player.method_7353(class_2561.method_30163("You're not wearing a hat to throw!"), false);
            return 0;
        }

        player.method_5673(class_1304.field_6169, class_1799.field_8037);

        // The entity starts at head height, y plus method_17682. It holds a copy, while the
        // original helmet reference is kept to restore later.
        class_1542 itemEntity = new class_1542(
                player.method_51469(),
                player.method_23317(),
                player.method_23318() + player.method_17682(),
                player.method_23321(),
                helmet.method_7972()
        );

        class_243 lookVec = player.method_5720();
        // Horizontal speed is the look direction scaled by 3, and the upward part is always 0.8. A
        // look vector of (1, 0, 0) gives (3, 0.8, 0).
        itemEntity.method_18800(lookVec.field_1352 * 3.0, 0.8, lookVec.field_1350 * 3.0);
        // Never picked up: the hat returns
        itemEntity.method_6982(32767);
        player.method_51469().method_8649(itemEntity);

        player.method_7353(class_2561.method_30163("§eYou threw your hat!"), true);

        UUID itemUuid = itemEntity.method_5667();
        // The item entity's UUID is the only link the return and trail threads use to find the
        // thrown hat again.
        scheduleHatReturn(player, helmet, itemUuid, 60, context.getSource().method_9211());
        scheduleParticleTrail(player, itemUuid, context.getSource().method_9211());

        return 1;
    }

    /**
     * Sleeps delay * 50 ms, which is 3000 ms for the 60 used by /hatthrow. The rest then runs on
     * the server thread.
     */
    private void scheduleHatReturn(class_3222 player, class_1799 hat, UUID itemUuid, int delay, MinecraftServer server) {
        new Thread(() -> {
            try {
                // delay is in ticks of 50 ms
                Thread.sleep(delay * 50);
                server.execute(() -> {
                    // Removes, through method_31472, each class_1542 in the area from
                    // method_1014(50.0) whose UUID matches the thrown one. This keeps the hat from
                    // being both on the ground and back on the head.
                    player.method_51469().method_8390(class_1542.class,
                            player.method_5829().method_1014(50.0),
                            nearbyEntity -> nearbyEntity.method_5667().equals(itemUuid))
                            .forEach(nearbyEntity -> nearbyEntity.method_31472());

                    // Anything the player put on while the hat was away is moved to the inventory
                    // instead of being overwritten.
                    class_1799 currentHelmet = player.method_6118(class_1304.field_6169);
                    player.method_5673(class_1304.field_6169, hat.method_7972());
                    if (!currentHelmet.method_7960()) {
                        player.method_7270(currentHelmet);
                    }
                    spawnParticlesForPlayer(player, hat, player.method_51469());
                    player.method_7353(class_2561.method_30163("§aYour hat returned!"), true);

                    // Runs on every return, but grantHatThrowAchievement changes nothing once the
                    // advancement is done.
                    grantHatThrowAchievement(player, server);
                });
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Runs 60 iterations of 50 ms, the same 3000 ms span the return waits. Each iteration queues a
     * search for the thrown entity and emits five particles at its position. Once the entity is
     * gone, the search matches nothing.
     */
    private void scheduleParticleTrail(class_3222 player, UUID itemUuid, MinecraftServer server) {
        new Thread(() -> {
            try {
                for (int i = 0; i < 60; i++) {
                    Thread.sleep(50);
                    server.execute(() -> {
                        player.method_51469().method_8390(class_1542.class,
                                player.method_5829().method_1014(50.0),
                                nearbyEntity -> nearbyEntity.method_5667().equals(itemUuid))
                                .forEach(itemEntity -> {
                                    if (player.method_51469() instanceof class_3218 serverWorld) {
                                        serverWorld.method_65096(class_2398.field_11207,
                                                itemEntity.method_23317(),
                                                itemEntity.method_23318(),
                                                itemEntity.method_23321(),
                                                5, 0.05, 0.05, 0.05, 0.01);
                                    }
                                });
                    });
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Looks up the advancement with namespace MOD_ID and path hat_throw, and returns quietly when
     * method_12896 gives null.
     */
    private void grantHatThrowAchievement(class_3222 player, MinecraftServer server) {
        class_8779 advancement = server.method_3851().method_12896(class_2960.method_60655(MOD_ID, "hat_throw"));
        if (advancement == null) return;

        class_167 progress = player.method_14236().method_12882(advancement);
        // If progress reports done through method_740, nothing is awarded. Otherwise each
        // criterion name from method_731 is passed to method_12878.
        if (!progress.method_740()) {
            for (String criterion : progress.method_731()) {
                player.method_14236().method_12878(advancement, criterion);
            }
        }
    }

    /**
     * Draws 20 particles evenly spaced on a circle of radius 0.5, 0.3 above y plus method_17682.
     * For i = 5 the angle is pi/2, giving offsets (0, 0.5). The particle type depends on the item.
     */
    public static void spawnParticlesForPlayer(class_3222 player, class_1799 item, class_3218 world) {
        class_2394 particle = getParticleForItem(item);

        for (int i = 0; i < 20; i++) {
            double angle = (i / 20.0) * Math.PI * 2;
            double offsetX = Math.cos(angle) * 0.5;
            double offsetZ = Math.sin(angle) * 0.5;

            world.method_65096(particle,
                    player.method_23317() + offsetX,
                    player.method_23318() + player.method_17682() + 0.3,
                    player.method_23321() + offsetZ,
                    1, 0.1, 0.1, 0.1, 0.05);
        }
    }

    /**
     * Reports whether the player's UUID is currently in the halo set.
     */
    public static boolean hasSpinEffect(class_3222 player) {
        return playersWithSpinEffect.contains(player.method_5667());
    }

    /**
     * Compares item types by identity, in pairs, and the first matching pair decides the particle.
     * Every other item gets class_2398.field_28479. Items field_8477 and field_8603 map to
     * field_11207, the same particle the halo and the throw trail use.
     */
    private static class_2394 getParticleForItem(class_1799 item) {
        class_1792 itemType = item.method_7909();

        if (itemType == class_1802.field_8477 || itemType == class_1802.field_8603) {
            return class_2398.field_11207;
        } else if (itemType == class_1802.field_8687 || itemType == class_1802.field_8733) {
            return class_2398.field_11211;
        } else if (itemType == class_1802.field_8695 || itemType == class_1802.field_8494) {
            return class_2398.field_11215;
        } else if (itemType == class_1802.field_8725 || itemType == class_1802.field_8793) {
            return class_2398.field_46763;
        } else if (itemType == class_1802.field_8713 || itemType == class_1802.field_8797) {
            return class_2398.field_11251;
        } else if (itemType == class_1802.field_8810 || itemType == class_1802.field_22001) {
            return class_2398.field_11240;
        } else {
            return class_2398.field_28479;
        }
    }

    /**
     * Builds all ten messages, each containing the hat's display name from method_7964, and then
     * returns one chosen uniformly by nextInt.
     */
    private static String getRandomCompliment(class_1799 hat) {
        String[] compliments = {
            "Nice hat! That " + hat.method_7964().getString() + " looks great on you!",
            "Love the " + hat.method_7964().getString() + "! Very stylish!",
            "Wow, that " + hat.method_7964().getString() + " is awesome!",
            "Cool hat! Where'd you get that " + hat.method_7964().getString() + "?",
            "That " + hat.method_7964().getString() + " really suits you!",
            "Your " + hat.method_7964().getString() + " is absolutely fabulous!",
            "Looking good with that " + hat.method_7964().getString() + "!",
            "I wish I had a " + hat.method_7964().getString() + " like that!",
            "Best hat ever! That " + hat.method_7964().getString() + " is perfect!",
            "You're rocking that " + hat.method_7964().getString() + "!"
        };

        int randomIndex = new Random().nextInt(compliments.length);
        return compliments[randomIndex];
    }
}
