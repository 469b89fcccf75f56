/*
 * Called when a report increment completes; the constant holds the event name.
 */
package com.dalrinor.workspace.report.impl;

public interface OnReportIncrementCompleteListener {
    String onReportIncrementComplete = "onReportIncrementComplete";
    void onReportIncrementComplete();
}
