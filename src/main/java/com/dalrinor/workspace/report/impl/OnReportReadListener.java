/*
 * Called when a report is read; the constant holds the event name.
 */
package com.dalrinor.workspace.report.impl;

public interface OnReportReadListener {
    String onReportRead = "onReportRead";
    void onReportRead();
}
