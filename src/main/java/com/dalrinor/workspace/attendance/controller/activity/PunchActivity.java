/*
 * Lets the user punch in or out for an attendance record from a map screen. The static start
 * method packs the record id, punch type, photo mode, target coordinates, allowed radius and Wi-Fi
 * list into extras. initIntent reads them back before onCreate binds the views and initMap starts
 * location updates. Each fix reaches LocationReceiver, which redraws the target marker and radius
 * circle, then applies the fix directly or asks the GeoCoder for a reverse geocode. Both routes
 * set the shared address, coordinates, distance, status text and photo requirement, which
 * submitPunch uses after uploading any photos from the camera result.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.workspace.attendance.model.request.PunchInRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchOutRequestModel;
import com.dalrinor.workspace.attendance.model.response.AttendanceUserRuleResponseModel;
import com.dalrinor.workspace.attendancecount.AttendanceCountManager;

import app.ui.anim.effect.ZoomInAnimation;
import app.log.AppUtils2;
import app.log.AppUtils2.DimensionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 考勤打卡Activity
 */

public class PunchActivity extends BasicActivity implements OnGetGeoCoderResultListener {
    private MapView mapView;
    BaiduMap baiduMap;
    long recordDate;
    String attendanceName;
    private int photoMode;
    int recordId;
    int punchType;

    //地址信息
    private TextView addressView, distanceView, photoHintView;
    /**
     * Both in meters. distance is the truncated great-circle distance from the latest position to
     * the target. allowedDistance is the radius from the extras, used both by the in-range check
     * and by the map circle.
     */
    private int distance, allowedDistance;
    private String address;
    private GeoCoder geoCoder;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private String statusHtml;
    private LatLng currentLatLng;
    /**
     * The initializer of targetLongitude assigns 0.0 to targetLatitude and yields 0.0, so both
     * start at 0.0 until initIntent overwrites them.
     */
    Double targetLatitude, targetLongitude = targetLatitude = 0.0;
    private Button checkButton;

    Button commitButton;

    //定位设置
    private MyLocationConfiguration.LocationMode locationMode;
    /**
     * Cleared on the first fix so the camera moves to the target only once, not on every later
     * update.
     */
    boolean firstLocate = true;
    LocationClient locationClient;
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * After a fix it holds exactly two entries, longitude first and then latitude; submitPunch
     * treats an empty list as still locating.
     */
    private ArrayList<Double> locationCoords = new ArrayList<>();
    LinearLayout photoContainer;
    private HorizontalScrollView photoScrollView;
    private ImageView gpsIconView;

    //照片设置
    ArrayList<String> localPhotos = new ArrayList<>();
    /**
     * Cleared by submitPunch before each attempt so a retry carries no earlier entries; the
     * request builders attach it only when it is non-empty.
     */
    ArrayList<String> uploadPics = new ArrayList<>();
    int counter = 0;

    //地点信息bean
    private AddressBean addressBean = new AddressBean();

    //拍照设置，false 为可选，true 为必须拍照
    private boolean photoRequired = false;
    //定位控制
    private boolean locationReady = false;

    //地址请求错误的标识
    public String locationError = "";
    //考勤组支持的wifi列表
    private List<AttendanceUserRuleResponseModel.AttendanceSsid> ssidList;

    /**
     * The context must be an Activity, because it is cast to Activity to set the slide-up
     * transition; an application context would throw ClassCastException. The list is cast to
     * Serializable, so the list type passed in must be serializable.
     */
    public static void start(Context context, long date, String name, int photoMode, int recordId, int punchType, Double targetLatitude, Double targetLongitude, int allowedDistance, List<AttendanceUserRuleResponseModel.AttendanceSsid> ssidList) {
        Intent intent = new Intent(context, PunchActivity.class);
        intent.putExtra("date", date);
        intent.putExtra("name", name);
        intent.putExtra("isPhoto", photoMode);
        intent.putExtra("id", recordId);
        intent.putExtra("type", punchType);
        intent.putExtra("latitude", targetLatitude);
        intent.putExtra("longitude", targetLongitude);
        intent.putExtra("distance", allowedDistance);
        intent.putExtra("ssidList", (Serializable) ssidList);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_up_enter, R.anim.activity_no_move);
    }

    /**
     * Reads the extras under the keys start writes. A missing number falls back to 0: for the
     * coordinates that puts the target at 0,0, and for the radius it makes any nonzero distance
     * count as out of range. A missing list leaves ssidList null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        recordDate = intent.getLongExtra("date", 0);
        attendanceName = intent.getStringExtra("name");
        photoMode = intent.getIntExtra("isPhoto", 0);
        recordId = intent.getIntExtra("id", 0);
        punchType = intent.getIntExtra("type", 0);
        targetLatitude = intent.getDoubleExtra("latitude", 0);
        targetLongitude = intent.getDoubleExtra("longitude", 0);
        allowedDistance = intent.getIntExtra("distance", 0);
        ssidList = (List<AttendanceUserRuleResponseModel.AttendanceSsid>) intent.getSerializableExtra("ssidList");

    }

    /**
     * Plays the slide-down exit that pairs with the slide-up entry set in start.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_no_move, R.anim.activity_down_out);
    }

    /**
     * Handles only request code 200, the code takePhoto passes to the camera, and reads the photo
     * from the static AttendanceActivity.photoFile that takePhoto filled. The compressed copy's
     * path, not the original, goes into localPhotos. The strip is redrawn even when the camera was
     * cancelled, so it always mirrors the current list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200:
                File temp = AttendanceActivity.photoFile;
                if (resultCode == RESULT_OK && temp != null && temp.exists()) {
                    String picPath = temp.getAbsolutePath();
                    String filePathz = PictureUtil.compressImage(picPath).getAbsolutePath();
                    String name = getFileName(picPath);
                    localPhotos.add(filePathz);
                }

                // The whole strip is rebuilt on every result, each tile at its photo's index in
                // localPhotos; a delete finds the tile's place from the strip, not from its tag.
                photoContainer.removeAllViews();
                // With photos, the placeholder is hidden and each photo gets a 68 dp tile; with
                // none, the placeholder reappears and the strip is hidden.
                if (localPhotos.size() > 0) {
                    findViewById(R.id.rl_attendance_gps_photo).setVisibility(View.GONE);
                    photoScrollView.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 68),
                            SizeUtils.dp2px(this, 68));
                    layoutParams.setMargins(DimensionUtils.dpToPx(this, 10), 0, 0, 0);
                    for (int j = 0; j < localPhotos.size(); j++) {
                        View img_ly = LayoutInflater.from(this).inflate(R.layout.item_photo, null);
                        ImageView photo = (ImageView) img_ly.findViewById(R.id.iv_photo);
                        ImageView delete = (ImageView) img_ly.findViewById(R.id.iv_delete);
                        img_ly.setTag(j);
                        delete.setOnClickListener(new RemoveViewClickListener(this, img_ly));
                        String path = localPhotos.get(j);
                        ImageUtils.display(this, photo, "file://" + path);
                        img_ly.setLayoutParams(layoutParams);
                        photoContainer.addView(img_ly);
                    }
                    // An add tile is appended only while fewer than three photos exist, so two
                    // photos show two tiles plus an add tile, and three show no add tile.
                    if (localPhotos.size() < 3) {
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 60),
                                SizeUtils.dp2px(this, 60));
                        layoutParams2.gravity = Gravity.BOTTOM;
                        layoutParams2.setMargins(DimensionUtils.dpToPx(this, 10), 0, 0, 0);
                        ImageView img = new ImageView(this);
                        img.setLayoutParams(layoutParams2);
                        img.setBackgroundResource(R.drawable.icon_add_attendance);
                        img.setOnClickListener(new PunchRefreshClickListener(this));
                        photoContainer.addView(img);
                    }
                } else {
                    findViewById(R.id.rl_attendance_gps_photo).setVisibility(View.VISIBLE);
                    photoScrollView.setVisibility(View.GONE);
                }
        }
    }


    /**
     * Order matters: initIntent must run before photoMode is read. initMap comes last because it
     * starts location updates, and their callbacks write to the views bound above, including
     * checkButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch);
        setSwipeBackEnable(false);
        initIntent();

        photoHintView = (TextView) findViewById(R.id.tv_gps_photo);
        // Mode 0 is optional. Mode 2 starts optional but becomes required whenever a fix lands
        // outside the allowed radius, and optional again when one lands inside. Any other value is
        // always required.
        if (photoMode == 0) {
            photoHintView.setText("添加签到图片(非必选)");
            photoRequired = false;
        } else if (photoMode == 2) {
            photoHintView.setText("添加签到图片");
            photoRequired = false;
        } else {
            photoHintView.setText("添加签到图片(必选)");
            photoRequired = true;
        }

        findViewById(R.id.rl_attendance_gps_photo).setOnClickListener(new PunchReloadClickListener(this));
        findViewById(R.id.tv_reload).setOnClickListener(new MapLocateClickListener(this));

        photoScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView2);
        photoContainer = (LinearLayout) findViewById(R.id.ll_photo);
        addressView = (TextView) findViewById(R.id.tv_attendance_dialog_address);
        distanceView = (TextView) findViewById(R.id.tv_attendance_dialog_distance);
        LinearLayout cancal = (LinearLayout) findViewById(R.id.bt_attendance_dialog_cancal);
        commitButton = (Button) findViewById(R.id.bt_attendance_dialog_commit);
        gpsIconView = (ImageView) findViewById(R.id.iv_gps_icon);
        cancal.setOnClickListener(new FinishClickListener(this));
        commitButton.setOnClickListener(new PunchSecondaryClickListener(this));

        // Requests location and camera permissions in one call; the outcome goes to
        // PunchPermissionListener.
        checkHasSelfPermissions(new PunchPermissionListener(this), PermissionEnum.LOCATION.permission()
        , PermissionEnum.CAMERA.permission());

        checkButton = (Button) findViewById(R.id.bt_check);
        checkButton.setOnClickListener(new GpsCheckClickListener(this));

        initMap();
    }

    /**
     * Stops updates before unregistering the listener and releasing the geocoder and map. Setting
     * mapView to null makes onReceiveLocation's mapView check show a map error instead of
     * continuing.
     */
    @Override
    protected void onDestroy() {
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        baiduMap.setMyLocationEnabled(false);
        geoCoder.destroy();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * No forward geocode is requested in this class, so there is nothing to handle here.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * Receives the reverse geocode that LocationReceiver requested, for the device position or, on
     * attendance Wi-Fi, for the target itself. With both address detail and location present, it
     * repeats applyLocation's work from the geocoded point: it fills addressBean, moves the
     * location dot, stores coordinates and distance, and picks the in-range or out-of-range
     * status. It has no location type, so out of range always shows the distance rather than a
     * failure.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult.getAddressDetail()!=null&&reverseGeoCodeResult.getLocation() != null) {
            addressBean.setProvince(reverseGeoCodeResult.getAddressDetail().province);
            addressBean.setCity(reverseGeoCodeResult.getAddressDetail().city);
            addressBean.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
            addressBean.setStreet_name(reverseGeoCodeResult.getAddressDetail().street);
            MyLocationData locData = new MyLocationData.Builder()
                    .direction(100)
                    .latitude(reverseGeoCodeResult.getLocation().latitude)
                    .longitude(reverseGeoCodeResult.getLocation().longitude).build();
            if (baiduMap != null)
                baiduMap.setMyLocationData(locData);

            address = reverseGeoCodeResult.getAddress();
            locationCoords.clear();
            locationCoords.add(reverseGeoCodeResult.getLocation().longitude);
            locationCoords.add(reverseGeoCodeResult.getLocation().latitude);
            currentLatLng = new LatLng(reverseGeoCodeResult.getLocation().latitude, reverseGeoCodeResult.getLocation().longitude);
            LatLng targetLatLng = new LatLng(targetLatitude, targetLongitude);
            distance = (int) calcDistance(currentLatLng, targetLatLng);
            // Only strictly greater counts as out of range: with allowedDistance 100, a distance
            // of 100 is normal and 101 is abnormal.
            if (allowedDistance < distance) {
                if (photoMode == 2) {
                    photoHintView.setText("添加签到图片(必选)");
                    photoRequired = true;
                }
                addressView.setVisibility(View.VISIBLE);
                statusHtml = "<font color=\"#ff3366\">位置异常</font> 距离考勤点" + distance + "米";
                checkButton.setVisibility(View.GONE);
                locationError = "";
            } else {
                checkButton.setVisibility(View.GONE);
                if (photoMode == 2) {
                    photoRequired = false;
                    photoHintView.setText("添加签到图片(非必选)");
                }
                locationError = "";
                addressView.setVisibility(View.VISIBLE);
                statusHtml = "<font color=\"#69d51d\">考勤地点正常</font>";
                gpsIconView.setImageResource(R.drawable.location_trajectory);
            }
        }else {
            // Here the coordinates and distance keep whatever the previous fix stored; only the
            // address and status text change.
            address = reverseGeoCodeResult.getAddress();
            statusHtml = "<font color=\"#ff3366\">定位失败</font> 请检查是否开启定位功能或卫星信号是否良好";
        }
        addressView.setText(address);
        distanceView.setText(Html.fromHtml(statusHtml));
    }

    /**
     * Compares the connected network's BSSID with each rule entry's getSsid_address; a null list,
     * a null BSSID or no match gives false.
     */
    final boolean isAtAttendanceWifi() {
        WifiInfo wifiInfo = AppUtils2.getWifiInfo(this);
        if (ssidList != null) {
            for (int i = 0; i < ssidList.size(); i++) {
                if (wifiInfo.getBSSID() != null && wifiInfo.getBSSID().equals(ssidList.get(i).getSsid_address()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Asks the location client for bd09ll coordinates every 1000 ms with GPS on and address data
     * included, so the receiver runs once per fix for as long as the client runs. The single
     * ReverseGeoCodeOption is reused for every request, with its location replaced each time.
     */
    private void initMap() {
        locationMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        options.scaleControlEnabled(false);

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        reverseGeoCodeOption = new ReverseGeoCodeOption();

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.SetIgnoreCacheException(true);
        locationClient.setLocOption(option);
        locationClient.start();
        mapView.showZoomControls(false);
    }

    /**
     * Stores the new file in the static AttendanceActivity.photoFile so onActivityResult can read
     * it back under the same request code 200.
     */
    final void takePhoto() {
        AttendanceActivity.photoFile = ImageFiles.createImageFile(this);
        CommonUtils.takePhotoWithPermission(200, this, AttendanceActivity.photoFile);
    }

    /**
     * Builds the punch-in request from the state the last fix left: address, longitude-latitude
     * list, distance, the status HTML as is, and the device id. The Wi-Fi name and BSSID are added
     * only when Wi-Fi is available, and addressBean is sent as a JSON string.
     */
    final void punchIn2() {
        PunchInRequestModel model = new PunchInRequestModel(recordId,
                address, locationCoords, distance, statusHtml,
                DeviceUtils.getDeviceId(DalrinorApplication.getInstance()));
        if (uploadPics.size() > 0) {
            model.setPics(uploadPics);
        }
        if (AppUtils2.isWifiAvailable(this)) {
            WifiInfo info = AppUtils2.getWifiInfo(this);
            model.setSsid_name(info.getSSID());
            model.setSsid_address(info.getBSSID());
        }
        model.setAddress_json(new Gson().toJson(addressBean, AddressBean.class));
        AttendanceCountManager.getInstance().getDataManager().punchIn(model, new PunchInCallback2(this));
    }

    /**
     * Same request shape as punchIn2; only the model class, the data manager call and the callback
     * differ.
     */
    final void punchOut2() {
        PunchOutRequestModel model = new PunchOutRequestModel(recordId,
                address, locationCoords, distance, statusHtml,
                DeviceUtils.getDeviceId(DalrinorApplication.getInstance()));
        if (uploadPics.size() > 0) {
            model.setPics(uploadPics);
        }
        if (AppUtils2.isWifiAvailable(this)) {
            WifiInfo info = AppUtils2.getWifiInfo(this);
            model.setSsid_name(info.getSSID());
            model.setSsid_address(info.getBSSID());
        }
        model.setAddress_json(new Gson().toJson(addressBean, AddressBean.class));
        AttendanceCountManager.getInstance().getDataManager().punchOut(model, new PunchInCallback(this));
    }

    /**
     * 提交打卡信息到服务器
     * first 图片上传
     * second 提交请求
     */
    final void submitPunch() {
        // Each rejection dismisses the loading indicator it just showed and returns before the
        // button is disabled, so the user can retry. The second check compares the longitude's
        // string with "4.9E-324", the string form of Double.MIN_VALUE, and treats a match as a
        // failed fix.
        uploadPics.clear();
        showLoading();
        if (locationCoords.size() == 0) {
            ToastUtils.showToast("正在定位，请稍后");
            dismissLoading();
            return;
        }
        if (locationCoords.get(0).toString().equals("4.9E-324")) {
            ToastUtils.showToast("定位失败，请重试");
            dismissLoading();
            return;
        }
        if (photoRequired && localPhotos.size() == 0) {
            ToastUtils.showToast("考勤时一定要拍照，如需修改拍照规则请联系管理员");
            dismissLoading();
            return;
        }

        // Reached only after every check passes. Type 1 leads to punch-in and type 2 to punch-out;
        // any other type disables the button and sends nothing.
        commitButton.setEnabled(false);
        if (punchType == 1) {
            // With photos, one upload task starts per path, all at once, and sending the request
            // is left to the listeners; without photos, the request goes out immediately.
            if (localPhotos.size() > 0) {
                for (String path : localPhotos) {
                    FileBaseTask task = FileTaskManager.getInstance().createImageDownloadTask(path);
                    task.listener = new PunchImageUploadListener(this);
                    task.start();
                }
            } else {
                punchIn2();
            }
        } else if (punchType == 2) {
            if (localPhotos.size() > 0) {
                for (String path : localPhotos) {
                    FileBaseTask task = FileTaskManager.getInstance().createImageDownloadTask(path);
                    task.listener = new PunchImageUploadAltListener(this);
                    task.start();
                }
            } else {
                punchOut2();
            }
        }

    }


    /**
     * Used when the fix already carries an address, or when its latitude string matches the
     * failed-fix value. Inside the radius the status is always normal. Out of range, only GPS,
     * network or type 66 fixes show the distance. Any other type is shown as a failed fix: it
     * reveals the retry button, hides the address and may set locationError.
     */
    private void applyLocation(BDLocation bdLocation) {
        addressBean.setProvince(bdLocation.getProvince());
        addressBean.setCity(bdLocation.getCity());
        addressBean.setDistrict(bdLocation.getDistrict());
        addressBean.setStreet_name(bdLocation.getStreet());
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        baiduMap.setMyLocationData(locData);

        // Coordinates are replaced even for a failed fix, so a failed-fix value stored here is
        // what submitPunch later rejects.
        address = bdLocation.getAddress().address;
        locationCoords.clear();
        locationCoords.add(bdLocation.getLongitude());
        locationCoords.add(bdLocation.getLatitude());
        currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        LatLng targetLatLng = new LatLng(targetLatitude, targetLongitude);
        distance = (int) calcDistance(currentLatLng, targetLatLng);

        if (allowedDistance < distance) {
            if (photoMode == 2) {
                photoHintView.setText("添加签到图片(必选)");
                photoRequired = true;
            }
            if (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                    bdLocation.getLocType() == BDLocation.TypeNetWorkLocation||
                    bdLocation.getLocType() == 66) {
                addressView.setVisibility(View.VISIBLE);
                statusHtml = "<font color=\"#ff3366\">位置异常</font> 距离考勤点" + distance + "米";
                checkButton.setVisibility(View.GONE);
                locationError = "";
            }else {
                // Types not listed here leave locationError as the diagnostic callback or an
                // earlier fix set it.
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    locationError = "服务端定位失败，请您检查是否禁用获取位置信息权限，尝试重新请求定位。";
                } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                    locationError = "网络异常，没有成功向服务器发起请求，请确认当前测试手机网络是否通畅，尝试重新请求定位。";
                } else if (bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    locationError = "无法获取有效定位依据，定位失败，请检查运营商网络或者WiFi网络是否正常开启，尝试重新请求定位。";
                } else if (bdLocation.getLocType() == 162) {
                    locationError = "请求串密文解析失败，一般是由于客户端SO文件加载失败造成，请严格参照开发指南或demo开发，放入对应SO文件。";
                } else if (bdLocation.getLocType() == BDLocation.TypeServerCheckKeyError) {
                    locationError = "AK不存在或者非法，请按照说明文档重新申请AK。";
                }
                checkButton.setVisibility(View.VISIBLE);
                addressView.setVisibility(View.GONE);
                statusHtml = "<font color=\"#ff3366\">定位失败</font> 请检查是否开启定位功能或卫星信号是否良好";
            }
        } else {
            checkButton.setVisibility(View.GONE);
            if (photoMode == 2) {
                photoRequired = false;
                photoHintView.setText("添加签到图片(非必选)");
            }
            locationError = "";
            addressView.setVisibility(View.VISIBLE);
            statusHtml = "<font color=\"#69d51d\">考勤地点正常</font>";
            gpsIconView.setImageResource(R.drawable.location_trajectory);
        }
        addressView.setText(address);
        distanceView.setText(Html.fromHtml(statusHtml));
    }


    /**
     * Uses the spherical law of cosines on a 6371 km sphere: both points go to radians, the sum
     * gives the cosine of the central angle, and its arc cosine is scaled to meters. The argument
     * order does not change the result. Example: two points on one meridian, 0.001 degrees of
     * latitude apart, give about 0.00001745 rad, which times 6,371,000 m is about 111 m.
     */
    public double calcDistance(LatLng target, LatLng current) {
        double DEF_PI180 = 0.017453292519943295; // PI/180.0
        double DEF_R = 6371.0; // radius of earth in km
        double targetX = target.latitude;
        double targetY = target.longitude;
        double currentX = current.latitude;
        double currentY = current.longitude;
        double ew1, ns1, ew2, ns2;
        double distance;
        // 角度转换为弧度
        ew1 = targetX * DEF_PI180;
        ns1 = targetY * DEF_PI180;
        ew2 = currentX * DEF_PI180;
        ns2 = currentY * DEF_PI180;
        // 求大圆劣弧与球心所夹的角的余弦
        distance = Math.sin(ew1) * Math.sin(ew2) + Math.cos(ew1)
                * Math.cos(ew2) * Math.cos(ns2 - ns1);
        // 求大圆劣弧长度（米）
        distance = Math.acos(distance) * DEF_R * 1000.0;
        return distance;
    }

    /**
     * Returns without a dialog when status matches the 0x10 mask. A new dialog is created on each
     * call, so the isShowing check passes each time. The left button closes it, and the right
     * hands date, status and name to the approval listener.
     */
    final void showAbnormalDialog(long date, String attendanceName, int status) {

        if (AttendanceHelper.matchesStatusMask(status, 0x10))
            return;
        com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(this);
        if (!dialog.isShowing()) {
            dialog.showAnim(new ZoomInAnimation());
            dialog.show();
            dialog.title("提示");
            dialog.content("考勤异常是否申诉？");
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnNum(2);
            dialog.btnText(new String[]{"暂不处理", "立即申诉"});
            dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL[]{new DialogCloseListener(this, dialog), new ApprovalLaunchListener(this, dialog, date, status, attendanceName)});
        }
    }

    /**
     * Returns the text after the last slash of the trimmed path, or the whole path when there is
     * no slash, since lastIndexOf gives -1 and the substring then starts at 0. So "/a/b.jpg" gives
     * "b.jpg", and null or empty gives an empty string.
     */
    public String getFileName(String pathandname) {
        String filename = "";
        if (pathandname != null && pathandname.length() > 0) {
            pathandname = pathandname.trim();
            int start = pathandname.lastIndexOf("/");
            filename = pathandname.substring(start + 1);
        }
        return filename;
    }

    /**
     * Handles the location client's callbacks registered in initMap; all the state it writes
     * belongs to the activity.
     */
    public class LocationReceiver extends BDAbstractLocationListener {
        /**
         * Turns each listed diagnostic type into a hint in locationError; any other type leaves
         * the previous hint. A later in-range or counted fix resets it to empty.
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            if (diagnosticType == 1) {
                locationError = "建议打开GPS";
            } else if (diagnosticType == 2) {
                locationError = "建议打开wifi，不必连接，这样有助于提高网络定位精度！";
            } else if (diagnosticType == 4) {
                locationError = "定位权限受限，建议提示用户授予APP定位权限！";
            } else if (diagnosticType == 3) {
                locationError = "网络异常造成定位失败，建议用户确认网络状态是否异常！";
            } else if (diagnosticType == 7) {
                locationError = "手机飞行模式造成定位失败，建议用户关闭飞行模式后再重试定位！";
            } else if (diagnosticType == 6) {
                locationError = "无法获取任何定位依据，建议用户打开wifi或者插入sim卡重试！";
            } else if (diagnosticType == 5) {
                locationError = "无法获取有效定位依据，建议用户打开手机设置里的定位开关后重试！";
            } else if (diagnosticType == 8) {
                locationError = "百度定位服务端定位失败";
            } else if (diagnosticType == 9) {
                locationError = "无法获取有效定位依据，但无法确定具体原因";
            }
        }

        /**
         * Clearing the map first stops the marker and the circle, whose radius is allowedDistance
         * in meters, from piling up, since both are redrawn on each fix. On attendance Wi-Fi, the
         * target's own coordinates are reverse geocoded instead of the device position. Otherwise,
         * a failed-fix latitude goes straight to applyLocation. An empty address triggers a
         * reverse geocode of the device position, and a fix with an address is applied directly.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            baiduMap.clear();
            LatLng targetLatLng = new LatLng(targetLatitude, targetLongitude);
            OverlayOptions markerOptions = new MarkerOptions().position(targetLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka));
            baiduMap.addOverlay(markerOptions);
            OverlayOptions circleOptions = new CircleOptions().fillColor(0x158fb3fa).center(targetLatLng).stroke(new Stroke(3, 0xc0d9f1)).radius(allowedDistance);
            baiduMap.addOverlay(circleOptions);

            if (firstLocate) {
                firstLocate = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(targetLatLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }

            // A null fix still gets the overlays and the first camera move above before the
            // failure text is shown.
            if (bdLocation == null) {
                checkButton.setVisibility(View.VISIBLE);
                statusHtml = "<font color=\"#ff3366\">定位失败</font>";
                addressView.setText("定位数据获取失败");
                distanceView.setText(Html.fromHtml(statusHtml));
                return;
            }
            if (mapView == null) {
                statusHtml = "无法定位，请联系管理员";
                addressView.setText("地图视图出错");
                distanceView.setText(Html.fromHtml(statusHtml));
                return;
            }

            if (isAtAttendanceWifi()) {
                geoCoder.reverseGeoCode(reverseGeoCodeOption.location(new LatLng(targetLatitude, targetLongitude)));
            } else {//非指定WiFi地址
                if ("4.9E-324".equals("" + bdLocation.getLatitude()))
                    applyLocation(bdLocation);
                else if (bdLocation.getAddress().address == null||bdLocation.getAddress().address.equals("")) {
                    geoCoder.reverseGeoCode(reverseGeoCodeOption.location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
                } else
                    applyLocation(bdLocation);
            }
        }
    }
}
