/*
 * Serializable response carrying an integer version and a list of long permission values.
 */
package com.dalrinor.permission.data.model.response;

import java.io.Serializable;
import java.util.List;

public class PermissionResponse implements Serializable {
    public Integer version;

    public List<Long> permissions;
}
