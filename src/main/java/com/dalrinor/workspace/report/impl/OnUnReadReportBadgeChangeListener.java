/*
 * Receives a new unread report badge count; the constant holds the event name.
 */
package com.dalrinor.workspace.report.impl;

public interface OnUnReadReportBadgeChangeListener {
    String onUnReadReportBadgeChange = "onUnReadReportBadgeChange";
    void onUnReadReportBadgeChange(Integer count);
}
