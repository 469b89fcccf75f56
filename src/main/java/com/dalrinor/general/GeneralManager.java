package com.dalrinor.general;

import com.dalrinor.general.model.UserConfigDataManager;

/** Entry to the user's general settings, kept per login session. */
public class GeneralManager {

    private static volatile GeneralManager instance;
    private final UserConfigDataManager userConfigDataManager;

    private GeneralManager() {
        userConfigDataManager = UserConfigDataManager.getInstance();
    }

    public static GeneralManager getInstance() {
        if (instance == null) {
            synchronized (GeneralManager.class) {
                if (instance == null) {
                    instance = new GeneralManager();
                }
            }
        }
        return instance;
    }

    /** Drops the session's settings, cached ones included. */
    public static void clearInstance() {
        if (instance != null) {
            UserConfigDataManager.clearInstance();
            instance = null;
        }
    }

    public UserConfigDataManager getUserConfigDataManager() {
        return userConfigDataManager;
    }

    /** Fetches the user's settings from the server into the cache. */
    public void syncUserConfig() {
        userConfigDataManager.getUserConfigFromHttp();
    }
}
