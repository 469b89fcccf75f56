/*
 * Receives a new pending report badge count; the constant holds the event name.
 */
package com.dalrinor.workspace.report.impl;

public interface OnPenddingReportBadgeChangeListener {
    String onPenddingReportBadgeChange = "onPenddingReportBadgeChange";
    void onPenddingReportBadgeChange(Integer count);
}
