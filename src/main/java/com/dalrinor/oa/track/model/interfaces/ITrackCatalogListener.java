/*
 * Callback contract for receiving track catalog data, with a constant that holds the callback
 * method's name as text.
 */
package com.dalrinor.oa.track.model.interfaces;

import com.dalrinor.oa.track.model.http.response.TrackCatalogModel;

public interface ITrackCatalogListener {

    public static final String SYNC_TRACK_CATALOG_DATA = "syncTrackCatalogData";

    public void syncTrackCatalogData(TrackCatalogModel data);
}
