package com.dalvato.onyourhead;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvato.onyourhead.client.OnyourheadClient;

import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/** The mod on the stand-in server, joined as the start joins it; each test on a server of its own. */
class OnyourheadTest {
    static {
        FabricLoader.launch("server");
    }

    final MinecraftServer server = new MinecraftServer();
    final class_3222 bob = server.player("Bob");

    /** Runs console lines; returns the player named first. */
    class_3222 run(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
        return server.player(lines[0].split(" ")[0]);
    }

    static String last(class_3222 player) {
        return player.messages.getLast();
    }

    static class_1792 head(class_3222 player) {
        return player.method_6118(class_1304.field_6169).method_7909();
    }

    static class_1792 wearable() {
        class_1792 item = new class_1792();
        new class_9323.class_9324(item.method_57347())
                .method_57840(class_9334.field_54196, new class_10192(class_1304.field_6169, true));
        return item;
    }

    @Nested
    class Commands {
        @Test
        void hatSwapsTheHeldItemWithTheHat() {
            var alice = run("Alice hold field_8603", "Alice /hat", "Alice hold field_8733", "Alice /hat");
            assertSame(class_1802.field_8733, head(alice));
            assertSame(class_1802.field_8603, alice.method_6047().method_7909());
            assertEquals("Equipped field_8733 on your head!", last(alice));
            assertEquals(Map.of("field_11207", 20, "field_11211", 20), server.world.particles);
        }

        @Test
        void hatgiveThenHataccept() {
            var alice = run("Alice hold field_8603", "Alice /hat", "Bob hold field_8733", "Bob /hat", "Alice /hatgive Bob");
            assertEquals("§aUse /hataccept to accept or /hatdeny to decline", last(bob));
            run("Bob /hataccept");
            assertSame(class_1802.field_8603, head(bob));
            assertSame(class_1802.field_8733, bob.inventory[9].method_7909());
            assertNull(head(alice));
            assertEquals("§eBob accepted your hat gift!", last(alice));
            run("Bob /hatgive Bob", "Bob /hataccept");
            assertSame(class_1802.field_8603, head(bob));
            assertTrue(bob.inventory[10].method_7960());
        }

        @Test
        void hattradeThenHataccept() {
            var alice = run("Alice hold field_8603", "Alice /hat", "Bob hold field_8733", "Bob /hat", "Alice /hattrade Bob");
            assertEquals("§eAlice wants to trade their field_8603 for your hat!", bob.messages.get(1));
            run("Bob /hataccept");
            assertEquals("§aYou received field_8603 from Alice!", last(bob));
            assertSame(class_1802.field_8733, head(alice));
        }

        @Test
        void hatswap() {
            var alice = run("Alice hold field_8603", "Alice /hat", "Bob hold field_8733", "Bob /hat", "Alice /hatswap Bob");
            assertSame(class_1802.field_8733, head(alice));
            assertSame(class_1802.field_8603, head(bob));
        }

        @Test
        void hatdenyEndsTheRequest() {
            var alice = run("Alice hold field_8603", "Alice /hat", "Alice /hatgive Bob", "Bob /hatdeny");
            assertEquals("§cBob declined your hat request.", last(alice));
            assertEquals("§cYou declined the hat request.", last(bob));
            run("Bob /hataccept");
            assertEquals("You don't have any pending hat requests!", last(bob));
        }

        @Test
        void hatrandomPutsTheOldHatIntoTheInventory() {
            var alice = run("Alice hold field_8477", "Alice /hat", "Alice /hatrandom");
            assertEquals("§dYou got a random hat: " + head(alice) + "!", last(alice));
            assertSame(class_1802.field_8477, alice.inventory[9].method_7909());
        }

        @Test
        void mistakes() {
            var alice = run("Alice /hat");
            assertEquals("You're not holding anything!", last(alice));
            run("Alice /hatgive Bob");
            assertEquals("You're not wearing a hat!", last(alice));
            run("Alice /hatdeny");
            assertEquals("You don't have any pending hat requests!", last(alice));
            run("Alice hold field_8603", "Alice /hat", "Alice /hatswap Nobody");
            assertEquals("Player not found!", last(alice));
            run("Carol /hat", "Alice /hatgive Bob", "Alice /hatswap Carol", "Bob /hataccept");
            assertEquals("Alice is no longer wearing a hat!", last(bob));
        }
    }

    @Nested
    class OnTicks {
        /** Ticks until the thrown hat returns, for at most 5 seconds; returns the trail's particles. */
        int ticksUntilHatReturns() throws InterruptedException {
            int trail = 0;
            for (int i = 0; i < 100 && !server.world.entities.isEmpty(); i++) {
                Thread.sleep(50);
                trail += server.tick().getOrDefault("field_11207", 0);
            }
            return trail;
        }

        Integer ring() throws InterruptedException {
            Thread.sleep(200);
            server.tick();
            Thread.sleep(200);
            return server.tick().get("field_11207");
        }

        @Test
        void hathaloTogglesARingThatEndsWhenThePlayerLeaves() throws InterruptedException {
            var alice = run("Alice hold field_8733", "Alice /hat", "Alice /hathalo");
            assertEquals("§aHalo effect enabled! Your hat now has a golden ring!", last(alice));
            assertTrue(ring() >= 8);
            run("Alice /hathalo");
            assertEquals("§cHalo effect disabled!", last(alice));
            assertNull(ring());
            run("Alice /hathalo");
            server.method_3760().players.remove("Alice").method_31472();
            assertNull(ring());
            assertFalse(Onyourhead.hasSpinEffect(alice));
            run("Bob /hathalo");
            assertEquals("You need to be wearing a hat to use this command!", last(bob));
        }

        @Test
        void hatthrowReturnsTheHatAndGrantsTheAdvancementOnce() throws InterruptedException {
            var alice = run("Alice hold field_8733", "Alice /hat", "Alice /hatthrow");
            assertNull(head(alice));
            assertTrue(ticksUntilHatReturns() > 0);
            assertSame(class_1802.field_8733, head(alice));
            assertTrue(server.world.entities.isEmpty());
            assertEquals("Advancement completed: onyourhead:hat_throw", last(alice));
            run("Alice /hatthrow", "Alice hold field_8603", "Alice /hat");
            ticksUntilHatReturns();
            assertEquals("§aYour hat returned!", last(alice));
            assertSame(class_1802.field_8603, alice.inventory[9].method_7909());
            assertEquals(1, alice.messages.stream().filter(message -> message.startsWith("Advancement")).count());
            run("Bob /hatthrow");
            assertEquals("You're not wearing a hat to throw!", last(bob));
        }
    }

    @Nested
    class Mixins {
        @Test
        void itemsWithoutAnEquippableComponentGetOneForTheHead() {
            class_1792 helmet = wearable();
            class_10192 own = helmet.method_57347().method_58694(class_9334.field_54196);
            server.modifyItems(List.of(helmet));
            assertSame(own, helmet.method_57347().method_58694(class_9334.field_54196));
            assertEquals(new class_10192(class_1304.field_6169, false),
                    class_1802.field_8603.method_57347().method_58694(class_9334.field_54196));
        }

        @Test
        void aChangedHeadSpawnsParticlesOnTheFifthTick() {
            var alice = run("Alice hold field_8733", "Alice /hat");
            for (int tick = 1; tick <= 10; tick++) {
                server.world.particles.clear();
                alice.tick();
                assertEquals(tick == 5 ? Map.of("field_11211", 20) : Map.of(), server.world.particles);
            }
        }

        @Test
        void shiftClickMovesHeadWearablesBetweenInventoryAndHotbar() {
            var alice = run("Alice hold field_8477 5", "Alice click 36");
            assertEquals("field_8477 x5", alice.inventory[9].toString());
            assertTrue(alice.inventory[36].method_7960() && alice.inventory[5].method_7960());
            alice.inventory[36] = new class_1799(class_1802.field_8477, 62);
            run("Alice click 36");
            assertEquals("[field_8477 x64, field_8477 x3]", List.of(alice.inventory[9], alice.inventory[10]).toString());
            assertTrue(alice.inventory[36].method_7960());
        }

        @Test
        void theHeadSlotAndSwappableStacksKeepTheScreensShiftClick() {
            var alice = run("Alice hold field_8477", "Alice /hat", "Alice click 5");
            assertSame(class_1802.field_8477, alice.inventory[9].method_7909());
            class_1792 helmet = wearable();
            alice.inventory[36] = new class_1799(helmet);
            run("Alice click 36");
            assertSame(helmet, head(alice));
        }
    }

    @Nested
    class ComplimentAndEntrypoints {
        class_1269 use(class_3222 player, class_1297 entity) {
            return UseEntityCallback.EVENT.invoker().interact(player, server.world, class_1268.field_5808, entity, null);
        }

        @Test
        void aDiamondComplimentsAHat() {
            var alice = run("Alice hold field_8477", "Bob hold field_8603", "Bob /hat");
            server.world.particles.clear();
            assertEquals(class_1269.field_5812, use(alice, bob));
            assertEquals("§eYou complimented Bob's hat!", last(alice));
            assertTrue(last(bob).startsWith("§aAlice says: ") && last(bob).contains("field_8603"));
            assertEquals(Map.of("field_11201", 3), server.world.particles);
        }

        @Test
        void otherwiseTheUsePasses() {
            var alice = run("Alice hold field_8477", "Bob hold field_8603", "Bob /hat", "Carol hold field_8603");
            int messages = alice.messages.size() + bob.messages.size();
            assertEquals(class_1269.field_5811, use(bob, alice));
            assertEquals(class_1269.field_5811, use(server.player("Carol"), bob));
            assertEquals(class_1269.field_5811, use(alice, new class_1542(server.world, 0, 64, 0, bob.method_6047())));
            assertEquals(messages, alice.messages.size() + bob.messages.size());
        }

        @Test
        void clientAndDataGeneratorEntrypointsComeFromFabricModJson() {
            assertInstanceOf(OnyourheadClient.class, FabricLoader.getEntrypoints("client", ClientModInitializer.class).getFirst());
            FabricDataGenerator generator = FabricLoader.generateData();
            assertEquals(1, generator.packs.size());
            assertTrue(generator.packs.getFirst().providers.isEmpty());
        }
    }
}
