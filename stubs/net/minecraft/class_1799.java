// Stand-in for Minecraft's item stack: an item and a count, with the item's components.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    public class_2561 method_7964() {
        return class_2561.method_30163(item.toString());
    }

    public <T> T method_58694(class_9331<? extends T> type) {
        return item == null ? null : item.method_57347().method_58694(type);
    }

    public boolean method_7946() {
        return method_7914() > 1;
    }

    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    /** Every stand-in item stacks to 64. */
    public int method_7914() {
        return 64;
    }

    /** Same item, count and components: two empty stacks are equal. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7960() && b.method_7960() || a.item == b.item && a.count == b.count;
    }

    /** Same item and components; a stand-in stack's components are its item's. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item;
    }

    @Override
    public String toString() {
        return item + " x" + count;
    }
}
