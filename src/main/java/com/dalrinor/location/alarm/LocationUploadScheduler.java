/*
 * Lazily created singleton that forwards start and stop to TrackUploadScheduler, passing delay
 * through unchanged; start does nothing for a null context, which it does not otherwise use.
 */
package com.dalrinor.location.alarm;

import android.content.Context;

import com.dalrinor.track.upload.TrackUploadScheduler;

public class LocationUploadScheduler {
    private static LocationUploadScheduler instance;

    private LocationUploadScheduler() {
    }

    public static LocationUploadScheduler getInstance() {
        if (instance == null) {
            synchronized (LocationUploadScheduler.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new LocationUploadScheduler();
                }
            }
        }
        return instance;
    }

    public void stop() {
        TrackUploadScheduler.getInstance().stopScheduling();
    }

    public void start(Context context, long delay) {
        if (context == null) return;
        TrackUploadScheduler.getInstance().startScheduling(delay);
    }
}
