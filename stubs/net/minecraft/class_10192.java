// Stand-in for Minecraft's equippable component: the slot it is worn in, and whether it swaps.
package net.minecraft;

public record class_10192(class_1304 comp_3174, boolean comp_3213) {
    public static Builder method_64202(class_1304 slot) {
        return new Builder(slot);
    }

    public static class Builder {
        private final class_1304 slot;
        private boolean swappable = true;

        private Builder(class_1304 slot) {
            this.slot = slot;
        }

        public Builder method_64209(boolean swappable) {
            this.swappable = swappable;
            return this;
        }

        public class_10192 method_64203() {
            return new class_10192(slot, swappable);
        }
    }
}
