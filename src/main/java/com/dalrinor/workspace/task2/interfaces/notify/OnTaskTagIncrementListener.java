/*
 * Callback for task tag updates; the constant matches the method's name.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

/**
 * 任务标签增量更新监听
 */

public interface OnTaskTagIncrementListener {
    String OnTaskTagIncrement = "onTaskTagIncrement";

    void onTaskTagIncrement();
}
