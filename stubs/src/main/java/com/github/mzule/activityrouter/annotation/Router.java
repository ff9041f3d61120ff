// Stand-in for ActivityRouter (com.github.mzule.activityrouter, not served by any registry): the
// route annotation. Kept at run time, where Routers reads it; no annotation processor is needed.
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The URL hosts that open the annotated activity, e.g. "main" for scheme://main?key=value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();
}
