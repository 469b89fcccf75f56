/*
 * Holds latitude and longitude as strings, plus an address.
 */
package com.dalrinor.oa.track.model.http.response;

import java.io.Serializable;

public class TrackLocationModel implements Serializable {
    public String lat;
    public String lon;
    public String address;
}
