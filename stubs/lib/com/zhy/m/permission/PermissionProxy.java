/*
 * Stands in for MPermissions' proxy interface (not served by any registry), implemented by the
 * pre-generated "$$PermissionProxy" classes.
 */
package com.zhy.m.permission;

public interface PermissionProxy<T> {
    void grant(T source, int requestCode);

    void denied(T source, int requestCode);

    void rationale(T source, int requestCode);

    boolean needShowRationale(int requestCode);
}
