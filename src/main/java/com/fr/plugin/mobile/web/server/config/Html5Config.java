/*
 * Holds the plugin's stored H5 page settings: a product-plan flag, a JS bridge flag, and the
 * script and stylesheet link strings that get injected into the page head. Each value sits in a
 * Conf holder created with its default. getInstance returns the instance that ConfigContext
 * supplies. Html5RouterManager reads the settings when rendering, and the settings handlers read
 * and write them through the getters and setters.
 */
package com.fr.plugin.mobile.web.server.config;

import com.fr.config.ConfigContext;
import com.fr.config.DefaultConfiguration;
import com.fr.config.holder.Conf;
import com.fr.config.holder.factory.Holders;

public class Html5Config extends DefaultConfiguration {

    /**
     * Cached after the first getInstance lookup. Volatile lets other threads see the assigned
     * reference.
     */
    private static volatile Html5Config config = null;

    /**
     * 是否加入产品体验计划
     */
    private Conf<Boolean> isJoinProductPlan = Holders.simple(true);
    /**
     * 是否启用JS Bridge
     */
    private Conf<Boolean> isUsedJSBridge = Holders.simple(false);
    /**
     * 插入到HTML head标签内script标签link属性的值
     */
    private Conf<String> jsLink = Holders.simple("");
    /**
     * 插入到HTML head标签内link标签link属性的值
     */
    private Conf<String> cssLink = Holders.simple("");

    public static Html5Config getInstance() {
        if (config == null) {
            config = ConfigContext.getConfigInstance(Html5Config.class);
        }
        return config;
    }

    public boolean isJoinProductPlan() {
        return this.isJoinProductPlan.get();
    }

    public void setJoinProductPlan(boolean isJoin) {
        isJoinProductPlan.set(isJoin);
    }

    public boolean isUsedJSBridge() {
        return this.isUsedJSBridge.get();
    }

    public void setIsUsedJSBridge(boolean isUsedJSBridge) {
        this.isUsedJSBridge.set(isUsedJSBridge);
    }

    public String getJsLink() {
        return this.jsLink.get();
    }

    public void setjsLink(String jsLink) {
        this.jsLink.set(jsLink);
    }

    public String getCssLink() {
        return this.cssLink.get();
    }

    public void setCssLink(String cssLink) {
        this.cssLink.set(cssLink);
    }


}
