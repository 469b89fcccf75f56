/*
 * No-argument callback plus a string constant equal to the method's own name.
 */
package com.dalrinor.workspace.task.impl;

public interface OnActorTaskReadListener {
    public static final String onActorTaskReadListener = "onActorTaskReadListener";

    public void onActorTaskReadListener();
}
