/*
 * Single-method callback whose string constant equals the method's name.
 */
package com.dalrinor.workspace.task2.impl;

public interface OnTaskCommentIncrementListener {
    String OnTaskCommentIncrement = "onTaskCommentIncrement";

    void onTaskCommentIncrement();
}
