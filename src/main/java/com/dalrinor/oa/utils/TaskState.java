/*
 * Task status labels whose toString returns the bracketed display text.
 */
package com.dalrinor.oa.utils;

public enum TaskState {
    DELAY("[已延迟]"),
    FINISH("[已完成]");

    private final String vaule;

    private TaskState(String _vaule) {
        vaule = _vaule;
    }

    /**
     * 0 gives DELAY and 1 gives FINISH. Any other index falls back to DELAY.
     */
    public static TaskState vaulesOf(int index) {
        return index >= 0 && index < TaskState.values().length ? TaskState.values()[index] : TaskState.DELAY;
    }

    public String toString() {
        return vaule;
    }
}
