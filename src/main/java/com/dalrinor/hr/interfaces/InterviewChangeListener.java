/*
 * Callback for interview changes; the constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface InterviewChangeListener {
    String ON_INTERVIEW_CHANGE = "onInterviewChange";

    void onInterviewChange();
}
