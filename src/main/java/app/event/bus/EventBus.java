/*
 * Dispatches events to objects by reflection: register keeps an object only if its class has
 * public one-argument Subscribe methods, and post hands an event to each such method whose
 * parameter type accepts it. The subscriber list is the only shared state and is guarded by the
 * instance lock.
 */
package app.event.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide event bus. An object registers its {@link Subscribe} methods; post calls each method
 * whose parameter type accepts the event, on the posting thread. Registering an object without
 * such methods does nothing.
 */
public class EventBus {

    private static final EventBus defaultInstance = new EventBus();
    private final List<Object> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public static EventBus getInstance() {
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        // Duplicates are judged by equals, so registering the same object twice keeps one entry.
        if (!subscribers.contains(subscriber) && !findMethods(subscriber.getClass()).isEmpty()) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Object> targets;
        synchronized (this) {
            // Copying under the lock and invoking outside it lets handlers register or unregister
            // during delivery without holding the lock.
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : findMethods(subscriber.getClass())) {
                // A handler taking Object receives every event; one taking a subtype receives only
                // matching events.
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        // A handler's exception is rethrown wrapped, stopping delivery to the
                        // remaining methods and subscribers.
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }

    private static List<Method> findMethods(Class<?> type) {
        List<Method> methods = new ArrayList<>();
        // getMethods sees public methods only, inherited ones included; the scan repeats on every
        // register and post.
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        return methods;
    }
}
