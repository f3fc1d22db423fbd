// Stand-in for Minecraft's server world: its entities, and the particles spawned in the current
// tick, counted by type, which the stand-in server prints.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

public class class_3218 {
    public final List<class_1297> entities = new ArrayList<>();
    public final Map<String, Integer> particles = new TreeMap<>();

    public int method_65096(class_2394 particle, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        particles.merge(particle.name(), count, Integer::sum);
        return count;
    }

    /** Its entities of that class that stand inside the box and pass the test. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> box.contains(entity.method_23317(), entity.method_23318(), entity.method_23321()))
                .filter(test).toList();
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }
}
