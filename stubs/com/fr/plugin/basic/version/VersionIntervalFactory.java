// Stand-in for the host report server's API: version intervals such as [1.0,2.0), handed on to maven-artifact.
package com.fr.plugin.basic.version;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.apache.maven.artifact.versioning.InvalidVersionSpecificationException;
import org.apache.maven.artifact.versioning.VersionRange;

/**
 * Parses intervals like [1.0,2.0) with maven-artifact; malformed ones throw
 * IllegalArgumentException.
 */
public class VersionIntervalFactory {

    public static Interval create(String interval) {
        try {
            return new Interval(VersionRange.createFromVersionSpec(interval));
        } catch (InvalidVersionSpecificationException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static class Interval {
        private final VersionRange range;

        Interval(VersionRange range) {
            this.range = range;
        }

        public boolean contain(String version) {
            return range.containsVersion(new DefaultArtifactVersion(version));
        }
    }
}
