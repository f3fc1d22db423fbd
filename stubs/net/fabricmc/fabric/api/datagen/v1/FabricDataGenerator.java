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

    /** Says what the generation made: each pack, with its providers. */
    public void run() {
        for (int i = 0; i < packs.size(); i++) {
            System.out.println("Data pack " + (i + 1) + ": " + packs.get(i).providers.size() + " providers");
        }
        System.out.println("Data generation done: " + packs.size() + " pack(s)");
    }

    public static class Pack {
        public final List<Object> providers = new ArrayList<>();
    }
}
