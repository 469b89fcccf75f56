/*
 * Callback for new task log entries; the constant matches the method's name.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

/**
 * 任务日志增量更新监听
 */

public interface OnTaskLogIncrementListener {
    String OnTaskLogIncrement = "onTaskLogIncrement";

    void onTaskLogIncrement();
}
