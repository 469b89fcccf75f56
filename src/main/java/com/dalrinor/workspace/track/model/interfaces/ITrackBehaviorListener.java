/*
 * Callback for delivering synced behavior track data; the constant holds the callback method's
 * name as a string.
 */
package com.dalrinor.workspace.track.model.interfaces;

import com.dalrinor.workspace.track.model.http.response.TrackBehaviorModel;

/**
 * 行为轨迹点监听器
 */
public interface ITrackBehaviorListener {

    String SYNC_BEHAVIOR_TARCK_DATA = "syncBehaviorTrackData";

    void syncBehaviorTrackData(TrackBehaviorModel trackBehaviorModel);
}
