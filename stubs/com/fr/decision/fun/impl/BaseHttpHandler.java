// Stand-in for the host report server's API: base of a plug-in's HTTP handlers.
package com.fr.decision.fun.impl;

import com.fr.decision.fun.HttpHandler;

public abstract class BaseHttpHandler implements HttpHandler {
}
