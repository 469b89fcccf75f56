/*
 * Callback for interview time changes; constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface InterViewTimeChangeListener {

        String ON_INTERVIEW_TIME_CHANGE_LISTENER = "onInterViewTimeChangeListener";

        void onInterViewTimeChangeListener();
}
