/*
 * Callback for data changes, given an Integer status.
 */
package com.dalrinor.workspace.clouddisk.impl;

public interface OnDataChangeListener {
    /**
     * The constant's value equals the callback method's name.
     */
    String OnDataChange = "onDataChange";

    void onDataChange(Integer status);
}
