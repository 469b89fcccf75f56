/*
 * Lazily created singleton that owns the track data manager. getInstance builds it once, under a
 * class lock with a second null check. clearInstance drops both this instance and the data manager
 * singleton, so the next getInstance call builds fresh ones.
 */
package com.dalrinor.oa.track;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.oa.track.model.TrackDataManager;

/**
 * Function: 足迹管理类
 */
public class TrackManager extends BaseManager {

    /**
     * volatile so that a thread reading it outside the synchronized block sees a fully constructed
     * instance.
     */
    private static volatile TrackManager trackManager;

    private TrackDataManager trackDataManager;

    private TrackManager() {
        // The data manager is captured once, at construction time, and kept for the life of this
        // instance.
        trackDataManager = TrackDataManager.getInstance();
    }

    public static TrackManager getInstance() {
        if (trackManager == null) {
            synchronized (TrackManager.class) {
                if (trackManager == null) {
                    trackManager = new TrackManager();
                }
            }
        }
        return trackManager;
    }
    public static void clearInstance() {
        if (trackManager != null) {
            trackManager = null;

            TrackDataManager.clearInstance();
        }
    }
    public TrackDataManager getTrackDataManager() {
        return trackDataManager;
    }
}
