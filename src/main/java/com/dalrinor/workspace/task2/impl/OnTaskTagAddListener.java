/*
 * Single-method callback; the constant holds the method name as a string.
 */
package com.dalrinor.workspace.task2.impl;

public interface OnTaskTagAddListener {
    String OnTaskTagAdd = "onTaskTagAdd";

    void onTaskTagAdd();
}
