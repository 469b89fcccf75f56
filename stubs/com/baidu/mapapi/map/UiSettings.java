// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

public final class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) { }
    public void setRotateGesturesEnabled(boolean enabled) { }
    public void setZoomGesturesEnabled(boolean enabled) { }
    public void setScrollGesturesEnabled(boolean enabled) { }
    public void setCompassEnabled(boolean enabled) { }
    public void setAllGesturesEnabled(boolean enabled) { }
}
