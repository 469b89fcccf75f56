/*
 * Returns the collect service host from the module host settings that UserManager holds.
 */
package com.dalrinor.collect.prefs;

import com.dalrinor.user.UserManager;

public class CollectHostProvider {
    public static String getCollectHost() {
        return UserManager.getInstance().getModuleHost().getCollect();
    }
}
