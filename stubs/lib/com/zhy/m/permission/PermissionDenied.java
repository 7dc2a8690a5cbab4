/*
 * Stands in for MPermissions' @PermissionDenied (not served by any registry); a marker only, the call goes through the
 * pre-generated "$$PermissionProxy".
 */
package com.zhy.m.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
    int value();
}
