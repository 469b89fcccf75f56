/*
 * Single-method callback whose constant string spells out its method name.
 */
package com.dalrinor.workspace.task2.impl;

public interface OnTaskTagIncrementListener {
    String OnTaskTagIncrement = "onTaskTagIncrement";

    void onTaskTagIncrement();
}
