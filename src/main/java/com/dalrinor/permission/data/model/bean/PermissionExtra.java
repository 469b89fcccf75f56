/*
 * Classifies an optional tab value: the three checks are true for 1, 2 and 3 respectively, and all
 * are false for null.
 */
package com.dalrinor.permission.data.model.bean;

public class PermissionExtra {
    private Integer tab;

    public boolean isUserConfig() {
        return (tab != null && tab.equals(1));
    }

    public boolean isOperationPermission() {
        return (tab != null && tab.equals(2));
    }

    public boolean isDataPermission() {
        return (tab != null && tab.equals(3));
    }
}
