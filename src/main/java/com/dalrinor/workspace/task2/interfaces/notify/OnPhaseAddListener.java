/*
 * Callback for phase addition; the constant matches the method's name.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

/**
 * 阶段新增监听
 */

public interface OnPhaseAddListener {
    String OnPhaseAdd = "onPhaseAdd";

    void onPhaseAdd();
}
