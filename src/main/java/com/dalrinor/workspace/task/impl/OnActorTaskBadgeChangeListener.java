/*
 * Callback receiving an Integer count, with a string constant equal to its method's name.
 */
package com.dalrinor.workspace.task.impl;

public interface OnActorTaskBadgeChangeListener {

    public static final String onActorBadgeChange = "onActorTaskBadgeChange";

    public void onActorTaskBadgeChange(Integer count);
}
