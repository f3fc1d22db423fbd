// Stand-in for Fabric Loader's entrypoints: creates the classes that fabric.mod.json names and calls them.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.impl.KnotClassLoader;

public final class FabricLoader {
    private FabricLoader() {
    }

    /** A new instance of each class that fabric.mod.json names under that entrypoint key. */
    public static <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement name : KnotClassLoader.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            System.out.println("Entrypoint " + key + ": " + name.getAsString());
            try {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Entrypoint " + name + " can't be created", e);
            }
        }
        return entrypoints;
    }

    /** Calls the "main" entrypoints, then "client" ones when side is client, or "fabric-datagen" ones when datagen. */
    public static void launch(String side) {
        getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (side.equals("client")) {
            getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        } else if (side.equals("datagen")) {
            generateData();
        }
    }

    /** Calls the "fabric-datagen" entrypoints with a new data generator, then runs it. */
    public static FabricDataGenerator generateData() {
        FabricDataGenerator generator = new FabricDataGenerator();
        getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        generator.run();
        return generator;
    }
}
