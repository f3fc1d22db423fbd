// Stand-in for Fabric API's data generator: keeps the packs that the entrypoints create, and says what they hold.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** Says what the generation made. */
    public void run() {
        System.out.println("Data generation done: " + packs.size() + " pack(s), "
                + packs.stream().mapToInt(pack -> pack.providers.size()).sum() + " provider(s)");
    }

    public static class Pack {
        public final List<Object> providers = new ArrayList<>();
    }
}
