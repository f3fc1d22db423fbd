// Stand-in for Minecraft's player inventory screen: 46 slots over the player's stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1723 {
    public final List<class_1735> field_7761 = new ArrayList<>();

    public class_1723(class_1657 player) {
        for (int i = 0; i < player.inventory.length; i++) {
            field_7761.add(new class_1735(player.inventory, i));
        }
    }

    /**
     * The game's own shift-click: from slots 0-8 a stack goes to the first free slot of 9-44; from 9-44, a stack
     * with an equippable component goes where it is worn if that slot is free, else to the first free slot of the
     * other part (9-35 or 36-44).
     */
    public class_1799 quickMove(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        int start = index < 36 ? 36 : 9;
        int end = index < 36 ? 45 : 36;
        class_10192 equippable = slot.method_7677().method_58694(class_9334.field_54196);
        if (index < 9) {
            start = 9;
        } else if (equippable != null && !field_7761.get(equippable.comp_3174().screenSlot).method_7681()) {
            start = equippable.comp_3174().screenSlot;
            end = start + 1;
        }
        for (int i = start; i < end; i++) {
            if (!field_7761.get(i).method_7681()) {
                field_7761.get(i).method_53512(slot.method_7677());
                slot.method_53512(class_1799.field_8037);
                break;
            }
        }
        return class_1799.field_8037;
    }
}
