/*
 * Shows one user's out-of-office track for a date. It requests the track details, fills a slide-up
 * list and draws one marker per location plus a connecting polyline on a Baidu map, while a
 * location client keeps the device position on the map. Markers and list items are linked through
 * the detail object stored in each marker's extra bundle. Marker clicks read that detail back, and
 * getMarkerViewByClickAddress maps a detail to its marker so showMarkerView can highlight it.
 * markerList holds the drawn markers; the location listener also uses it to decide whether to
 * recenter.
 */
package com.dalrinor.oa.track.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalrinor.R;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.core.utils.TextViewDrawableUtils;
import com.dalrinor.oa.track.TrackManager;
import com.dalrinor.oa.track.controller.adapter.TrackOutOptionAdapter;
import com.dalrinor.oa.track.model.http.response.TrackLocationModel;
import com.dalrinor.oa.track.model.http.response.TrackOutworkModel;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.workspace.track.view.scrolllayout.ScrollLayout;
import com.dalrinor.workspace.track.view.scrolllayout.content.ContentListView;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * *********************************************************
 *
 * @description : 外出轨迹
 */
public class TrackOutworkActivity extends TrackGeneralActivity {

    /**
     * The view fields are filled by the view binder before initCreate's body uses them, and are
     * set back to null on unbind.
     */
    @BindView(R.id.out_option_listview)
    ContentListView outOptionListview;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout scrollDownLayout;
    @BindView(R.id.track_mapview)
    MapView trackMapview;
    @BindView(R.id.prompt_desc_tv)
    TextView promptDescTv;
    @BindView(R.id.common_prompt_layout)
    LinearLayout commonPromptLayout;

    /**
     * This is the adapter's backing list. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    List<TrackOutworkModel.OutTrackDetail> outOptionList;

    TrackOutOptionAdapter outOptionAdapter;

    MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * defaultIcon is used for every marker and currentIcon for the one selected; initAllMark
     * resets all markers to defaultIcon.
     */
    BitmapDescriptor defaultIcon, currentIcon;

    LocationClient mLocClient;
    /**
     * Kept in a field so the same listener instance can be unregistered in onDestroy.
     */
    TrackLocationListenner trackLocationListenner = new TrackLocationListenner();

    View headView;
    /**
     * Holds the markers of the current track in drawing order. While it is empty, each location
     * fix recenters the map.
     */
    private List<Marker> markerList = new ArrayList<Marker>();

    /**
     * Passes the user id as a long extra under the key "userId".
     */
    public static void doStartActivity(Activity context, long userId) {
        Intent intent = new Intent(context, TrackOutworkActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_out;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        //自定义图标
        defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.lab_sign);
        currentIcon = BitmapDescriptorFactory.fromResource(R.drawable.lab_sign_1);
        promptDescTv.setText("相关数据每小时更新一次");
        TextViewDrawableUtils.setPromptTextDrawable(this, promptDescTv, R.drawable.no_check);
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        headView = LayoutInflater.from(this).inflate(R.layout.item_track_out_option_head, null);
        outOptionList = new ArrayList<>();
        outOptionAdapter = new TrackOutOptionAdapter(outOptionList, this);
        // The header is added before setAdapter.
        outOptionListview.addHeaderView(headView);
        outOptionListview.setAdapter(outOptionAdapter);


        scrollDownLayout.setMinOffset(0);
        // The panel slides between 0 and half the screen height; for example, a 1920-pixel screen
        // gives a max offset of 960.
        scrollDownLayout.setMaxOffset((int) (ScreenUtils.getScreenHeight(this) * 0.5));
        scrollDownLayout.setIsSupportExit(false);
        scrollDownLayout.setAllowHorizontalScroll(true);

        // The panel starts at its exit position. onResponse calls setToOpen only when the request
        // returns at least one detail.
        scrollDownLayout.setToExit();
        doRequestTrackData();

        MapStatus.Builder builder = new MapStatus.Builder();
        // The builder has no target or zoom set; the real camera move comes from
        // initMapViewTrackData or from the location listener.
        trackMapview.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // This placeholder listener is replaced in initMapViewTrackData once a non-empty detail
        // list arrives.
        trackMapview.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return false;
            }
        });
        initLocationMap();

    }


    @Override
    protected void initTitle() {
        initTitleAction("外出轨迹");
    }

    @Override
    protected void initViewEvent() {
        super.initViewEvent();

    }

    @Override
    protected void doRequestTrackData() {
        // Both callbacks dismiss the loading indicator first.
        showLoading();
        TrackManager.getInstance().getTrackDataManager().getOutTrackDataFromHttp(userId, date, new HttpCallBack<TrackOutworkModel>() {
            @Override
            public void onError(Call call, Exception e) {
                dismissLoading();
                ToastView.toast(TrackOutworkActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(TrackOutworkModel target) {
                dismissLoading();
                // isEmpty stays true for a null model or a null or empty detail list; then the
                // prompt is shown and the map is hidden.
                boolean isEmpty = true;
                if (target != null) {
                    // Clearing before addAll makes a repeated request replace the list instead of
                    // appending to it.
                    outOptionList.clear();
                    if (target.detail != null && target.detail.size() > 0) {
                        isEmpty = false;
                        outOptionList.addAll(target.detail);
                        scrollDownLayout.setToOpen();
                        scrollDownLayout.setVisibility(View.VISIBLE);
                    }
                    outOptionAdapter.notifyDataSetChanged();
                    // This runs even for a null or empty list, so markers and polyline from an
                    // earlier response are cleared.
                    initMapViewTrackData(target.detail);
                }
                if (isEmpty) {
                    commonPromptLayout.setVisibility(View.VISIBLE);
                    trackMapview.setVisibility(View.GONE);
                } else {
                    commonPromptLayout.setVisibility(View.GONE);
                    trackMapview.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initLocationMap() {
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);
        // Turns on the map's my-location layer that setMyLocationData draws into.
        trackMapview.getMap().setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(trackLocationListenner);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        // Requests a fix every 1000 ms, in the bd09ll coordinate type set above.
        option.setScanSpan(1000);
        option.setLocationNotify(true);
        mLocClient.setLocOption(option);
        // Starts only after the listener and options are set, so the first fix already reaches the
        // listener with these settings.
        mLocClient.start();
        trackMapview.showZoomControls(false);
    }

    public class TrackLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive while the map field is null, as it is after unbind, are ignored.
            if (location != null && trackMapview != null) {
                //构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // The position dot is updated on every fix; only the camera move below depends on
                // markerList.
                trackMapview.getMap().setMyLocationData(locData);
                //移动到定位点
                // Only while no track is drawn, so a fix does not pan away from the track.
                if (markerList.isEmpty()) {
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    trackMapview.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Resets every marker so that at most one keeps currentIcon after showMarkerView.
     */
    private void initAllMark() {
        for (Marker marker : markerList) {
            marker.setIcon(defaultIcon);
        }
    }

    /**
     * Clears the map and markerList first, so each call redraws from scratch. Every location with
     * non-empty lat and lon strings becomes a point and a marker, and each marker carries its
     * whole parent detail. For example, detail A with two locations and detail B with one give
     * three markers and a polyline through A1, A2, B1, with the camera on A1.
     */
    private void initMapViewTrackData(List<TrackOutworkModel.OutTrackDetail> detailList) {
        trackMapview.getMap().clear();
        markerList.clear();
        if (detailList != null && detailList.size() > 0) {
            List<LatLng> pointList = new ArrayList<>();
            for (TrackOutworkModel.OutTrackDetail trackDetail : detailList) {
                if (trackDetail.locations != null && trackDetail.locations.size() > 0) {
                    for (TrackLocationModel location : trackDetail.locations) {
                        if (location != null && !TextUtils.isEmpty(location.lat) && !TextUtils.isEmpty(location.lon)) {
                            // Only emptiness is checked; a non-numeric string makes parseDouble
                            // throw a NumberFormatException.
                            LatLng point = new LatLng(Double.parseDouble(location.lat), Double.parseDouble(location.lon));
                            pointList.add(point);
                            Bundle bundle = new Bundle();
                            // The same detail is stored in every marker of its locations; the
                            // click listener and getMarkerViewByClickAddress read it back under
                            // this key.
                            bundle.putSerializable("OutTrackDetail", trackDetail);
                            OverlayOptions option = new MarkerOptions()
                                    .extraInfo(bundle)
                                    .title(trackDetail.getTitle())
                                    .position(point)
                                    .icon(defaultIcon);
                            // addOverlay returns a general Overlay; the cast holds because the
                            // options are MarkerOptions.
                            Marker marker = (Marker) trackMapview.getMap().addOverlay(option);
                            markerList.add(marker);
                        }
                    }
                }
            }
            // On a click, the clicked marker's detail is read from its bundle. The info window is
            // shown, and the adapter is told so the list can reflect the same detail.
            trackMapview.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    TrackOutworkModel.OutTrackDetail outTrackDetail = null;
                    Bundle bundle = marker.getExtraInfo();
                    if (bundle != null) {
                        outTrackDetail = (TrackOutworkModel.OutTrackDetail) bundle.getSerializable("OutTrackDetail");
                    }
                    showMarkerView(marker, outTrackDetail);
                    outOptionAdapter.setMarkerOutTrackDetail(outTrackDetail);
                    return false;
                }
            });
            if (pointList != null && pointList.size() > 0) {
                LatLng ll = pointList.get(0);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 16 frames the track start, while live fixes use 18 but only when no track
                // is drawn.
                builder.target(ll).zoom(16.0f);
                trackMapview.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
//画线
                if (pointList.size() > 1) {
                    //构建折线的Option对象
                    OverlayOptions ooPolyline = new PolylineOptions()
                            .points(pointList)
                            .color(getResources().getColor(R.color.theme_color));
                    // This is reached only with two or more points; a single point gets a marker
                    // and no line.
                    trackMapview.getMap().addOverlay(ooPolyline);
                }
            }
        }
    }

    /**
     * Searches linearly and returns the first marker whose stored detail has an equal id. Since a
     * detail's markers are added in location order, that is the marker of its first valid
     * location. It returns null when there are no markers, when detail is null, or when no id
     * matches.
     */
    public Marker getMarkerViewByClickAddress(TrackOutworkModel.OutTrackDetail detail) {
        if (markerList != null && markerList.size() > 0 && detail != null) {
            for (Marker marker : markerList) {
                TrackOutworkModel.OutTrackDetail outTrackDetail = null;
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    outTrackDetail = (TrackOutworkModel.OutTrackDetail) bundle.getSerializable("OutTrackDetail");
                }
                if (outTrackDetail != null && outTrackDetail.getId().equals(detail.getId())) {
                    return marker;
                }
            }
        }
        return null;
    }


    public void showMarkerView(Marker marker, TrackOutworkModel.OutTrackDetail outTrackDetail) {
        // A null marker, for example a failed lookup from getMarkerViewByClickAddress, leaves the
        // map unchanged.
        if (marker != null) {
            trackMapview.getMap().hideInfoWindow();
            // The reset must come before setIcon; otherwise it would overwrite the new highlight.
            initAllMark();
            marker.setIcon(currentIcon);
            LatLng point = marker.getPosition();
            String title = outTrackDetail.getTitle();
            String time = outTrackDetail.getTime();

            // A fresh view is inflated on each call, since the previous window was hidden above.
            View markerView = LayoutInflater.from(this).inflate(R.layout.layout_track_outwork_marker, null);
            TextView markerTitle = (TextView) markerView.findViewById(R.id.marker_title);
            TextView markerTime = (TextView) markerView.findViewById(R.id.marker_time);
            markerTitle.setText(title);
            markerTime.setText(time);
            //构造InfoWindow
            // point 描述的位置点
            // -47 InfoWindow相对于point在y轴的偏移量
            InfoWindow mInfoWindow = new InfoWindow(markerView, point, -47);
            //使InfoWindow生效
            trackMapview.getMap().showInfoWindow(mInfoWindow);
        }


    }

    @Override
    protected void onDestroy() {
        // Location updates are unregistered and stopped before the activity and map view are torn
        // down, so no further fixes reach the listener.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(trackLocationListenner);
            mLocClient.stop();
        }
        super.onDestroy();
        trackMapview.onDestroy();
    }
}
