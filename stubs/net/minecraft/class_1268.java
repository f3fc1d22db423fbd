// Stand-in for Minecraft's hands: the main hand, slot 36 of the inventory screen.
package net.minecraft;

public enum class_1268 {
    field_5808(36);

    public final int screenSlot;

    class_1268(int screenSlot) {
        this.screenSlot = screenSlot;
    }
}
