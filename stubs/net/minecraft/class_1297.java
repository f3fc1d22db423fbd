// Stand-in for Minecraft's entity: where it stands, how tall it is, its world, and whether it was removed.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid = UUID.randomUUID();
    private final class_3218 world;
    private final double x;
    private final double y;
    private final double z;
    private final float height;
    private boolean removed;
    public int field_6012;

    public class_1297(class_3218 world, double x, double y, double z, float height) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.height = height;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_17682() {
        return height;
    }

    /** Its box: 0.6 wide, as tall as it is. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + height, z + 0.3);
    }

    /** The direction it looks: stand-in entities don't turn, and look along z. */
    public class_243 method_5720() {
        return new class_243(0, 0, 1);
    }

    public class_3218 method_73183() {
        return world;
    }

    public void method_31472() {
        world.entities.remove(this);
        removed = true;
    }

    public boolean method_31481() {
        return removed;
    }

    /** The stand-in world moves nothing. */
    public void method_18800(double x, double y, double z) {
    }
}
