/*
 * Callback for delivering a synced single out-track result; the constant holds the method's name
 * as a string.
 */
package com.dalrinor.workspace.track.model.interfaces;

import com.dalrinor.workspace.track.model.http.response.SingleTrackOutModel;

/**
 * 轨迹点监听器
 */
public interface ITrackOutListener {

    String SYNC_OUT_TARCK_DATA = "syncOutTrackData";

    void syncOutTrackData(SingleTrackOutModel singleTrackOutModel);
}
