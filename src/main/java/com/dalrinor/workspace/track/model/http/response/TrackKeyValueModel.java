package com.dalrinor.workspace.track.model.http.response;

/**
 * 轨迹projects、概况等 key value entity
 */
public class TrackKeyValueModel {
    /**
     * Joined as "key value" in getCatalogDesc; neither field is checked for null there.
     */
    public String key;
    public String value;
}
