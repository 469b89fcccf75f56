package com.dalrinor.workspace.attendance.controller.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.GpsUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.workspace.attendance.model.request.OutWorkPunchInRequestModel;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;

import java.util.Date;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The out-work tab of the attendance screen: a map following the current fix, and a sign-in at
 * the located address.
 */
public class AttendanceOutWorkFragment extends BaseFragment {

    UserIconImageView circleImageHead;
    TextView tvUsername;
    TextView tvDate;

    MapView mapView;
    TextView addressText;
    BDLocation location;
    Activity activity;

    private GpsUtils gpsUtils;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_attendance_out_work, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = getActivity();
        ((BasicActivity) activity).checkHasSelfPermissions(new PermissionListener(this),
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        long userId = Long.parseLong(AttendanceHelper.getUserIdString());
        AttendanceHelper.loadUserInfo(userId, new UserInfoListener(this));
        tvDate.setText(CommonUtils.formatMonthDayWeekday(new Date().getTime()));

        mapView = (MapView) rootView.findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        getBaiduMap().setMyLocationEnabled(true);
        getBaiduMap().setOnMarkerClickListener(new MarkerClickListener(this));
        addressText = (TextView) rootView.findViewById(R.id.tv_address);
        rootView.findViewById(R.id.iv_location_current).setOnClickListener(new LocationClickListener(this));

        gpsUtils = new GpsUtils(activity);
        gpsUtils.setOnReceiveGpsDataListener(new GpsReceiveListener(this));
        return rootView;
    }

    BaiduMap getBaiduMap() {
        return mapView.getMap();
    }

    /**
     * Offers to sign in at the located address or to open the relate screen with it.
     */
    void showAddressChoices(AddressBean address, List<Double> points, String addressText) {
        com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(activity, new String[]{"直接签到", "关联签到"}, null);
        dialog.isTitleShow(true).title(addressText);
        dialog.setOnOperItemClickL(new OutsideWorkItemClickListener(this, address, points, addressText, dialog));
        dialog.show();
    }

    void signInAtAddress(AddressBean address, List addresses, String addressText) {
        OutWorkPunchInRequestModel request = new OutWorkPunchInRequestModel();
        request.setAddress(addressText);
        request.setAddress_xy(addresses);
        request.setAddress_json(new Gson().toJson(address, AddressBean.class));
        AttendanceCountManager.getInstance().getDataManager().Outwork(request, new SignInCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        gpsUtils.stop();
        mapView.onDestroy();
        mapView = null;
        unbinder.unbind();
    }
}
