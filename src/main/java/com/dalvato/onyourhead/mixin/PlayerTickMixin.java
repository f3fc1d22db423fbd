/*
 * Runs at the start of every tick call, for server-side players only. Every fifth tick it compares
 * the field_6169 equipment stack with the value saved at the last check. When method_7973 reports
 * a difference and the new stack is not empty, it calls Onyourhead.spawnParticlesForPlayer. When
 * Onyourhead.hasSpinEffect holds, it also draws a ring of eight particles above the player. The
 * two @Unique fields hold this per-player state between ticks.
 */
package com.dalvato.onyourhead.mixin;

import com.dalvato.onyourhead.Onyourhead;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerTickMixin {

    /**
     * Starts as field_8037, so the first non-empty stack seen at a check counts as a change.
     */
    @Unique
    private class_1799 lastHelmet = class_1799.field_8037;

    @Unique
    private int tickCounter = 0;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        if (player instanceof class_3222 serverPlayer) {

            tickCounter++;
            // The counter advances only on server-side ticks. It resets at 5, so the checks below
            // run on one tick in five.
            if (tickCounter >= 5) {
                tickCounter = 0;

                class_1799 currentHelmet = player.method_6118(class_1304.field_6169);

                if (!class_1799.method_7973(lastHelmet, currentHelmet) && !currentHelmet.method_7960()) {
                    Onyourhead.spawnParticlesForPlayer(serverPlayer, currentHelmet,
                            (class_3218) player.method_73183());
                }

                // This is saved at every check, even when nothing spawned, so each later check
                // compares against the most recent value.
                lastHelmet = currentHelmet.method_7972();

                if (Onyourhead.hasSpinEffect(serverPlayer)) {
                    class_1799 currentHat = serverPlayer.method_6118(class_1304.field_6169);
                    if (!currentHat.method_7960()) {
                        class_3218 world = serverPlayer.method_51469();
                        double baseHeight = serverPlayer.method_23318() + serverPlayer.method_17682() + 0.5;
                        // As an example, field_6012 = 100 gives time 5.0. The ring therefore
                        // rotates as field_6012 changes.
                        double time = serverPlayer.field_6012 * 0.05;
                        
                        for (int i = 0; i < 8; i++) {
                            // The eight points are spaced 2π/8 (45°) apart. For time 5.0 and i =
                            // 2, the angle is 5.0 + π/2 ≈ 6.57, which gives offsets of cos·0.4 ≈
                            // 0.38 and sin·0.4 ≈ 0.11.
                            double angle = time + (i * Math.PI * 2 / 8);
                            double radius = 0.4;
                            double offsetX = Math.cos(angle) * radius;
                            double offsetZ = Math.sin(angle) * radius;
                            
                            world.method_65096(
                                class_2398.field_11207,
                                serverPlayer.method_23317() + offsetX,
                                baseHeight,
                                serverPlayer.method_23321() + offsetZ,
                                1, // count
                                0, 0, 0, 0
                            );
                        }
                    }
                }
            }
        }
    }
}
