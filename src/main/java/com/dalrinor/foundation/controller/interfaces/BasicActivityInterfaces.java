/*
 * Callback reporting, with a success flag, that an activity has finished.
 */
package com.dalrinor.foundation.controller.interfaces;

public interface BasicActivityInterfaces {
    public interface ActivityDidFinish {
        public void onActivityDidFinish(boolean success);
    }
}
