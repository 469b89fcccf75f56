/*
 * Process-wide singleton holding the TrackDataManager it obtained at construction. clearInstance
 * drops this instance and calls TrackDataManager.clearInstance, so the next getInstance builds a
 * new manager.
 */
package com.dalrinor.workspace.track;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.workspace.track.model.TrackDataManager;

public class TrackManager  extends BaseManager {

    private static volatile TrackManager instance;

    private TrackDataManager trackDataManager;

    private TrackManager(){
        trackDataManager = TrackDataManager.getInstance();
    }

    public static void clearInstance(){
        if(instance!=null){
            instance=null;
            TrackDataManager.clearInstance();
        }
    }

    public static TrackManager getInstance(){
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the locked recheck keeps two threads from each creating one.
        if(instance==null){
            synchronized (TrackManager.class){
                if(instance==null){
                  instance=new TrackManager();
                }
            }
        }
        return instance;

    }

    public TrackDataManager getTrackDataManager(){
        return this.trackDataManager;
    }
}
