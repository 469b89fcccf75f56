/*
 * Lazily created, process-wide holder for UserConfigDataManager. getInstance uses double-checked
 * locking on a volatile field, the private constructor binds the data manager's singleton, and
 * requestUserConfig delegates to its HTTP fetch. clearInstance also clears the data manager's
 * instance, so the next getInstance builds a new holder that fetches
 * UserConfigDataManager.getInstance() again.
 */
package com.dalrinor.userconfig;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.general.model.UserConfigDataManager;

public class UserConfigHolder extends BaseManager {

    private static volatile UserConfigHolder instance = null;

    /**
     * Fetched once in init(); a holder obtained before clearInstance keeps the manager it
     * captured.
     */
    private UserConfigDataManager userConfigDataManager;

    private UserConfigHolder() {
        init();
    }

    public static void clearInstance(){
        if (instance!=null){
            UserConfigDataManager.clearInstance();
            instance=null;
        }
    }

    public static UserConfigHolder getInstance() {
        if (instance == null) {
            synchronized (UserConfigHolder.class) {
                if (instance == null) {
                    instance = new UserConfigHolder();

                }
            }
        }
        return instance;
    }

    public UserConfigDataManager getUserConfigDataManager() {
        return userConfigDataManager;
    }

    private void init() {
        userConfigDataManager = UserConfigDataManager.getInstance();
    }

    /**
     * 获取用户配置
     */
    public void requestUserConfig() {
        userConfigDataManager.getUserConfigFromHttp();
    }

}
