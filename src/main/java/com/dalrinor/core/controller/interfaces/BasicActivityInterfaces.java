/*
 * Holds a callback interface that reports an activity's finish together with an edit-state flag.
 */
package com.dalrinor.core.controller.interfaces;

public interface BasicActivityInterfaces {

    public interface ActivityDidFinish {
        public void onActivityDidFinish(boolean mEditState);
    }
}
