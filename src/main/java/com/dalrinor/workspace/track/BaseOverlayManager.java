/*
 * Draws a set of Baidu map overlays and keeps handles to them so they can be removed or framed
 * later. Subclasses supply the options through getOverlayOptions(). show() first clears whatever
 * the previous call drew, then copies those options into a private list. It adds each option to
 * the map and stores the returned Overlay in the same order. Every public operation does nothing
 * when the map is null.
 */
package com.dalrinor.workspace.track;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOverlayManager implements BaiduMap.OnMarkerClickListener , BaiduMap.OnPolylineClickListener {

    BaiduMap map = null;
    /**
     * 需要覆盖物
     */
    private List<OverlayOptions> overlayOptions = null;
    /**
     * 绘制到百度地图后产生的覆盖物
     */
    List<Overlay> overlays = null;

    public BaseOverlayManager(BaiduMap map) {
        this.map = map;
        if(overlayOptions == null){
            overlayOptions = new ArrayList<>();
        }
        if(overlays == null){
            overlays = new ArrayList<>();
        }
    }

    /**
     * 呈现所有覆盖物
     */
    public final void show(){
        if(map == null){
            return;
        }
        // Clearing first removes the overlays of any earlier show(), so repeated calls do not
        // stack duplicates on the map.
        clear();
        if(getOverlayOptions() != null){
            // The subclass list is copied, so clear() empties only this private copy and leaves
            // the subclass's list intact.
            overlayOptions.addAll(getOverlayOptions());
        }
        for (OverlayOptions op : overlayOptions) {
            Overlay overlay = map.addOverlay(op);
            overlays.add(overlay);
        }
    }

    /**
     * 清除所有覆盖物
     */
    public final void clear(){
        if(map == null){
            return;
        }
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlayOptions.clear();
        overlays.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToFit(){
        if(map == null){
            return;
        }
        if(overlays.size() > 0){

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : overlays) {
                // 只按marker 缩放
                if(overlay instanceof Marker){
                    // Each marker position widens the bounds. For example, markers at two opposite
                    // corners give a box spanning both, which newLatLngBounds then fits into the
                    // view.
                    builder.include(((Marker) overlay).getPosition());
                }
            }

            LatLngBounds bounds = builder.build();
            MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);

            map.setMapStatus(msUpdate);
        }
    }

    /**
     * The overlays drawn by the last show(), in the order of their options; empty after clear().
     */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    /**
     * 设置覆盖物数据
     */
    public abstract List<OverlayOptions> getOverlayOptions();
}
