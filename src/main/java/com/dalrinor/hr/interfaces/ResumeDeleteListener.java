/*
 * Callback for resume deletion; the constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface ResumeDeleteListener {
    String ON_RESUME_DELETE = "onResumeDelete";

    void onResumeDelete();
}
