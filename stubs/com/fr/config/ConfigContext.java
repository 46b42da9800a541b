// Stand-in for the host report server's API: one configuration instance per class, kept in memory.
package com.fr.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigContext {
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();

    public static <T extends DefaultConfiguration> T getConfigInstance(Class<T> type) {
        return type.cast(INSTANCES.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
