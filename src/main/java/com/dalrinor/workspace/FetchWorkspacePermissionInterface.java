/*
 * Declares fetchWorkspacePermission, along with a constant holding that method's name as a string.
 */
package com.dalrinor.workspace;

public interface FetchWorkspacePermissionInterface {
    String FETCHWORKSPACEPERMISSION = "fetchWorkspacePermission";

    void fetchWorkspacePermission();
}
