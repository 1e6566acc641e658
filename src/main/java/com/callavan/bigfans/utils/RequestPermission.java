/*
 * Lists the permissions an activity class needs. Runtime retention lets PermissionManager read it
 * through getAnnotation.
 */
package com.callavan.bigfans.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestPermission {
    String[] value();
}
