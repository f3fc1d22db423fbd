// Stand-in for Minecraft's advancement progress: which of the criteria are met.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    final Set<String> met = new HashSet<>();
    private final List<String> criteria;

    class_167(List<String> criteria) {
        this.criteria = criteria;
    }

    public boolean method_740() {
        return met.containsAll(criteria);
    }

    /** The criteria not met yet, in a list of its own. */
    public List<String> method_731() {
        return criteria.stream().filter(criterion -> !met.contains(criterion)).toList();
    }
}
