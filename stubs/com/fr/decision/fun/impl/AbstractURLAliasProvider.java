// Stand-in for the host report server's API: the extension point that maps short /url/ paths onto plug-in paths.
package com.fr.decision.fun.impl;

import com.fr.decision.webservice.url.alias.URLAlias;
import com.fr.stable.fun.Provider;

public abstract class AbstractURLAliasProvider implements Provider {

    public abstract URLAlias[] registerAlias();
}
