/*
 * Lazily creates one process-wide manager that registers itself with the WebDataManager singleton
 * and exposes that data manager.
 */
package com.dalrinor.webbridge;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.webviewplugin.model.WebDataManager;

/**
 * js方法桥接管理器
 */
public class WebPluginManager extends BaseManager {

    private static volatile WebPluginManager instance;
    private WebDataManager dataManager;

    private WebPluginManager() {
        dataManager = WebDataManager.getInstance();
        dataManager.register(this);
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static WebPluginManager getInstance() {
        if (null == instance) {
            synchronized (WebPluginManager.class) {
                if (null == instance) {
                    instance = new WebPluginManager();
                }
            }
        }
        return instance;
    }

    public WebDataManager getDataManager() {
        return dataManager;
    }
}
