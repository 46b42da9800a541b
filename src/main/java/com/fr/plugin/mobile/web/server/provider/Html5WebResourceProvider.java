/*
 * Attaches the HTML5 platform script component to the decision platform's main page component, at
 * resource API level 1.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.decision.fun.impl.AbstractWebResourceProvider;
import com.fr.decision.web.MainComponent;
import com.fr.plugin.transform.FunctionRecorder;
import com.fr.web.struct.Atom;

@FunctionRecorder
public class Html5WebResourceProvider extends AbstractWebResourceProvider {
    @Override
    public int currentAPILevel() {
        return 1;
    }

    @Override
    public Atom attach() {
        return MainComponent.KEY;
    }

    @Override
    public Atom client() {
        // The client side is Html5Component, whose script is the bundled html5.platform.min.js
        // file.
        return Html5Component.KEY;
    }
}
