/*
 * Callback for resume data changes; constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface ResumeDataChangeListener {
    String ON_RESUME_CHANGE = "onResumeChange";

    void onResumeChange();

}
