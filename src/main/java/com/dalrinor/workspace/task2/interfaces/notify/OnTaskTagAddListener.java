/*
 * Callback for tag addition; the constant matches the method's name.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

/**
 * 标签新增监听
 */

public interface OnTaskTagAddListener {
    String OnTaskTagAdd = "onTaskTagAdd";

    void onTaskTagAdd();
}
