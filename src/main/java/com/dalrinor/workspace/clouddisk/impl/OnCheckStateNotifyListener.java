/*
 * Callback for changes in which list items are checked.
 */
package com.dalrinor.workspace.clouddisk.impl;

/**
 * 文件列表选择后的改变监听
 *
 */
public interface OnCheckStateNotifyListener {
    /**
     * The constant's value equals the callback method's name.
     */
    String OnCheckStateNotify = "onCheckStateNotify";

    void onCheckStateNotify();
}
