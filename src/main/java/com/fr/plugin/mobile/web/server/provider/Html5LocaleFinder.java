/*
 * Points the platform at the plugin's HTML5 language resource base path and declares API level 1
 * for this locale finder.
 */
package com.fr.plugin.mobile.web.server.provider;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

/**
 * 会去加载语言包
 */
public class Html5LocaleFinder extends AbstractLocaleFinder {
    private static final int CURRENT_LEVEL = 1;

    @Override
    public int currentAPILevel() {
        return CURRENT_LEVEL;
    }

    @Override
    public String find() {
        return "com/fr/plugin/mobile/web/locale/html5";
    }
}
