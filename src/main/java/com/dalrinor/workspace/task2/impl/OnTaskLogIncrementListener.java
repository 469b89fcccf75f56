/*
 * Single-method callback whose string constant matches its method name exactly.
 */
package com.dalrinor.workspace.task2.impl;

public interface OnTaskLogIncrementListener {
    String OnTaskLogIncrement = "onTaskLogIncrement";

    void onTaskLogIncrement();
}
