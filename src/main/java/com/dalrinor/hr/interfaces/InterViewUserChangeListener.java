/*
 * Callback for interview user changes; constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface InterViewUserChangeListener {

        String ON_INTERVIEW_USER_CHANGE_LISTENER = "onInterViewUserChangeListener";

        void onInterViewUserChangeListener();
}
