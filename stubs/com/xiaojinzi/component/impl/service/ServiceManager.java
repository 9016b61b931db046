// Stand-in for the component router's ServiceManager: one instance per service interface of the class registered
// for it (by Router.register from @ServiceAnno), created on first get; null when none is registered.
package com.xiaojinzi.component.impl.service;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {

    private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<>();
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized void register(Class<?> serviceInterface, Class<?> implementation) {
        IMPLEMENTATIONS.put(serviceInterface, implementation);
        INSTANCES.remove(serviceInterface);
    }

    public static synchronized <T> T get(Class<T> serviceInterface) {
        Object instance = INSTANCES.get(serviceInterface);
        Class<?> implementation = IMPLEMENTATIONS.get(serviceInterface);
        if (instance == null && implementation != null) {
            try {
                instance = implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implementation.getName(), e);
            }
            INSTANCES.put(serviceInterface, instance);
        }
        return serviceInterface.cast(instance);
    }
}
