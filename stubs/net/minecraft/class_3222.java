// Stand-in for Minecraft's server player: the messages that it is shown are printed and kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final List<String> messages = new ArrayList<>();
    private final class_2985 advancementTracker = new class_2985(this);

    public class_3222(class_3218 world, String name) {
        super(world, name);
    }

    public void method_7353(class_2561 text, boolean overlay) {
        messages.add(text.getString());
        System.out.println("[" + method_5477().getString() + "] " + text.getString());
    }

    public class_3218 method_51469() {
        return method_73183();
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }
}
