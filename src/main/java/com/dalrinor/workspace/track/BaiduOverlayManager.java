/*
 * Gives the base overlay manager a caller-owned list of Baidu map overlay options and turns marker
 * taps into track item callbacks. Markers built with createMarkerOptions carry a Bundle as extra
 * info. onMarkerClick reads a TrackOutItemModelModel back from that Bundle under the TRACK_TAG key
 * and hands it to the MarkerClickListener.
 */
package com.dalrinor.workspace.track;

import android.os.Bundle;
import android.support.annotation.DrawableRes;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.workspace.track.model.vo.TrackOutItemModelModel;

import java.util.List;

public class BaiduOverlayManager extends BaseOverlayManager {

    private MarkerClickListener clickListener;
    private List<OverlayOptions> overlayOptions;

    public BaiduOverlayManager(BaiduMap map, List<OverlayOptions> overlayOptions , MarkerClickListener clickListener) {
        super(map);
        this.overlayOptions = overlayOptions;
        this.clickListener = clickListener;
    }

    /**
     * Only swaps the list; nothing is redrawn until show() is called on the base class.
     */
    public void setOverlayOptions(List<OverlayOptions> overlayOptions) {
        this.overlayOptions = overlayOptions;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return overlayOptions;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With no listener the tap is still reported as handled, since every path here returns
        // true.
        if(clickListener == null){
            return true;
        }

        if(marker != null){
            Bundle bundle = marker.getExtraInfo();
            TrackOutItemModelModel trackOutItemModelModel = (TrackOutItemModelModel) bundle.getSerializable("TRACK_TAG");
            clickListener.onMarkerClick(trackOutItemModelModel);
        }
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }

    /**
     * The bundle should hold the TrackOutItemModelModel under TRACK_TAG, because that is the only
     * key onMarkerClick reads.
     */
    public static MarkerOptions createMarkerOptions(LatLng point, @DrawableRes int resourId, Bundle bundle) {

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resourId);
        return new MarkerOptions().position(point).extraInfo(bundle).icon(bitmapDescriptor);
    }

    public interface MarkerClickListener{

        void onMarkerClick(TrackOutItemModelModel trackItem);
    }
}
