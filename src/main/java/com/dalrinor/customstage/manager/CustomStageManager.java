/*
 * Singleton entry point for the custom stage that hands out the badge and menu managers.
 * clearInstance resets StageCache and clears the icon, menu, menu navigation and badge singletons
 * along with its own, so the next getInstance calls build fresh objects.
 */
package com.dalrinor.customstage.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.im.topic.TopicManager;
import com.dalrinor.navigation.StageCache;

/**
 * 定制栏目管理
 */
public class CustomStageManager extends BaseManager {

    private static CustomStageManager instance;

    private CustomStageManager() {
        super();
    }

    public static void clearInstance() {
        StageCache.reset();
        IconManager.clearInstance();
        MenuManager.clearInstance();
        MenuNavigationManager.clearInstance();
        BadgeManager.clearInstance();
        instance = null;
    }

    public static CustomStageManager getInstance() {
        if (instance == null) {
            synchronized (TopicManager.class) {
                if (instance == null) {
                    instance = new CustomStageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the current BadgeManager singleton on every call rather than a stored reference, so
     * after clearInstance callers get the new instance.
     */
    public BadgeManager getBadgeManager() {
        return BadgeManager.getInstance();
    }

    public MenuManager getSecondaryManager() {
        return MenuManager.getInstance();
    }

}
