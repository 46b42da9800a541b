// Stand-in for the host report server's API: one configuration value.
package com.fr.config.holder;

public class Conf<T> {
    private volatile T value;

    public Conf(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
