/*
 * Callback for delivering synced track catalog data; the constant holds the callback method's name
 * as a string.
 */
package com.dalrinor.workspace.track.model.interfaces;

import com.dalrinor.workspace.track.model.http.response.TrackCatalogModel;

/**
 * 目录监听器
 */
public interface ITrackCatalogListener {

    String SYNC_TRACK_CATALOG_DATA = "syncTrackCatalogData";

    void syncTrackCatalogData(TrackCatalogModel trackCatalogModel);
}
