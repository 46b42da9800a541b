// Stand-in for the host report server's API: base of the report page actors.
package com.fr.stable;

import com.fr.report.stable.fun.Actor;

public abstract class PageActor implements Actor {
}
