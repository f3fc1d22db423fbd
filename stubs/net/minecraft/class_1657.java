// Stand-in for Minecraft's player. Its inventory is the 46 stacks of its inventory screen
// (class_1723): 5 is the head, 9-35 the main inventory, 36-44 the hotbar with 36 the main hand.
package net.minecraft;

import java.util.Arrays;

public class class_1657 extends class_1297 {
    public final class_1799[] inventory = new class_1799[46];
    private final String name;

    public class_1657(class_3218 world, String name) {
        super(world, 0, 64, 0, 1.8f);
        this.name = name;
        Arrays.fill(inventory, class_1799.field_8037);
    }

    public void tick() {
        field_6012++;
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory[slot.screenSlot];
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory[slot.screenSlot] = stack;
    }

    public class_1799 method_6047() {
        return inventory[class_1268.field_5808.screenSlot];
    }

    public class_1268 method_6058() {
        return class_1268.field_5808;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        inventory[hand.screenSlot] = stack;
    }

    /** Puts the stack into the first free slot of the main inventory or the hotbar; false when none is free. */
    public boolean method_7270(class_1799 stack) {
        for (int i = 9; i < 45; i++) {
            if (inventory[i].method_7960()) {
                inventory[i] = stack;
                return true;
            }
        }
        return false;
    }

    public class_2561 method_5477() {
        return class_2561.method_30163(name);
    }
}
