// Stand-in for Minecraft's component map.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9323 {
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    /** A builder that starts from a map and writes into it. */
    public static class class_9324 {
        private final class_9323 map;

        public class_9324(class_9323 map) {
            this.map = map;
        }

        public boolean contains(class_9331<?> type) {
            return map.components.containsKey(type);
        }

        public <T> class_9324 method_57840(class_9331<T> type, T value) {
            map.components.put(type, value);
            return this;
        }
    }
}
