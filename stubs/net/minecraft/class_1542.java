// Stand-in for Minecraft's item entity: a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;
    private int pickupDelay;

    public class_1542(class_3218 world, double x, double y, double z, class_1799 stack) {
        super(world, x, y, z, 0.25f);
        this.stack = stack;
    }

    public void method_6982(int ticks) {
        pickupDelay = ticks;
    }
}
