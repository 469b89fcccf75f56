/*
 * Returns the salecrm host from the logged-in user's module hosts.
 */
package com.dalrinor.phone.prefs;

import com.dalrinor.user.UserManager;

public class SaleCrmUrls {
    public static String getSalecrmUrl() {
        return UserManager.getInstance().getModuleHost().getSalecrm();
    }
}
