// Stand-in for Minecraft's item: a name and its default components.
package net.minecraft;

public class class_1792 {
    String name;
    private final class_9323 components = new class_9323();

    public class_9323 method_57347() {
        return components;
    }

    @Override
    public String toString() {
        return name;
    }
}
