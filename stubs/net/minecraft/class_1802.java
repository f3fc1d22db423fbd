// Stand-in for Minecraft's items: those that the mod names, each named after its field.
package net.minecraft;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1802 {
    public static final class_1792 field_8477 = new class_1792(), field_8603 = new class_1792(),
            field_8733 = new class_1792(), field_8494 = new class_1792(), field_8773 = new class_1792(),
            field_8626 = new class_1792(), field_17534 = new class_1792(), field_17518 = new class_1792(),
            field_8693 = new class_1792(), field_17522 = new class_1792(), field_17528 = new class_1792(),
            field_8535 = new class_1792(), field_8828 = new class_1792(), field_21086 = new class_1792(),
            field_8801 = new class_1792(), field_8305 = new class_1792(), field_8230 = new class_1792(),
            field_8565 = new class_1792(), field_8643 = new class_1792(), field_8465 = new class_1792(),
            field_8732 = new class_1792(), field_8106 = new class_1792(), field_8466 = new class_1792(),
            field_8687 = new class_1792(), field_8695 = new class_1792(), field_8725 = new class_1792(),
            field_8793 = new class_1792(), field_8713 = new class_1792(), field_8797 = new class_1792(),
            field_8810 = new class_1792(), field_22001 = new class_1792();

    /** Every item, by name. */
    public static final Map<String, class_1792> ITEMS = new LinkedHashMap<>();

    static {
        for (Field field : class_1802.class.getFields()) {
            if (field.getType() == class_1792.class) {
                try {
                    class_1792 item = (class_1792) field.get(null);
                    // Each item takes its field's name here, whereas the game's items are named by
                    // their registry identifiers.
                    item.name = field.getName();
                    ITEMS.put(item.name, item);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private class_1802() {
    }
}
