// Stand-in for the host report server's API: the platform's appearance settings.
package com.fr.decision.config;

import com.fr.config.ConfigContext;
import com.fr.config.DefaultConfiguration;
import com.fr.config.holder.Conf;
import com.fr.config.holder.factory.Holders;

/**
 * Gives a login title that nothing in this class can change.
 */
public class AppearanceConfig extends DefaultConfiguration {
    private final Conf<String> loginTitle = Holders.simple("Decision Platform");

    public static AppearanceConfig getInstance() {
        return ConfigContext.getConfigInstance(AppearanceConfig.class);
    }

    public String getLoginTitle() {
        return loginTitle.get();
    }
}
