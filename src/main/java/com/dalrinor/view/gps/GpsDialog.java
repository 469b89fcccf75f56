/*
 * Runs an attendance sign-in or sign-out dialog: it shows a map, follows the device location
 * through the Baidu location client, and measures the distance from each fix to the attendance
 * point given in the constructor. It then submits a punch-in or punch-out request, after uploading
 * any photos first. The location listener writes address, addressXy, distance, comment and
 * addressBean on every fix, and punsh, punchIn and punchOnt read those fields at submit time.
 * Photos arrive through a static callback on AttendanceActivity and replace fileList_ and
 * fileMD5List_. onCreateView must inflate view before setUiBeforShow calls initMap, and dismiss
 * stops the location client that initMap started.
 */
package com.dalrinor.view.gps;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.utils.DeviceUtils;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileUploadTask.FileUploadTask;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.attendance.AttendanceManager;
import com.dalrinor.oa.attendance.activity.AttendanceActivity;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.workspace.attendance.model.request.PunchInRequestModel;
import com.dalrinor.workspace.attendance.model.request.PunchOutRequestModel;
import com.dalrinor.workspace.attendance.model.response.PunchInResponseModel;
import com.dalrinor.workspace.attendance.utils.AttendanceUtils;
import com.dalrinor.workspace.oa.controller.activity.ShenPiAllTypeActivity;
import com.dalrinor.workspace.oa.model.bean.AttendanceApprovalBean;
import com.telnozo.utils.Utils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.utils.FileUtils;

public class GpsDialog extends BaseAlertDialog<GpsDialog> {
    /**
     * Registered with the location client in initMap; each fix it receives refreshes the map and
     * the fields that a submit sends.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    BaiduMap mBaiduMap;
    private MapView mapView;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Gates the map and location setup in initMap.
     */
    boolean isFirstLoc = true;// 是否首次定位
    private String address;
    /**
     * Holds longitude then latitude of the latest fix, in that order, and is empty until the first
     * fix arrives; punsh treats an empty list as still locating.
     */
    private ArrayList<Double> addressXy = new ArrayList<Double>();
    private HorizontalScrollView horizontalScrollView2;
    private ImageView iv_gps_dilalog, iv_add_photo, iv_gps_icon, iv_gps_refresh;
    private LinearLayout ll_photo;
    private TextView tv_attendance_dialog_address;
    private TextView tv_attendance_dialog_distance, tv_gps_photo;
    private Context context;
    private String comment;
    /**
     * Together with longitude, this is the attendance point that every fix is measured against in
     * onReceiveLocation.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    private long date;
    private String name;
    private TextView tv_gps_dialog_title;
    /**
     * 0 makes a photo optional, and 2 makes it required only while a fix is out of range. Any
     * other value makes it always required; onCreateView sets the starting state and the location
     * listener toggles the value-2 case.
     */
    private int isPhoto;
    private int id;
    /**
     * 1 submits through punchIn and 2 through punchOnt; a shenSu appeal labels itself from the
     * same value.
     */
    private int type;
    private Button bt_attendance_dialog_commit;
    /**
     * Paths are uploaded before submit, and the matching MD5 list is what the request carries as
     * pics; both lists are replaced whenever the activity delivers a new selection.
     */
    private ArrayList<String> fileList_ = new ArrayList<>();
    private ArrayList<String> fileMD5List_ = new ArrayList<>();
    private String content;
    /**
     * Counts finished uploads for the current submit so the request is sent once the last one
     * succeeds.
     */
    private int count = 0;
    /**
     * Distance in whole metres from the latest fix to the attendance point; it is recomputed on
     * every fix.
     */
    private int distance;
    private AddressBean addressBean = new AddressBean();
    /**
     * Allowed radius in metres: a distance above it marks the location abnormal, while a distance
     * equal to it still counts as normal.
     */
    private int minDistance;
    private boolean needPhoto = false;
    /**
     * Sent as the face recognition rate, on punch-in only.
     */
    private int similarityResult;

    /**
     * The distance argument is the allowed radius and is stored as minDistance, not as the
     * measured distance.
     */
    public GpsDialog(Context context, long date, String name, int isPhoto, int id, int type, Double latitude, Double longitude, String content, int distance,int similarityResult) {
        super(context);
        this.context = context;
        instance = this;
        this.date = date;
        this.name = name;
        this.isPhoto = isPhoto;
        this.id = id;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.content = content;
        this.minDistance = distance;
        this.similarityResult = similarityResult;
    }
    /**
     * Set in the constructor and cleared on dismiss, so it refers to the most recently created dialog.
     */
    public static GpsDialog instance = null;

    /**
     * Kept so that initMap and the photo callback can look up views after onCreateView returns.
     */
    private View view;

    @Override
    public View onCreateView() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_gps, null);
        tv_gps_photo = (TextView) view.findViewById(R.id.tv_gps_photo);
        // Sets the starting photo rule from isPhoto; for the value 2 the rule starts as optional
        // and is revised once a fix shows whether the device is in range.
        if (isPhoto == 0) {
            tv_gps_photo.setText("添加签到图片(非必选)");
            needPhoto = false;
        } else if (isPhoto == 2) {
            tv_gps_photo.setText("添加签到图片");
            needPhoto = false;
        }else {
            tv_gps_photo.setText("添加签到图片(必选)");
            needPhoto = true;
        }
        // The placeholder tile opens the camera; it is hidden once at least one photo is selected.
        view.findViewById(R.id.rl_attendance_gps_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        horizontalScrollView2 = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView2);
        ll_photo = (LinearLayout) view.findViewById(R.id.ll_photo);
        tv_attendance_dialog_address = (TextView) view.findViewById(R.id.tv_attendance_dialog_address);
        tv_attendance_dialog_distance = (TextView) view.findViewById(R.id.tv_attendance_dialog_distance);
        Button bt_attendance_dialog_cancal = (Button) view.findViewById(R.id.bt_attendance_dialog_cancal);
        bt_attendance_dialog_commit = (Button) view.findViewById(R.id.bt_attendance_dialog_commit);
        iv_gps_icon = (ImageView) view.findViewById(R.id.iv_gps_icon);
        bt_attendance_dialog_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_attendance_dialog_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punsh();
            }
        });

        iv_gps_refresh = (ImageView) view.findViewById(R.id.iv_gps_refresh);

        // Receives the selected photo paths and MD5s from AttendanceActivity after a capture, then
        // rebuilds the thumbnail strip from scratch.
        AttendanceActivity.setOnPicsSelectListener(new AttendanceActivity.OnPicsSelectListener() {
            @Override
            public void onRecieve(final ArrayList<String> fileList, ArrayList<String> fileMD5List) {
                fileList_ = fileList;
                fileMD5List_ = fileMD5List;
                // Emptied first so that each delivery redraws the whole strip instead of appending
                // duplicates.
                ll_photo.removeAllViews();
                if (fileList.size() > 0) {
                    view.findViewById(R.id.rl_attendance_gps_photo).setVisibility(View.GONE);
                    horizontalScrollView2.setVisibility(View.VISIBLE);
                    // One params object is shared by every thumbnail and the add tile: 120 by 120
                    // raw pixels, with a left margin of 10 dp converted to pixels.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
                    lp.setMargins(Utils.DensityUtil.dip2px(context, 10), 0, 0, 0);
                    for (int i = 0; i < fileList.size(); i++) {
                        final View photoView = LayoutInflater.from(context).inflate(R.layout.item_photo, null);
                        ImageView iv_photo = (ImageView) photoView.findViewById(R.id.iv_photo);
                        ImageView iv_delete = (ImageView) photoView.findViewById(R.id.iv_delete);
                        // The tag keeps the thumbnail's index so the delete handler can report
                        // which photo to drop.
                        photoView.setTag(i);
                        iv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empties the strip and passes the index on through
                                // onPicsDeleteListener1; the strip is only redrawn when onRecieve
                                // is called again with a list.
                                ll_photo.removeAllViews();
                                onPicsDeleteListener1.onRecieve((Integer) photoView.getTag());
                            }
                        });
                        // Local paths get a file scheme prefix before they go to the image loader.
                        com.dalrinor.utils.Utils.displayImage("file://" + fileList.get(i), iv_photo);

                        photoView.setLayoutParams(lp);
                        ll_photo.addView(photoView);

                    }
                    // An add tile follows the thumbnails only while fewer than three photos are
                    // selected: two photos give two thumbnails plus the tile, three give no tile.
                    if (fileList.size() < 3) {
                        ImageView iv_add = new ImageView(context);
                        iv_add.setLayoutParams(lp);
                        iv_add.setBackgroundResource(R.drawable.selecter_add_photo);
                        iv_add.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openCamera();
                            }
                        });
                        ll_photo.addView(iv_add);

                    }
                } else {
                    // With no photos, the strip is hidden and the placeholder tile returns.
                    view.findViewById(R.id.rl_attendance_gps_photo).setVisibility(View.VISIBLE);
                    horizontalScrollView2.setVisibility(View.GONE);
                }

            }
        });
        return view;
    }

    /**
     * Shows the progress dialog, then checks in order that a fix exists, that it did not fail and
     * that the photo rule is met. Each rejection shows a toast and hides the progress again, and
     * only when all checks pass is the request sent or the uploads started.
     */
    private void punsh() {
        ((AttendanceActivity) context).showProgressDialog();
        if (addressXy.size() == 0) {
            ToastView.toast(context, "正在定位，请稍后", "");
            ((AttendanceActivity) context).dismissDialog();
        } else if (addressXy.contains(4.9E-324)) {
            ToastView.toast(context, "定位失败，请重试", "");
            ((AttendanceActivity) context).dismissDialog();
        } else if (needPhoto && fileMD5List_.size() == 0) {
            ToastView.toast(context, "考勤时一定要拍照，如需修改拍照规则请联系管理员", "");
            ((AttendanceActivity) context).dismissDialog();
        } else {
            // Disabled so a second tap cannot start another submit. Re-enabled when the submit fails or is rejected.
            bt_attendance_dialog_commit.setEnabled(false);
            // Type 1 uploads each photo and then calls punchIn, while type 2 follows the same path
            // into punchOnt.
            if (type == 1) {
                if (fileMD5List_.size() > 0) {
                    // Every upload starts at once, and only the success that brings count up to
                    // the number of paths sends the request. An error resets count, re-enables the
                    // button and hides the progress.
                    for (final String path : fileList_) {
                        FileUploadTask task = FileManager.getInstance().uploadPathTaskForImage(path);
                        task.listener = new FileBaseTask.UpLoadListener() {
                            @Override
                            public void onSuccess(String key) {
                                // count is shared by every upload of this submit and is reset in
                                // dismiss() or after a failure, so it must start at zero for the equality test to
                                // fire exactly once.
                                count++;
                                if (count == fileList_.size()) {
                                    punchIn();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                count = 0;
                                bt_attendance_dialog_commit.setEnabled(true);
                                ((AttendanceActivity) context).dismissDialog();
                                ToastView.toast(context, "图片上传失败", "");
                            }
                        };
                        task.start();
                    }

                } else {
                    // Without photos the request is sent at once.
                    punchIn();
                }
            } else if (type == 2) {
                // Same upload-then-submit flow as type 1, ending in punchOnt.
                if (fileMD5List_.size() > 0) {
                    for (final String path : fileList_) {
                        FileUploadTask task = FileManager.getInstance().uploadPathTaskForImage(path);
                        task.listener = new FileBaseTask.UpLoadListener() {
                            @Override
                            public void onSuccess(String key) {
                                count++;
                                if (count == fileList_.size()) {
                                    punchOnt();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                count = 0;
                                bt_attendance_dialog_commit.setEnabled(true);
                                ((AttendanceActivity) context).dismissDialog();
                                ToastView.toast(context, "图片上传失败", "");
                            }
                        };
                        task.start();
                    }

                } else {
                    punchOnt();
                }
            }
        }

    }

    /**
     * Builds the sign-in request from the latest fix's address, coordinates, distance and status
     * text, plus the device id. Pics are added only when present, Wi-Fi SSID and BSSID only while
     * Wi-Fi is connected, and addressBean is sent as JSON.
     */
    private void punchIn() {
        PunchInRequestModel punchInRequestModel = new PunchInRequestModel(id, address, addressXy, distance, comment, DeviceUtils.getDeviceId(DalrinorApplication.getInstance()));
        if (fileMD5List_.size() > 0) {
            punchInRequestModel.setPics(fileMD5List_);
        }
        if (com.telnozo.utils.Utils.isWifiConnected(context)) {
            WifiInfo wifiInfo = com.telnozo.utils.Utils.getConnectWifiInfo(context);
            punchInRequestModel.setSsid_name(wifiInfo.getSSID());
            punchInRequestModel.setSsid_address(wifiInfo.getBSSID());
        }
        punchInRequestModel.setFace_recognition_rate(similarityResult);
        punchInRequestModel.setAddress_json(new Gson().toJson(addressBean, AddressBean.class));
        AttendanceManager.getInstance().getDataManager().punchIn(punchInRequestModel, new HttpInterface<HttpResponse<PunchInResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<PunchInResponseModel> data) {
                // A non-zero code is a rejection: the dialog stays open with count reset and the
                // button enabled so the user can retry, and a zero code closes the dialog.
                if (data.getCode() != 0) {
                    count = 0;
                    bt_attendance_dialog_commit.setEnabled(true);
                    ToastView.toast(context, data.getMsg(), "");
                } else {
                    dismiss();
                }
                ((AttendanceActivity) context).dismissDialog();
                // The event is posted for both outcomes and carries the response data, which may
                // be null.
                com.dalrinor.utils.Utils.postEvent(data.getData(), "oa.attendance.punsh.in");
                // An appeal is offered when the data is present, its status is 2 and its status
                // type does not contain 16.
                if (data.getData() != null && data.getData().getStatus() == 2 && !AttendanceUtils.isContainStatus(data.getData().getStatus_type(), 16)) {
                    shenSu(data.getData().getId());
                }
            }

            @Override
            public void onFail(String error) {
                // On a transport failure the button is re-enabled, yet the dialog is still
                // dismissed.
                bt_attendance_dialog_commit.setEnabled(true);
                ToastView.toast(context, error, "");
                ((AttendanceActivity) context).dismissDialog();
                dismiss();
            }
        });
    }

    /**
     * Mirrors punchIn for sign-out: it builds a PunchOutRequestModel without the face recognition
     * rate, calls punchOut and posts under the same event tag as punch-in.
     */
    private void punchOnt() {
        PunchOutRequestModel punchInRequestModel = new PunchOutRequestModel(id, address, addressXy, distance, comment, DeviceUtils.getDeviceId(DalrinorApplication.getInstance()));
        if (fileMD5List_.size() > 0) {
            punchInRequestModel.setPics(fileMD5List_);
        }
        if (com.telnozo.utils.Utils.isWifiConnected(context)) {
            WifiInfo wifiInfo = com.telnozo.utils.Utils.getConnectWifiInfo(context);
            punchInRequestModel.setSsid_name(wifiInfo.getSSID());
            punchInRequestModel.setSsid_address(wifiInfo.getBSSID());
        }
        punchInRequestModel.setAddress_json(new Gson().toJson(addressBean, AddressBean.class));
        AttendanceManager.getInstance().getDataManager().punchOut(punchInRequestModel, new HttpInterface<HttpResponse<PunchInResponseModel>>() {
            @Override
            public void onSuccess(HttpResponse<PunchInResponseModel> data) {
                if (data.getCode() != 0) {
                    count = 0;
                    bt_attendance_dialog_commit.setEnabled(true);
                    ToastView.toast(context, data.getMsg(), "");
                } else {
                    dismiss();
                }
                ((AttendanceActivity) context).dismissDialog();
                com.dalrinor.utils.Utils.postEvent(data.getData(), "oa.attendance.punsh.in");
                if (data.getData() != null && data.getData().getStatus() == 2 && !AttendanceUtils.isContainStatus(data.getData().getStatus_type(), 16)) {
                    shenSu(data.getData().getId());
                }
            }

            @Override
            public void onFail(String error) {
                bt_attendance_dialog_commit.setEnabled(true);
                ToastView.toast(context, error, "");
                ((AttendanceActivity) context).dismissDialog();
                dismiss();
            }
        });
    }

    /**
     * Asks whether to appeal the abnormal record. Confirming opens ShenPiAllTypeActivity with
     * fromType 4, the record id as union_id, and beans holding the sign-in or sign-out type, the
     * name and the date.
     */
    private void shenSu(final long id) {

        final NormalDialog dialog = new NormalDialog(mContext);
        if (!dialog.isShowing()) {
            BaseAnimatorSet bas_in = new BounceTopEnter();
            dialog.showAnim(bas_in);
            dialog.show();
            dialog.title("提示");
            dialog.content("您的考勤存在异常，是否申诉？");
            dialog.setCanceledOnTouchOutside(false);
            dialog.btnNum(2);
            dialog.btnText("取消", "確定");
            dialog.setOnBtnClickL(

                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(context, ShenPiAllTypeActivity.class);
                            intent.putExtra("fromType", 4);
                            intent.putExtra("union_id", id);
                            // The value is the type as text and the label follows it: 1 gives
                            // sign-in, and any other value gives sign-out.
                            AttendanceApprovalBean bean1 = new AttendanceApprovalBean("" + type, type == 1 ? "签到" : "签退");
                            intent.putExtra("makeup_attendance_type", bean1);
                            AttendanceApprovalBean bean2 = new AttendanceApprovalBean("", name);
                            intent.putExtra("makeup_attendance_step", bean2);
                            // The date is sent as both the value and the label, in the same
                            // millisecond number form.
                            AttendanceApprovalBean bean3 = new AttendanceApprovalBean("" + date, String.valueOf(date));
                            intent.putExtra("makeup_attendance_date", bean3);
                            context.startActivity(intent);

                        }
                    });
        }
    }

    /**
     * The temp file lives in a static field on AttendanceActivity rather than in this dialog, and
     * the photo request uses request code 200.
     */
    private void openCamera() {
        AttendanceActivity.mTmpFile = FileUtils.createTmpFile(context);
        com.dalrinor.utils.Utils.toTakePhoto(200, context, AttendanceActivity.mTmpFile);
    }

    @Override
    public void setUiBeforShow() {
        // Runs before the base class's own setup and relies on view already being inflated by
        // onCreateView.
        initMap();
        super.setUiBeforShow();
    }

    private void initMap() {
        if (isFirstLoc) {
            iv_gps_dilalog = (ImageView) view.findViewById(R.id.iv_gps_dilalog);
            tv_gps_dialog_title = (TextView) view.findViewById(R.id.tv_gps_dialog_title);
            iv_gps_dilalog.setImageResource(R.drawable.location_1);
            tv_gps_dialog_title.setText(Html.fromHtml("正在定位中…"));
            // Follow mode is stored in mCurrentMode before the map is set up.
            mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
            BaiduMapOptions options = new BaiduMapOptions();
            options.zoomControlsEnabled(false);//不设置默认显示缩放控件
            options.scaleControlEnabled(false);//不设置默认显示比例尺
            // The map is looked up on the dialog itself, while the other views here come from
            // view.
            mapView = (MapView) findViewById(R.id.bmapView);
            mBaiduMap = mapView.getMap();
            mBaiduMap.setMyLocationEnabled(true);
            // 定位初始化
            mLocClient = new LocationClient(context);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setIsNeedAddress(true);//获得地址
            // Fixes are in bd09ll coordinates, so the measured distance only makes sense if the
            // attendance point uses the same system.
            option.setCoorType("bd09ll"); // 设置坐标类型
            // Periodic fixes with a span of 1000 keep the distance and status text refreshing
            // while the dialog is open.
            option.setScanSpan(1000);
            option.setLocationNotify(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
            // The refresh icon requests one extra fix on top of the periodic ones.
            iv_gps_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLocClient.requestLocation();
                }
            });
            mapView.showZoomControls(false);
        }

    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Overlays are cleared before the null check, so even a null fix removes the previous
            // marker.
            mBaiduMap.clear();
            if (location == null || mapView == null)
                return;
            // Updated on every fix; the request serialises whatever the latest fix left here.
            addressBean.setProvince(location.getProvince());
            addressBean.setCity(location.getCity());
            addressBean.setDistrict(location.getDistrict());
            addressBean.setStreet_name(location.getStreet());
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            // Centres on the fix at zoom level 18.
            builder.target(ll).zoom(18.0f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            mBaiduMap.addOverlay(new MarkerOptions().position(ll).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(ll));
            address = location.getAddress().address;
            // Cleared before adding, so the list always holds exactly one longitude and latitude
            // pair.
            addressXy.clear();
            addressXy.add(location.getLongitude());
            addressXy.add(location.getLatitude());
            LatLng endLatlng = new LatLng(latitude, longitude);
            // The metre value is truncated to an int, so 450.9 becomes 450.
            distance = (int) getDistance(ll, endLatlng);
            // Out of range: with minDistance 300, a distance of 450 lands here, while 300 falls to
            // the normal branch below.
            if (minDistance < distance) {
                // For the value 2 the photo becomes required while out of range and optional again
                // once back in range, so the rule can flip between fixes.
                if (isPhoto == 2) {
                    tv_gps_photo.setText("添加签到图片(必选)");
                    needPhoto = true;
                }
                // GPS, network and offline fix types show the address with the distance; any other
                // type hides the address and shows a location-failure message.
                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
                    tv_attendance_dialog_address.setVisibility(View.VISIBLE);
                    iv_gps_icon.setImageResource(R.drawable.problem);
                    // The status text is HTML, for example reporting a distance of 450 metres from
                    // the attendance point.
                    comment = "<font color=\"#ff3366\">位置异常" + "</font><font color=\"#ffffff\">" + " 距离考勤点" + distance + "米</font>";
                } else {
                    iv_gps_icon.setImageResource(R.drawable.problem);
                    tv_attendance_dialog_address.setVisibility(View.GONE);
                    comment = "<font color=\"#ff3366\">定位失败" + "</font><font color=\"#ffffff\">" + " 请检查是否开启定位功能或卫星信号是否良好</font>";
                }
            } else {
                if (isPhoto == 2) {
                    needPhoto = false;
                    tv_gps_photo.setText("添加签到图片(非必选)");
                }
                tv_attendance_dialog_address.setVisibility(View.VISIBLE);
                // In range, the dialog icon switches to the success image and the status text
                // turns normal.
                iv_gps_dilalog.setImageResource(R.drawable.success);
                comment = "<font color=\"#218dff\">考勤地点正常</font>";
                iv_gps_icon.setImageResource(R.drawable.location_1);
            }

            tv_attendance_dialog_address.setText(address);
            tv_attendance_dialog_distance.setText(Html.fromHtml(comment));
            // After the first fix, the title is replaced with the caller's content string,
            // rendered as HTML.
            tv_gps_dialog_title.setText(Html.fromHtml(content));

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    /**
     * 计算两点之间的距离
     *
     * @param start
     * @param end
     */
    public double getDistance(LatLng start, LatLng end) {
        // Uses the spherical law of cosines with an Earth radius of 6371 km and returns metres.
        // Two points on the equator 0.001 degrees of longitude apart give 1.745e-5 radians, times
        // 6371 is 0.1112 km, so about 111 m; identical points give acos(1), which is 0.
        double lat1 = (Math.PI / 180) * start.latitude;
        double lat2 = (Math.PI / 180) * end.latitude;
        double lon1 = (Math.PI / 180) * start.longitude;
        double lon2 = (Math.PI / 180) * end.longitude;
        double R = 6371;
        double d = Math.acos(Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)) * R;
        return d * 1000;
    }

    @Override
    public void show() {
        super.show();
    }



    @Override
    public void dismiss() {
        // Stops location updates, empties both photo lists and resets count, so a later submit
        // starts from zero.
        mLocClient.stop();
        fileList_.clear();
        fileMD5List_.clear();
        count = 0;
        // Cleared only when it still points at this dialog, so dismissing an older dialog leaves a
        // newer one registered.
        if (instance == this) {
            instance = null;
        }
        super.dismiss();

    }

    /**
     * Static and set through setOnPicsSelectListener, so one receiver is shared by every dialog;
     * thumbnail delete taps report to it.
     */
    public static OnPicsDeleteListener onPicsDeleteListener1;

    public static void setOnPicsSelectListener(OnPicsDeleteListener onPicsDeleteListener) {
        GpsDialog.onPicsDeleteListener1 = onPicsDeleteListener;
    }

    /**
     * Receives the index of the thumbnail whose delete icon was tapped.
     */
    public interface OnPicsDeleteListener {
        public void onRecieve(int position);
    }
}
