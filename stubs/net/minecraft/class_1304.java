// Stand-in for Minecraft's equipment slots: the head, slot 5 of the inventory screen.
package net.minecraft;

public enum class_1304 {
    field_6169(5);

    public final int screenSlot;

    class_1304(int screenSlot) {
        this.screenSlot = screenSlot;
    }
}
