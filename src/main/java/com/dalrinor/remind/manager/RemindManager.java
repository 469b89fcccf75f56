/*
 * Lazily created singleton that hands out the RemindDataManager singleton. Double-checked locking
 * on the volatile instance field means only one RemindManager is built across threads. The private
 * constructor therefore registers with the data manager only once.
 */
package com.dalrinor.remind.manager;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.remind.model.manager.RemindDataManager;

public class RemindManager extends BaseManager{

    private static volatile RemindManager instance;
    private RemindDataManager dataManager;

    private  RemindManager(){
        dataManager = RemindDataManager.getInstance();
        dataManager.register(RemindManager.this);
    }
    public static RemindManager getInstance(){
        if (instance == null) {
            synchronized (RemindManager.class) {
                if (instance == null) {
                    instance = new RemindManager();
                }
            }
        }
        return instance;
    }
    public RemindDataManager getDataManager(){
        return dataManager;
    }
}
