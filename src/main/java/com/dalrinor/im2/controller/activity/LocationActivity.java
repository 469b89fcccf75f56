/*
 * Map screen for picking a location. It shows a Baidu map, lists points of interest from results
 * below it, and lets the user pick one or open a separate search screen. onCreate binds the views,
 * reads the launch extras, and wires the list, the pull-to-refresh frame and the map listeners.
 * setupMap then creates the GPS helper. Choosing a list item or the locate button moves the camera
 * through moveTo, and followLocation records which of the two acted last. Search answers come back
 * through onActivityResult with request code 17, and paging runs through loadMore and search.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dalrinor.R;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.controller.adapter.LocationAdapter;
import com.dalrinor.im2.model.bean.BDAddressDetail;
import com.dalrinor.im2.model.bean.BDSearchResult;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.utils.GpsUtils;
import com.dalrinor.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BasicBarScrollActivity implements AdapterView.OnItemClickListener, OnLoadMoreListener {
    MapView mMapView;
    FrameLayout flMap;
    ListView listResult;
    TextView confirmText;
    SearchEditText etSearch;
    ImageView ivCurrent;
    TextView tvRemind,tvScope;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * currentLatLng is where onLocationClick moves the map.
     */
    LatLng currentLatLng, lastLatLng;
    PioResult selectedResult;
    LocationAdapter resultAdapter;
    /**
     * Shared by reference with resultAdapter, so the adapter renders whatever this list holds;
     * updateListVisibility also reads its size.
     */
    List<PioResult> results = new ArrayList<>();
    LinearLayout llySearch;
    /**
     * Cleared when a list item is chosen and set again by the locate button.
     */
    boolean followLocation = true;
    public boolean limitScope = false;
    /**
     * latitude, longitude and searchKeyword are reused by loadMore, so each further page repeats
     * the last query with pageIndex advanced.
     */
    double longitude, latitude;
    int pageIndex = 0;
    String searchKeyword;
    String cityName;
    boolean needRefresh = true;
    BaiduMap baiduMap;
    GpsUtils gpsUtils;
    BDAddressDetail addressDetail = new BDAddressDetail();
    boolean needLoad = true;
    /**
     * Static, so one listener is shared by every instance; startWithListener sets it and onDestroy
     * clears it.
     */
    static OnGetMapLocationResultListener resultListener;
    int locationMode = 1;
    /**
     * Field initialisers run before onCreate, so this listener and mapStatusListener already exist
     * when initView and setupMap use them.
     */
    private View.OnClickListener confirmClickListener = new LocationConfirmClickListener(this);

    /**
     * Reads the launch extras, defaulting to an unlimited scope and mode 1, and shows either the
     * search bar or the scope text, never both. It touches bound views, so onCreate calls it after
     * ButterKnife.bind.
     */
    private void initView() {
        confirmText = addRightItemText("确定", confirmClickListener);
        limitScope = getIntent().getBooleanExtra("limit_scope", false);
        locationMode = getIntent().getIntExtra("location_mode", 1);
        if (limitScope) {
            llySearch.setVisibility(View.GONE);
            tvScope.setVisibility(View.VISIBLE);
        } else {
            llySearch.setVisibility(View.VISIBLE);
            tvScope.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent carries nothing to read, so the method returns early.
        if (data == null) {
            return;
        }
        // 17 is the request code openSearch uses, so this branch handles the search screen's
        // answer. A result without coordinates leaves the map where it is.
        if (requestCode == 17) {
            BDSearchResult searchResult = data.getParcelableExtra("search_result");
            if (searchResult.getLatLng() != null){
                moveTo(searchResult.getLatLng());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_location);
        ButterKnife.bind(this);
        setTitle("位置");
        initView();
        checkHasSelfPermissions(new LocationPermissionListener(this), PermissionEnum.LOCATION.permission());
        listResult.setOnItemClickListener(this);
        resultAdapter = new LocationAdapter(this, results);
        listResult.setAdapter(resultAdapter);
        // The over-scroll layout targets the list only when the caller asks for it. start sends
        // this extra; startWithListener does not, so there it stays false.
        if (getIntent().getBooleanExtra("needScrollKey", false)) {
            OverScrollLayout overScrollLayout = findViewById(R.id.overScroll_layout);
            overScrollLayout.setTargetView(listResult);
        }
        // Load-more and pull-to-refresh both begin disabled, even though their handlers are
        // attached below.
        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setPullToRefresh(false);
        ptrClassicFrameLayout.setPtrHandler(new LocationRefreshHandler(this));
        ptrClassicFrameLayout.setOnLoadMoreListener(this);
        setupMap();
        etSearch.setOnTouchListener(new LocationTouchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field drops the reference to the caller's callback when this screen
        // ends.
        if (resultListener != null) {
            resultListener = null;
        }
        if (gpsUtils != null) {
            gpsUtils.stop();
        }
        // Location display is switched off before the map view is destroyed, which undoes what
        // setupMap turned on.
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing an item stops the map from following the current position.
        followLocation = false;
        if (null == resultAdapter) {
            return;
        }
        // The item comes from the list's own adapter, and its index in results tells resultAdapter
        // which row to highlight. indexOf uses equals, so if entries are equal the first one is
        // highlighted.
        selectedResult = (PioResult) parent.getAdapter().getItem(position);
        resultAdapter.selectItem(results.indexOf(selectedResult));
        //将地图移动至选中的地址
        com.baidu.mapapi.model.LatLng tempLatlng = new com.baidu.mapapi.model.LatLng(selectedResult.getLocation().getLat(), selectedResult.getLocation().getLng());
        moveTo(tempLatlng);
    }

    void onLocationClick() {
        followLocation = true;
        moveTo(currentLatLng);
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    private void setupMap() {
        // The map view's second child is hidden only when it is an image or a zoom control; any
        // other view there is left alone.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        baiduMap = mMapView.getMap();
        // My-location display is enabled here and turned off again in onDestroy.
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapTouchListener(new LocationMapTouchListener(this));

        // Received fixes go to LocationGpsListener; onDestroy stops this helper.
        gpsUtils = new GpsUtils(this, false);
        gpsUtils.setOnReceiveGpsDataWithGeoListener(new LocationGpsListener(this));
    }

    private BaiduMap.OnMapStatusChangeListener mapStatusListener = new LocationMapStatusListener(this);

    //打开位置搜索界面
    final void openSearch() {
        // cityName is passed as it stands, null included.
        Intent intent = new Intent(this, LocationSearchResultListActivity.class);
        intent.putExtra("city_name", cityName);
        this.startActivityForResult(intent, 17);
    }

    final void updateListVisibility() {
        // tvRemind replaces the list whenever results is empty, so exactly one of the two is
        // visible after this call.
        if (results.size() > 0) {
            listResult.setVisibility(View.VISIBLE);
            tvRemind.setVisibility(View.GONE);
        } else {
            listResult.setVisibility(View.GONE);
            tvRemind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadMore() {
        // pageIndex is advanced before the search so the request asks for the next page; for
        // example, 0 becomes 1 on the first call.
        pageIndex++;
        search(searchKeyword, latitude, longitude);
    }

    /**
     * True only when the distance exceeds 300 metres; exactly 300 counts as near.
     */
    final boolean isFarAway(LatLng a, LatLng b) {
        return (distance(a, b) > 300);
    }

    public static void start(Context context, boolean limitScope, boolean needScrollKey) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("limit_scope", limitScope);
        intent.putExtra("needScrollKey", needScrollKey);
        context.startActivity(intent);
        // The cast requires context to be an Activity when needScrollKey is true. Passing 0, 0
        // removes the opening transition animation.
        if (needScrollKey)
            ((Activity) context).overridePendingTransition(0, 0);
    }

    public static void startWithListener(Context context, boolean limitScope, OnGetMapLocationResultListener resultListener) {
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("limit_scope", limitScope);
        context.startActivity(intent);
        // No needScrollKey or location_mode extra is sent, so the new screen uses the defaults for
        // both.
        LocationActivity.resultListener = resultListener;
    }

    public interface OnGetMapLocationResultListener {
        void onGetResult(PioResult pioResult);
    }

    private void moveTo(LatLng latLng) {
        // Only the map centre changes; the zoom level is kept and the move is animated.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(update);
    }

    void search(String key, double lat, double longt) {
        // The loading indicator is shown before the request, and the response is handled by
        // LocationPioListener.
        showLoading();
        IMChatManager.getInstance().bdMapPoiSearch(key, lat, longt, pageIndex, new LocationPioListener(this));
    }

    // Great-circle distance in metres
    public double distance(LatLng mLatLng, LatLng pLatLng) {
        // Spherical law of cosines with a radius of 6371 km: the central angle from acos is
        // multiplied by the radius and by 1000 to give metres. For two equator points one degree
        // of longitude apart, s = cos(π/180) ≈ 0.99985, alpha ≈ 0.017453 and the result is ≈
        // 111195 m.
        double earthR = 6371.0;
        double mLat = mLatLng.latitude * (Math.PI / 180);
        double pLat = pLatLng.latitude * (Math.PI / 180);
        double mLng = mLatLng.longitude * (Math.PI / 180);
        double pLng = pLatLng.longitude * (Math.PI / 180);
        double x = Math.cos(mLat) * Math.cos(pLat) * Math.cos(pLng - mLng);
        double y = Math.sin(mLat) * Math.sin(pLat);
        double s = y + x;
        double alpha = Math.acos(s);
        double distance = alpha * earthR * 1000.0;
        return distance;
    }
}
