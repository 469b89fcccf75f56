/*
 * Customer list with a Baidu map behind a content panel that slides up to hide the map or down to
 * show it. showType records which way the next slide goes, and the animation callbacks flip it and
 * resize the panel. The first window focus measures the heights and collapses the map with no
 * animation. bindContentView sets up the map and GPS, and onDestroy tears both down.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import app.log.AppUtils2;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.R;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.crm2.sale.utils.AnimationUtils;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.utils.GpsUtils;
import com.dalrinor.workspace.track.BaiduOverlayManager;
import com.dalrinor.workspace.track.BaseOverlayManager;

import java.util.List;

public abstract class CRMCustomerBaseToggleActivity extends CRMCustomerBaseActivity implements AnimationUtils.DalrinorAnimationListenerAdapter {

    MapView mapBaidu;

    ImageView iv_crm_location;

    LinearLayout ll_map_view;

    protected BaiduMap baiduMap;

    private GpsUtils gpsUtils;

    boolean locationEnabled = true;

    /**
     * Only MAP and PHONE are assigned in this class: MAP means the map is showing and the next
     * toggle hides it.
     */
    public enum ShowType {PHONE, CHOOSE, MAP}

    ;

    protected ShowType showType = ShowType.MAP;

    protected int collapsedMapHeight = 0;

    protected int fullHeight = 0;

    protected int mapViewHeight = 0;

    /**
     * Stays true until the first focused window has been measured, so the measuring runs once.
     */
    protected boolean pendingInit = true;

    /**
     * Slides the panel with animation, then asks for location permission; the permission result
     * goes to CRMPermissionResultListener.
     */
    public void onTranslationBaiduMapClick() {
        animateToggle(true);

        checkHasSelfPermissions(new CRMPermissionResultListener(this), PermissionEnum.LOCATION.permission());
    }


    private void animateToggle(boolean animate) {
        // A panel at rest means the map is showing, so the state is forced to MAP whatever
        // showType held.
        if (contentPanel.getTranslationY() == 0) {
            showType = ShowType.MAP;
        }

        // For MAP the panel moves up by the map height less 5dp. Example: a 900px map at density 3
        // gives -900 + 15 = -885. For PHONE it returns to 0.
        int height = showType == ShowType.MAP ? -mapBaidu.getHeight() + AppUtils2.DimensionUtils.dipToPx(context, 5) : 0;

        float[] value = new float[]{contentPanel.getTranslationY(), height};
        // The animation runs from the current translation to the target, over 300 ms or instantly;
        // this activity receives its start and end callbacks.
        AnimationUtils.translateYWithListener(contentPanel, animate ? 300 : 0, value, this);
    }

    protected void initPullLayout() {
    }

    ;

    protected void onMapHiding() {
    }


    @Override
    protected void onFooterAttached(View view) {
        super.onFooterAttached(view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus can change many times, but only the first focus after layout gives real sizes, so
        // the flag stops repeat runs.
        if (hasFocus && pendingInit) {
            int[] location = new int[2];
            mapBaidu.getLocationInWindow(location);

            // The space from the map's top to the screen bottom, e.g. 1920 - 420 = 1500px.
            collapsedMapHeight = ScreenUtils.getScreenHeight(context) - location[1];
            fullHeight = listView.getHeight();
            pendingInit = false;

            // Translation is still 0 here, so this instantly hides the map, and onAnimationEnd
            // sets showType to PHONE.
            animateToggle(false);

            ll_map_view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 底部菜单布局
     *
     * @return the res layout id
     */
    @Override
    protected int getFooterLayoutRes() {
        return 0;
    }

    /**
     * 头部菜单布局
     *
     * @return the res layout id
     */
    @Override
    protected int getHeaderLayoutRes() {
        return R.layout.view_crm_map_head;
    }

    /**
     * 条件搜索布局
     *
     * @return the res layout id
     */
    @Override
    protected int getConditionLayoutRes() {
        return R.layout.view_crm2_tab_location;
    }

    @Override
    public void bindContentView() {
        //初始化地图
        baiduMap = mapBaidu.getMap();
        // The location layer uses NORMAL mode with direction shown and no custom marker.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        // Location updates go to BaiduLocationListener, which holds this activity.
        gpsUtils = new GpsUtils(this, false);
        gpsUtils.setOnReceiveGpsDataListener(new BaiduLocationListener(this));
    }

    @Override
    public void bindListAdapters() {

    }

    @Override
    public void onAnimationStart() {
        if (showType == ShowType.MAP) {
            // Before the panel slides over the map, it is sized to collapsedMapHeight so it fills
            // the space from the map's top down.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, collapsedMapHeight);
            contentPanel.setLayoutParams(params);
        }
        onMapHiding();
        // The map container is made visible in both directions so it shows while the panel moves.
        ll_map_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd() {
        // Flips the state. When the map comes back, the panel shrinks to the list height less the
        // map container, e.g. 1700 - 600 = 1100px.
        if (showType == ShowType.MAP) {
            showType = ShowType.PHONE;
        } else {
            showType = ShowType.MAP;
            mapViewHeight = ll_map_view.getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    fullHeight - mapViewHeight);
            contentPanel.setLayoutParams(params);
        }
        initPullLayout();
        boolean isShow = showType == ShowType.MAP;
        ll_map_view.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    //添加数据,同时显示出来
    public void addOverlays(List<OverlayOptions> overlayOptions) {
        // Overlays are shown at once; the track runnable runs 2000 ms later on the calling
        // thread's looper.
        BaseOverlayManager baiduOverlayManager = new BaiduOverlayManager(baiduMap, overlayOptions, null);
        baiduOverlayManager.show();

        Handler handler = new Handler();
        handler.postDelayed(new ToggleActivityTrackRunnable(this, baiduOverlayManager), 2000);
    }

    //移动到默认中心点
    public void moveToDefaultCenter() {
        // A fixed point at latitude 36, longitude 108 and zoom 4, applied by animation.
        LatLng ll = new LatLng(36.0, 108.0);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(4f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    //显示信息窗口
    public void showLocationInfo(LatLng latLng, String addr) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        View view = LayoutInflater.from(context).inflate(R.layout.view_track_location_info, null);

        TextView tv_track_name = (TextView) ButterKnife.findById(view, R.id.tv_track_name);
        TextView tv_track_time = (TextView) ButterKnife.findById(view, R.id.tv_track_time);
        TextView tv_track_address = (TextView) ButterKnife.findById(view, R.id.tv_track_address);
        TextView tv_track_category = (TextView) ButterKnife.findById(view, R.id.tv_track_category);

        tv_track_category.setText(addr);
        tv_track_name.setVisibility(View.GONE);
        tv_track_time.setVisibility(View.GONE);
        tv_track_address.setVisibility(View.GONE);

        // The window is anchored at latLng and moved -47px on the y axis.
        InfoWindow mInfoWindow = new InfoWindow(view, latLng, -47);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map and GPS fields are set in bindContentView, so this cleanup expects that it ran.
        // The MapView is destroyed last because baiduMap comes from it.
        gpsUtils.stop();
        baiduMap.setMyLocationEnabled(false);
        mapBaidu.onDestroy();
    }

}
