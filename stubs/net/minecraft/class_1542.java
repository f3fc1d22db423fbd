// Stand-in for Minecraft's item entity: a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_3218 world, double x, double y, double z, class_1799 stack) {
        super(world, x, y, z, 0.25f);
    }

    /** The stand-in has no pick-up. */
    public void method_6982(int ticks) {
    }
}
