/*
 * Looks up a module's display name from its numeric code through SecretaryModuleEnum.getName.
 */
package com.dalrinor.secretary.model;

import com.dalrinor.secretary.bean.SecretaryModuleEnum;

public class SecretaryUtils {
    public static String getModuleName(int notifyType, int module){
        String moduleName= SecretaryModuleEnum.getName(module);
        return moduleName;
    }
}
