// Stand-in for Fabric API's event that changes items' default components, fired once by the stand-in server.
package net.fabricmc.fabric.api.item.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1792;
import net.minecraft.class_9323;

public final class DefaultItemComponentEvents {
    public static final Event<ModifyCallback> MODIFY = new Event<>(listeners -> context ->
            listeners.forEach(listener -> listener.modify(context)));

    private DefaultItemComponentEvents() {
    }

    public interface ModifyCallback {
        void modify(ModifyContext context);
    }

    public interface ModifyContext {
        /** Hands each item that passes the test to the consumer, with a builder over its components. */
        void modify(Predicate<class_1792> itemPredicate, BiConsumer<class_9323.class_9324, class_1792> builderConsumer);
    }
}
