// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) { mapStatus = status; return this; }
    public BaiduMapOptions compassEnabled(boolean enabled) { return this; }
    public BaiduMapOptions zoomControlsEnabled(boolean enabled) { return this; }
    public BaiduMapOptions scaleControlEnabled(boolean enabled) { return this; }
    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) { return this; }
    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) { return this; }
}
