/*
 * Lazily created singleton that exposes the TaskDataManager instance as a public field.
 * clearInstance drops both singletons, so the next getInstance builds a new pair.
 */
package com.dalrinor.oa.task;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.task.model.TaskDataManager;

public class TaskManager extends BaseManager {

    private static TaskManager _instance;
    public TaskDataManager dataManager;

    public static TaskManager getInstance() {
        if (_instance == null) {
            synchronized (TaskManager.class) {
                _instance = new TaskManager();
            }
        }
        return _instance;
    }

    public static void clearInstance() {
        _instance = null;
        TaskDataManager.clearInstance();
    }

    public TaskManager() {
        // The data manager is fetched once, when the object is built.
        dataManager = TaskDataManager.getInstance();
    }
}
