// Stand-in for the host report server's API: a loaded plug-in, read from its plugin.xml.
package com.fr.plugin.context;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the first version element of plugin.xml once; resource paths drop a leading slash.
 */
public class PluginContext {
    private final ClassLoader loader;
    private final String version;

    public PluginContext(ClassLoader loader) {
        this.loader = loader;
        try (InputStream in = loader.getResourceAsStream("plugin.xml")) {
            version = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("version").item(0).getTextContent().trim();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read plugin.xml", e);
        }
    }

    public String getVersion() {
        return version;
    }

    public URL getResource(String path) {
        return loader.getResource(path.startsWith("/") ? path.substring(1) : path);
    }
}
