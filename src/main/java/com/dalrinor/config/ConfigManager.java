/*
 * Static entry point returning the shared ConfigDataManager singleton instance.
 */
package com.dalrinor.config;

import com.dalrinor.config.model.ConfigDataManager;

public class ConfigManager {

    public static ConfigDataManager getConfigDataManager() {
        return ConfigDataManager.getInstance();
    }

}
