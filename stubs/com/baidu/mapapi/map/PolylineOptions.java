// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;
    private int width = 5;
    private Bundle extraInfo;
    private int zIndex;
    private boolean dottedLine;

    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions dottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }

    @Override
    Overlay create() {
        Polyline p = new Polyline();
        p.points = points;
        p.color = color;
        p.width = width;
        p.extraInfo = extraInfo;
        p.zIndex = zIndex;
        p.dottedLine = dottedLine;
        return p;
    }
}
