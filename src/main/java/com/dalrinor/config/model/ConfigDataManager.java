/*
 * Lazily created process-wide singleton: getInstance creates it under the class lock on the first
 * call and returns that same object afterwards.
 */
package com.dalrinor.config.model;

public class ConfigDataManager {

    private static ConfigDataManager configDataManager;

    public static ConfigDataManager getInstance() {
        synchronized (ConfigDataManager.class) {
            if (configDataManager == null) {
                configDataManager = new ConfigDataManager();
            }
        }
        return configDataManager;
    }


}
