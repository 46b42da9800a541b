// Stand-in for the host report server's API: the address a visitor came from before signing in.
package com.fr.decision.webservice.bean.authentication;

public class OriginUrlResponseBean {
    private String originUrl;

    public String getOriginUrl() {
        return originUrl;
    }
}
