/*
 * Callback contract for receiving outwork-track data, with a constant that holds the callback
 * method's name as text.
 */
package com.dalrinor.oa.track.model.interfaces;

import com.dalrinor.oa.track.model.http.response.TrackOutworkModel;

public interface ITrackOutListener {

    public static final String SYNC_OUT_TARCK_DATA = "syncOutTrackData";

    public void syncOutTrackData(TrackOutworkModel data);

}
