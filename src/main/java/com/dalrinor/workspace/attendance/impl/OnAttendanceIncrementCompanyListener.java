/*
 * No-argument callback, plus a constant holding the callback's method name.
 */
package com.dalrinor.workspace.attendance.impl;

public interface OnAttendanceIncrementCompanyListener {
    String OnAttendanceIncrementCompany="onAttendanceIncrementCompany";
    void onAttendanceIncrementCompany();
}
