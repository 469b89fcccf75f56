/*
 * One track location point, with its address, latitude and longitude kept as strings.
 */
package com.dalrinor.workspace.track.model.http.response;

import java.io.Serializable;

/**
 * 轨迹位置点数据项model
 */
public class TrackLocationModel implements Serializable {
    public String address;
    public String lat;
    public String lon;
}
