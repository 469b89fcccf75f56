/*
 * Returns the name of a module code through SecretaryModuleEnum; notifyType is not used.
 */
package com.dalrinor.im2.secretary.model;

import com.dalrinor.im2.secretary.bean.SecretaryModuleEnum;

public class SecretaryUtils {
    public static String getModuleName(int notifyType, int module) {
        return SecretaryModuleEnum.getName(module);
    }
}
