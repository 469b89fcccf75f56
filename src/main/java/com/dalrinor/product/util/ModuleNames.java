/*
 * Reads the sale CRM module name from the current user's module host.
 */
package com.dalrinor.product.util;

import com.dalrinor.user.UserManager;

public class ModuleNames {

    public static String getSalecrmName(){
        return UserManager.getInstance().getModuleHost().getSalecrm();
    }

}
