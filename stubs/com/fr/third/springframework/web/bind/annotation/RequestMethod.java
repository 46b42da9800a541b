// Stand-in for the host report server's API: the HTTP methods a handler answers.
package com.fr.third.springframework.web.bind.annotation;

public enum RequestMethod {
    /**
     * Spring's RequestMethod also has HEAD, PATCH, DELETE, OPTIONS and TRACE; this stub has only
     * these three.
     */
    GET, POST, PUT
}
