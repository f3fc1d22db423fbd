// Stand-in for Minecraft's particle types: those that the mod names, each named after its field.
package net.minecraft;

public final class class_2398 {
    public static final class_2394 field_11201 = new class_2394("field_11201");
    public static final class_2394 field_11207 = new class_2394("field_11207");
    public static final class_2394 field_11211 = new class_2394("field_11211");
    public static final class_2394 field_11215 = new class_2394("field_11215");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_28479 = new class_2394("field_28479");
    public static final class_2394 field_46763 = new class_2394("field_46763");

    private class_2398() {
    }
}
