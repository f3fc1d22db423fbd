// Stand-in for Minecraft's advancement loader: reads data/<namespace>/advancement/<path>.json from
// the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.Map;

public class class_2989 {
    /** The advancement of that id, or null when there is none. */
    public class_8779 method_12896(class_2960 id) {
        String path = "data/" + id.namespace() + "/advancement/" + id.path() + ".json";
        try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject criteria = new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject()
                    .getAsJsonObject("criteria");
            return new class_8779(id, criteria.entrySet().stream().map(Map.Entry::getKey).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
