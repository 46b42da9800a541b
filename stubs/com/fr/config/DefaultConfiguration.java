// Stand-in for the host report server's API: base of a configuration, kept in memory here.
package com.fr.config;

public abstract class DefaultConfiguration {
}
