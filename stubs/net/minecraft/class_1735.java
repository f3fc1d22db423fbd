// Stand-in for Minecraft's screen slot: one place in an array of stacks.
package net.minecraft;

public class class_1735 {
    private final class_1799[] stacks;
    private final int index;

    public class_1735(class_1799[] stacks, int index) {
        this.stacks = stacks;
        this.index = index;
    }

    public boolean method_7681() {
        return !stacks[index].method_7960();
    }

    public class_1799 method_7677() {
        return stacks[index];
    }

    public void method_53512(class_1799 stack) {
        stacks[index] = stack;
    }

    /** Marks the slot changed; the stand-in has no client to tell. */
    public void method_7668() {
    }
}
