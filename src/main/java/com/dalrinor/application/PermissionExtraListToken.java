/*
 * Gson TypeToken subclass that keeps the generic type List<PermissionExtra> at runtime for JSON
 * deserialization.
 */
package com.dalrinor.application;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.permission.data.model.bean.PermissionExtra;

import java.util.List;

class PermissionExtraListToken extends TypeToken<List<PermissionExtra>> {

    final AppSessionManager app;

    PermissionExtraListToken(AppSessionManager app) {
        this.app = app;
    }
}
