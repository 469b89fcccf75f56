/*
 * Shows a list of places near the device's GPS position, with pull-to-load-more paging. Tapping
 * the header row closes the screen with RESULT_OK. LocationBaseActivity delivers each GPS fix
 * through the listener set in onCreate, and each fix calls getData for the current page. Each
 * load-more gesture calls getData for the next page. getData appends whatever the server returns
 * to the shared data list that LocationAdapter displays. It records the requested page only when
 * the request succeeds.
 */
package com.dalrinor.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.location.BDLocation;
import com.dalrinor.R;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.crm.adapter.LocationAdapter;
import com.dalrinor.workspace.attendance.AttendanceManager;
import com.dalrinor.workspace.attendance.controller.activity.LocationBaseActivity;
import com.dalrinor.workspace.attendance.model.response.LocationPlaceListResponseModel;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class LocationPlaceListActivity extends LocationBaseActivity {
    private ActionMenuManager actionMenuManager;
    private PullableListView animatedExpand;
    private LocationAdapter locationAdapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private double latitude;
    private double longitude;
    /**
     * The first request uses page 0. Each load-more asks for the next page and raises the page
     * once that request succeeds, so the next pages are 1, 2, and so on.
     */
    private int page = 0;
    /**
     * This list backs locationAdapter directly. getData only appends to it and nothing here clears
     * it, so it grows across GPS fixes and pages.
     */
    List<LocationPlaceListResponseModel.PlaceBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_location_place_list);
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("位置").setBackText("返回");
        animatedExpand = (PullableListView) findViewById(R.id.animatedExpand);
        animatedExpand.setLoadMore(true);
        animatedExpand.cannotrefresh(false);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_location_head, null);
        animatedExpand.addHeaderView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result Intent carries no extras, so the caller learns only that the header
                // row was chosen.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is only raised when the request succeeds, so after a failure the next
                // load-more asks for the same page again.
                // The location is sent as "latitude,longitude", e.g. "30.27,120.15". Before any
                // GPS fix both values are 0.0, giving "0.0,0.0".
                getData(page + 1, latitude + "," + longitude);
            }
        });

        locationAdapter=new LocationAdapter(this,data);
        animatedExpand.setAdapter(locationAdapter);

        // Each fix stores the coordinates that later load-more requests reuse, then requests the
        // current page. The results are appended to data, which is not cleared first.
        setOnReceiveGpsListener(new OnReceiveGpsData() {
            @Override
            public void onReceiveGpsData(BDLocation result) {
                String address = result.getAddress().address;
                latitude = result.getLatitude();
                longitude = result.getLongitude();
                log.e(" address ==> " + address);
                log.e(" latitude ==> " + latitude);
                log.e(" longitude ==> " + longitude);
                getData(page, latitude + "," + longitude);
            }
        });
    }

    /**
     * The page parameter shadows the field. Only the success callback copies it into the field, so
     * a failed request leaves the stored page unchanged. The s parameter is the
     * "latitude,longitude" string, passed through unchanged.
     */
    private void getData(final int page, String s) {
        AttendanceManager.getInstance().getDataManager().getLocationPlaceList( page, s, new HttpInterface<List<LocationPlaceListResponseModel.PlaceBean>>() {
            @Override
            public void onSuccess(List<LocationPlaceListResponseModel.PlaceBean> data1) {
                LocationPlaceListActivity.this.page = page;
                // A null list is handled like an empty page: the page still advances and the
                // adapter is still notified.
                if (data1!=null){
                    data.addAll(data1);
                }
                locationAdapter.notifyDataSetChanged();
                // Both callbacks end the load-more state with the same argument, so the layout is
                // released whether the request succeeds or fails.
                pullToRefreshLayout.loadmoreFinish(0);
            }

            @Override
            public void onFail(String error) {
                pullToRefreshLayout.loadmoreFinish(0);
            }
        });
    }

}
