// Stand-in for the host report server's API: creates configuration values.
package com.fr.config.holder.factory;

import com.fr.config.holder.Conf;

public class Holders {

    public static <T> Conf<T> simple(T value) {
        return new Conf<>(value);
    }
}
