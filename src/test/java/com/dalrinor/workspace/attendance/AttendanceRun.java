package com.dalrinor.workspace.attendance;

import android.os.Looper;

import java.time.Duration;

import org.robolectric.Shadows;

/** The attendance side of the tests. */
final class AttendanceRun {

    private AttendanceRun() {
    }

    /**
     * Runs the main looper for about the given time, its clock going on with it (the screens post
     * their loads with delays), while the app's network threads answer.
     */
    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
