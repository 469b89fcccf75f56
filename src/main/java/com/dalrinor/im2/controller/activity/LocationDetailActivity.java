/*
 * Screen that shows one location from the launch intent as a marker with an info window on a Baidu
 * map. It can forward the location as a chat message and, when opened from a collection, delete
 * it. onCreate reads the extras and builds the title-bar action. initMap then prepares the map and
 * the info view before showMarker runs, so the info view exists when its window is shown.
 * sendLocation copies the location into a chat message and passes it to MessageRelayHelper.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.dalrinor.R;
import com.dalrinor.collect.convert.cache.CollectManager;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.im2.utils.MessageRelayHelper;

public class LocationDetailActivity extends BasicBarActivity {
    /**
     * Intent keys shared by onCreate and both start methods.
     */
    private static String EXTRA_RESULT = "result";
    private static String EXTRA_NEED_TO_OTHER = "need_to_other";
    PioResult result;
    private MapView mapView;
    private BaiduMap baiduMap;
    private View infoView;
    private TextView infoText;
    private ImageView infoIcon;
    private boolean needToOther;

    /**
     * Latitude and longitude are stored as strings. The address becomes the text and the name the
     * title, alongside the fixed message type 53 and map type 1.
     */
    private void sendLocation() {
        ChatMessage message = new ChatMessage();
        message.setType(53);
        DBLocationContent content = new DBLocationContent();
        content.setLat(String.valueOf(result.getLocation().getLat()));
        content.setLon(String.valueOf(result.getLocation().getLng()));
        content.setText(result.getAddress());
        content.setTitle(result.getName());
        content.setMapType(1);
        message.setBasicContent(content);
        MessageRelayHelper helper = new MessageRelayHelper();
        helper.relayMessage(this, message);
    }

    private void initMap() {
        mapView = findViewById(R.id.bmapView);
        // The map's second child is hidden only if it is an image or a zoom control.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        infoView = View.inflate(this, R.layout.view_map_info, null);
        infoText = (TextView) infoView.findViewById(R.id.tv_info_view);
        infoIcon = (ImageView) infoView.findViewById(R.id.iv_info_view);
        // The name is preferred and the address is the fallback; with both empty, the layout's own
        // text stays.
        if (!TextUtils.isEmpty(result.getName())) {
            infoText.setText(result.getName());
        } else if (!TextUtils.isEmpty(result.getAddress())) {
            infoText.setText(result.getAddress());
        }
        // Overlooking (tilt) gestures are turned off so the map stays flat.
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        infoIcon.setOnClickListener(new LocationDetailClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_detail);
        ButterKnife.bind(this);
        result = getIntent().getParcelableExtra(EXTRA_RESULT);
        // Defaults to false, so without this extra a right-hand action is added.
        needToOther = getIntent().getBooleanExtra(EXTRA_NEED_TO_OTHER, false);
        setTitle("位置");
        if (!needToOther) {
            boolean fromCollect = getIntent().getBooleanExtra("fromCollect", false);
            // From a collection the button opens a two-choice sheet; otherwise it forwards
            // straight away.
            addRightItemText(fromCollect ? "更多" : "转发", (view) -> {
                if (fromCollect) {
                    String[] actions = new String[]{"转发", "删除"};
                    DialogUtils.showBottomSheet(this, "选择", actions, (String which) -> {
                        // Only the first choice forwards. Any other answer deletes the collected
                        // item using the id extra, which defaults to 0.
                        if (which.equals(actions[0])) {
                            sendLocation();
                        } else {
                            // Loading is shown before the delete starts; LocationDeleteCallback
                            // receives the outcome.
                            showLoading();
                            CollectManager.getInstance().deleteCollect(getIntent().getLongExtra("id", 0L), new LocationDeleteCallback(this));
                        }
                    });
                } else {
                    sendLocation();
                }
            });
        }
        initMap();
        // The marker is drawn only for a non-null result, and an empty string is passed as its
        // content.
        if (result != null) {
            showMarker(result.getLocation().getLat(), result.getLocation().getLng(), "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // This is a static call, so custom map styling is switched off for the whole class, not
        // just this view.
        MapView.setMapCustomEnable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Unlike startFromCollect, this sends no fromCollect flag, so onCreate treats it as false and
     * the button forwards directly.
     */
    public static void start(Context context, PioResult result, boolean needToOther) {
        Intent intent = new Intent(context, LocationDetailActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_NEED_TO_OTHER, needToOther);
        context.startActivity(intent);
    }

    public static void startFromCollect(Context context, PioResult result, boolean fromCollect, long id, boolean needToOther) {
        Intent intent = new Intent(context, LocationDetailActivity.class);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra("fromCollect", fromCollect);
        intent.putExtra("id", id);
        intent.putExtra(EXTRA_NEED_TO_OTHER, needToOther);
        context.startActivity(intent);
    }

    private void showMarker(double lat, double lng, String content) {
        com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(lat, lng);
        MarkerOptions overlayOptions = new MarkerOptions().position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_1))
                .zIndex(4).draggable(true);
        // Clearing first leaves exactly one marker on the map.
        baiduMap.clear();
        baiduMap.addOverlay(overlayOptions);
        // The camera moves to the point at zoom 16, and the info window is anchored at the same
        // point with a y offset of -47.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 16);
        baiduMap.animateMapStatus(update);
        InfoWindow infoWindow = new InfoWindow(infoView, latLng, -47);
        baiduMap.showInfoWindow(infoWindow);
    }
}
