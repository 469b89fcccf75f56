/*
 * Holds one label and its display value, both as strings.
 */
package com.dalrinor.oa.track.model.http.response;

public class TrackKeyValueModel {
    public String key;
    public String value;
}
