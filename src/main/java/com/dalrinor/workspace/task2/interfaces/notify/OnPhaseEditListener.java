/*
 * Callback for phase editing; the constant matches the method's name.
 */
package com.dalrinor.workspace.task2.interfaces.notify;

/**
 * 阶段编辑监听
 */

public interface OnPhaseEditListener {
    String OnPhaseEdit = "onPhaseEdit";

    void onPhaseEdit();
}
