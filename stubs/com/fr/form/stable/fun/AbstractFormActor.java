// Stand-in for the host report server's API: the extension point that renders a form for one op (panel type).
package com.fr.form.stable.fun;

import com.fr.stable.fun.Provider;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class AbstractFormActor implements Provider {

    public abstract String panelType();

    public abstract void dealWithFormData(HttpServletRequest req, HttpServletResponse res, String sessionID) throws Exception;
}
