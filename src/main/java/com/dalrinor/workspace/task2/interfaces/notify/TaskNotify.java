/*
 * Groups the listener contracts for task and project changes, each with a string constant matching
 * its method name, and the Type enum that says which kind of change happened.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

public interface TaskNotify {


    interface TaskChangeListener {

        String sTaskDataDidChange = "onTaskDataDidChange";

        /**
         * 任务数据变更
         */
        void onTaskDataDidChange(Type type, Long dbTask);
    }

    interface ProjectChangeListener {
        String PROJECT_CHANGE = "projectChange";
        void projectChange(Type type, Long id);
    }

    enum Type {
        ADD,
        EDIT,
        DELETE,
        QUIT
    }
}
