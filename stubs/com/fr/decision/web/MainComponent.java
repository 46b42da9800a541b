// Stand-in for the host report server's API: the platform main page.
package com.fr.decision.web;

import com.fr.web.struct.Component;

public class MainComponent extends Component {
    public static final MainComponent KEY = new MainComponent();
}
