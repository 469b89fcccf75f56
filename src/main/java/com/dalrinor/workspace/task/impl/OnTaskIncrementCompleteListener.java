/*
 * No-argument completion callback whose constant holds the method name, starting lowercase.
 */
package com.dalrinor.workspace.task.impl;

public interface OnTaskIncrementCompleteListener {

    public static final String OnTaskIncrementCompleteListener = "onTaskIncrementComplete";
    public void onTaskIncrementComplete();
}
