/*
 * Callback for transfer data changes, given whether it finished.
 */
package com.dalrinor.workspace.clouddisk.impl;

public interface OnTransportDataChangeListener {
    /**
     * The constant's value equals the callback method's name.
     */
    String OnTransportDataChange = "onTransportDataChange";

    void onTransportDataChange(Boolean isFinish);
}
