// Stand-in for Minecraft's player advancement tracker: tells the player of each advancement it
// completes.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final class_3222 player;
    private final Map<class_8779, class_167> progress = new HashMap<>();

    public class_2985(class_3222 player) {
        this.player = player;
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement, entry -> new class_167(entry.criteria()));
    }

    /** Meets the criterion; false when it was met already. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 advancementProgress = method_12882(advancement);
        if (!advancementProgress.met.add(criterion)) {
            return false;
        }
        if (advancementProgress.method_740()) {
            player.method_7353(class_2561.method_30163("Advancement completed: " + advancement.id()), false);
        }
        return true;
    }
}
