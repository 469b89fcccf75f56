/*
 * Callback contract for receiving behavior-track data, with a constant that holds the callback
 * method's name as text.
 */
package com.dalrinor.oa.track.model.interfaces;

import com.dalrinor.oa.track.model.http.response.TrackBehaviorModel;

public interface ITrackBehaviorListener {

    public static final String SYNC_BEHAVIOR_TARCK_DATA = "syncBehaviorTrackData";

    public void syncBehaviorTrackData(TrackBehaviorModel data);

}
