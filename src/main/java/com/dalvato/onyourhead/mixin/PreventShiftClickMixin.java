/*
 * Runs ahead of quickMove on class_1723. If the slot's method_7681 is false, it returns
 * field_8037. Stacks in slots 9–44 whose field_6169 equippable component has comp_3213 false are
 * moved between 9–35 and 36–44 by transferStackManually, and the original quickMove is skipped.
 * All other cases fall through to the original quickMove.
 */
package com.dalvato.onyourhead.mixin;

import net.minecraft.class_10192;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1723.class)
public class PreventShiftClickMixin {

    @Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
    private void customShiftClickLogic(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        class_1723 handler = (class_1723) (Object) this;
        class_1735 slot = handler.field_7761.get(slotIndex);

        // This check comes before the range check, so it applies to any slot index.
        if (!slot.method_7681()) {
            cir.setReturnValue(class_1799.field_8037);
            return;
        }

        class_1799 originalStack = slot.method_7677();
        
        // Slots below 9 or above 44 keep the original quickMove behaviour.
        if (slotIndex < 9 || slotIndex > 44) {
            return;
        }

        class_10192 equippable = originalStack.method_58694(class_9334.field_54196);
        if (equippable != null && equippable.comp_3213()) {
            return;
        }

        if (equippable != null && equippable.comp_3174() == class_1304.field_6169 && !equippable.comp_3213()) {
            boolean transferred = false;
            
            // The end index is exclusive. Slots 9–35 send the stack to 36–44, and slots 36–44 send
            // it to 9–35.
            if (slotIndex >= 9 && slotIndex < 36) {
                transferred = transferStackManually(handler, originalStack, 36, 45, false);
            } else if (slotIndex >= 36 && slotIndex <= 44) {
                transferred = transferStackManually(handler, originalStack, 9, 36, false);
            }
            
            if (transferred) {
                // Only clear the source slot once everything has been moved out of it
                if (originalStack.method_7960()) {
                    slot.method_53512(class_1799.field_8037);
                }
                // method_7668 runs on the source slot after any transfer, even when part of the
                // stack stays behind.
                slot.method_7668();
            }
            
            // setReturnValue on a cancellable injection skips the original method. If nothing
            // moved, the stack stays where it was.
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    /**
     * Works in two passes over [startIndex, endIndex). The first pass merges the stack into
     * matching stacks. The second puts any remainder into the first empty slot. It returns true if
     * either pass changed a slot.
     */
    private boolean transferStackManually(class_1723 handler, class_1799 stack, int startIndex, int endIndex, boolean reverse) {
        boolean transferred = false;
        int i = reverse ? endIndex - 1 : startIndex;

        // The merge pass runs only when method_7946 is true. It stops once the stack is empty or
        // the range ends.
        if (stack.method_7946()) {
            while (!stack.method_7960() && (reverse ? i >= startIndex : i < endIndex)) {
                class_1735 slot = handler.field_7761.get(i);
                class_1799 slotStack = slot.method_7677();

                if (!slotStack.method_7960() && class_1799.method_31577(slotStack, stack)) {
                    int combined = slotStack.method_7947() + stack.method_7947();
                    int maxCount = stack.method_7914();

                    // With maxCount 16, a slot holding 10 and an incoming 5 give 15, so the slot
                    // takes all 5 and the incoming count drops to 0.
                    if (combined <= maxCount) {
                        stack.method_7939(0);
                        slotStack.method_7939(combined);
                        slot.method_7668();
                        transferred = true;
                    } else if (slotStack.method_7947() < maxCount) {
                        stack.method_7934(maxCount - slotStack.method_7947());
                        slotStack.method_7939(maxCount);
                        slot.method_7668();
                        transferred = true;
                    }
                }

                i += reverse ? -1 : 1;
            }
        }

        // The remainder goes as a whole into a single empty slot. The loop breaks after the first
        // one, so the stack is never split across empty slots.
        if (!stack.method_7960()) {
            i = reverse ? endIndex - 1 : startIndex;
            while (reverse ? i >= startIndex : i < endIndex) {
                class_1735 slot = handler.field_7761.get(i);
                class_1799 slotStack = slot.method_7677();

                if (slotStack.method_7960()) {
                    slot.method_53512(stack.method_7972());
                    slot.method_7668();
                    stack.method_7939(0);
                    transferred = true;
                    break;
                }

                i += reverse ? -1 : 1;
            }
        }

        return transferred;
    }
}
