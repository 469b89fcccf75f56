/*
 * Callback for new task comments; the constant matches the method's name.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

/**
 * 任务评论增量更新监听
 */

public interface OnTaskCommentIncrementListener {
    String OnTaskCommentIncrement = "onTaskCommentIncrement";

    void onTaskCommentIncrement();
}
