// Stand-in for Forge's event bus: calls each listener whose event type the posted event has.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> registered = new HashSet<>();

    /** Subscribes a class's static @SubscribeEvent methods, once however often it is registered. */
    public void register(Object target) {
        if (!registered.add(target)) return;
        // Takes only a Class and its static methods, while Forge also accepts instances for their
        // non-static methods.
        for (Method method : ((Class<?>) target).getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            }));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), event -> consumer.accept((T) event)));
    }

    /**
     * Ignores priority and cancellation, and Forge's post reports cancellation.
     */
    public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.type().isInstance(event)) listener.consumer().accept(event);
        }
    }
}
