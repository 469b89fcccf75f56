/*
 * Shows the details of one punch record: its time, status, appeal state, location, photos, related
 * items for out-of-office work and a static map image. newInstance stores the record in the
 * arguments under "param1", and onCreate reads it back. onCreateView then builds every view from
 * it, using the host activity kept by onAttach. The host must implement
 * OnFragmentInteractionListener, and onResume refreshes the appeal label each time the fragment
 * comes back.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.ScreenMetrics;
import app.log.DimensionUtils;

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.workspace.attendance.model.response.PunchDetailResponseModel;

public class AttendanceDetailFragment extends BaseFragment {
    /**
     * Filled only from the arguments. If the fragment is created without newInstance it stays
     * null, and onCreateView fails on its first access.
     */
    PunchDetailResponseModel punchDetail;
    private OnFragmentInteractionListener listener;
    /**
     * The distance between punch and attendance point, inserted as metres into the location-error
     * line.
     */
    private int handleDistance;
    private View rootView;
    private TextView approvalStatusText;
    private LinearLayout approvalLayout;
    private ImageView mapView;
    /**
     * Kept by onAttach; onCreateView relies on it to inflate relation rows, read the intent's date
     * extra and measure the screen.
     */
    Activity activity;

    private LinearLayout relateInfoLayout;
    private TextView relateContentText;

    private final int typeCheckIn = 1;
    private final int typeTask = 110;
    private final int typeCrm = 111;
    private final int typeApproval = 112;
    private final int typeReport = 130;
    private final int typeService = 128;


    /**
     * Appeal status 0 hides the row, and 1, 2 and 3 each set their own label. Any other value
     * shows the row with whatever text it already held.
     */
    private void refreshAppealStatus() {
        // Null until onCreateView has run, so a call before the views exist does nothing.
        if (rootView!=null){
            if (punchDetail.getAppeal_status() == 0) {
                approvalLayout.setVisibility(View.GONE);
            } else {
                approvalLayout.setVisibility(View.VISIBLE);
                if (punchDetail.getAppeal_status() == 1) {
                    approvalStatusText.setText("申诉中");
                } else if (punchDetail.getAppeal_status() == 2) {
                    approvalStatusText.setText("申诉通过");
                } else if (punchDetail.getAppeal_status() == 3) {
                    approvalStatusText.setText("申诉失败");
                }
            }
        }


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Fails at attach time instead of later when the listener would first be used.
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Uses the same key that newInstance writes.
            punchDetail = (PunchDetailResponseModel) getArguments().getSerializable("param1");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_attendance_detail, container,
                false);

        mapView = (ImageView) rootView.findViewById(R.id.iv_map);
        TextView tv_shiduan = (TextView) rootView.findViewById(R.id.tv_shiduan);
        TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        final TextView tv_status = (TextView) rootView.findViewById(R.id.tv_status);
        approvalStatusText = (TextView) rootView.findViewById(R.id.tv_approva_status);
        approvalLayout = (LinearLayout) rootView.findViewById(R.id.ll_approva);

        TextView tv_location = (TextView) rootView.findViewById(R.id.tv_location);

        LinearLayout ll_image = (LinearLayout) rootView.findViewById(R.id.ll_image);
        ImageView iv_gps_icon = (ImageView) rootView.findViewById(R.id.iv_gps_icon);
        TextView tv_punch_time_title = (TextView) rootView.findViewById(R.id.tv_punch_time_title);
        TextView tv_punch_status_title = (TextView) rootView.findViewById(R.id.tv_punch_status_title);
        TextView tv_punch_address_title = (TextView) rootView.findViewById(R.id.tv_punch_address_title);
        TextView tv_punch_pic_title = (TextView) rootView.findViewById(R.id.tv_punch_pic_title);


        // Out-of-office punches always use clock-in titles. Otherwise only type 1 does, and every
        // other type gets clock-out titles.
        if (punchDetail.getType() == 1 || punchDetail.isOutWork()) {
            //type 等于1 表示上班打卡，外勤打卡也按签到显示
            tv_punch_time_title.setText("签到时间");
            tv_punch_status_title.setText("签到状态");
            tv_punch_address_title.setText("签到位置");
            tv_punch_pic_title.setText("签到图片");
        } else {
            tv_punch_time_title.setText("签退时间");
            tv_punch_status_title.setText("签退状态");
            tv_punch_address_title.setText("签退位置");
            tv_punch_pic_title.setText("签退图片");
        }

        // The related-info and content rows exist only for out-of-office work, and for that work
        // the status and period rows are hidden instead.
        if (!punchDetail.isOutWork()) {
            rootView.findViewById(R.id.ll_relate_info_item).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_relate_content_item).setVisibility(View.GONE);
        } else {
            relateInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_relate_info);
            relateContentText = (TextView) rootView.findViewById(R.id.tv_relate_content);

            rootView.findViewById(R.id.ll_status).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_shiduan).setVisibility(View.GONE);
            relateContentText.setText(punchDetail.getComment());


            if (punchDetail.getRelation() != null) {
                for (int i = 0; i < punchDetail.getRelation().size(); i++) {
                    PunchDetailResponseModel.Relation relation = punchDetail.getRelation().get(i);
                    // Inflated without a parent, so the item root's layout attributes are not
                    // applied when it is added to the list below.
                    View relateView = activity.getLayoutInflater().inflate(com.dalrinor.R.layout.item_relate_info, null);
                    ImageView iv_relate_image = (ImageView) relateView.findViewById(R.id.iv_relate_head);
                    TextView tv_relate_title = (TextView) relateView.findViewById(R.id.tv_relate_title);
                    TextView tv_relate_content = (TextView) relateView.findViewById(R.id.tv_relate_info_content);


                    iv_relate_image.setImageResource(getTargetIcon(relation.getTarget_type()));
                    tv_relate_title.setText(getTargetTitle(relation.getTarget_type()));
                    tv_relate_content.setText(relation.getTarget_title());

                    // Each row's click listener holds this fragment and that row's own relation.
                    relateView.setOnClickListener(new RelationClickListener(this, relation));

                    relateInfoLayout.addView(relateView);
                }
            }
        }
        //判断是否是本日的打卡
        final long time1 = activity.getIntent().getLongExtra("date", 0);
        // The date extra comes from the host activity's intent, defaulting to 0. A value that
        // CommonUtils.getDaysFromToday maps to 0 days gives flag 1; anything else gives 0.
        int isToday;
        if (CommonUtils.getDaysFromToday(time1) == 0) {
            isToday = 1;
        } else {
            isToday = 0;
        }
        // The key joins the today flag, status, status type and type; a past-day record with
        // status 1, status type 0 and type 2 gives "0-1-0-2".
        String keyIn = isToday + "-" + punchDetail.getStatus() + "-" + punchDetail.getStatus_type() + "-" + punchDetail.getType();
        // Either not-yet-time status name is shown as "--", and no text color is set for it.
        if (AttendanceStatus.statusOf(keyIn).statusName().equals("未到签到时间") || AttendanceStatus.statusOf(keyIn).statusName().equals("未到签退时间")) {
            tv_status.setText("--");
        } else {
            tv_status.setText(AttendanceStatus.statusOf(keyIn).statusName());
            tv_status.setTextColor(AttendanceStatus.statusOf(keyIn).color());
        }

        // rootView is set by this point, so the appeal row is filled on first display and not only
        // on resume.
        refreshAppealStatus();

        handleDistance = punchDetail.getHandle_distance();

        String htmlStr;
        // Decided from the status text just set, so only a status name containing "位置异常" gives the
        // red line with the distance. A handle distance of 350 reads "距离考勤点350米".
        if (tv_status.getText().toString().contains("位置异常")) {
            htmlStr = "<font color=\"#FF5656\">位置异常</font><font color=\"#ffffff\"> 距离考勤点" + handleDistance + "米</font>";
            iv_gps_icon.setImageResource(R.drawable.problem);
        } else {
            iv_gps_icon.setImageResource(R.drawable.location_1);
            htmlStr = "<font color=\"#00A0FF\">考勤地点正常</font>";
        }
        // The address must be non-null; an empty address hides the whole GPS footer.
        if (punchDetail.getAddress().equals("")) {
            rootView.findViewById(R.id.rl_gps_foot).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.rl_gps_foot).setVisibility(View.VISIBLE);
            final TextView tv_address = (TextView) rootView.findViewById(R.id.tv_attendance_dialog_address);
            final TextView distanceView = (TextView) rootView.findViewById(R.id.tv_attendance_dialog_distance);
            tv_address.setText(punchDetail.getAddress());
            // For out-of-office work the distance line stays hidden even when the address is
            // shown.
            if (punchDetail.isOutWork()) {
                distanceView.setVisibility(View.GONE);
            } else {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(Html.fromHtml(htmlStr));
            }

        }

        tv_shiduan.setText(punchDetail.getLevel_name());

        // A handle time of 0 means no punch and shows "--". Out-of-office work shows the time
        // alone; other records add "已签到" for type 1 and "已签退" for any other type.
        if (punchDetail.getHandle_time() == 0) {
            tv_time.setText("--");
        } else {
            if (punchDetail.isOutWork()) {
                tv_time.setText(CommonUtils.formatTime(punchDetail.getHandle_time()));
            } else {
                tv_time.setText(CommonUtils.formatTime(punchDetail.getHandle_time()) + (punchDetail.getType() == 1 ? "已签到" : "已签退"));

            }
        }

        tv_location.setText(punchDetail.getAddress().equals("") ? "--" : punchDetail.getAddress());
        // The picture list must be non-null; an empty list hides the image strip.
        if (punchDetail.getPics().size() > 0) {
            ll_image.setVisibility(View.VISIBLE);
            for (int i = 0; i < punchDetail.getPics().size(); i++) {
                // 间距
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DimensionUtils.dpToPx(activity, 60.0F), DimensionUtils.dpToPx(activity, 60.0F));
                // Each thumbnail is a 60dp square with a 10dp right gap, converted to pixels for
                // the current screen.
                params.setMargins(0, 0, DimensionUtils.dpToPx(activity, 10.0F), 0);

                //这里是动态添加的ImageView
                final ImageView imageView = new ImageView(activity);
                // The loop index is copied into a final local so the preview listener knows which
                // picture was tapped.
                final int finalI = i;
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = punchDetail.getPics().get(i);
                // The stored picture value is turned into a full URL by FileUtils before loading.
                url = FileUtils.getFileUrl(url);
                String gpsStr = "";
                String sTime = "";
                // Watermark text is built only when is_watermark is 1 and the address JSON parses
                // to a non-null bean; otherwise sTime stays empty. A city "A" with no street gives
                // the location string "A ", which is passed with the handle time to
                // buildWatermarkUrl.
                if (punchDetail.getIs_watermark() == 1) {
                    AddressBean addressBean = new Gson().fromJson(punchDetail.getAddress_json(), AddressBean.class);
                    if (addressBean != null) {
                        String city = addressBean.getCity() == null ? "" : addressBean.getCity();
                        String streetName = addressBean.getStreet_name() == null ? "" : addressBean.getStreet_name();
                        gpsStr = city + " " + streetName;
                        sTime = CommonUtils.buildWatermarkUrl(punchDetail.getHandle_time(), gpsStr);
                    }
                }
                ImageUtils.display(getActivity(), imageView, url);
                imageView.setOnClickListener(new ImagePreviewClickListener(this,finalI,sTime));

                ll_image.addView(imageView);
            }
        } else {
            ll_image.setVisibility(View.GONE);
        }


        String staticUrl = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_SHA1;com.dalrinor";
        String ss = "&center=";
        String center = "";
        String markers = "&markers=";
        String label = "&labels=";
        String labelStr = "";
        // The map is centred on the punch coordinates when they have at least two values,
        // otherwise on the rule address, and the label names which one is used. When neither list
        // has two values, center and label are empty.
        if (punchDetail.getAddress_xy() != null && punchDetail.getAddress_xy().size() > 1) {
            center = String .valueOf(punchDetail.getAddress_xy().get(0)) + "," + String.valueOf(punchDetail.getAddress_xy().get(1));
            labelStr = "打卡地点";
        } else if (punchDetail.getRule_address_xy() != null && punchDetail.getRule_address_xy().size() > 1) {
            center = String.valueOf(punchDetail.getRule_address_xy().get(0)) + "," + String.valueOf(punchDetail.getRule_address_xy().get(1));
            labelStr = "应考勤地点";
        }
        // The same center string is used for the map center, the marker and the label, requested
        // at 600 by 350 pixels and zoom 18.
        staticUrl = staticUrl + ss + center + "&width=600&height=350" + "&zoom=18" + markers + center + "&markerStyles=-1,http://api.map.baidu.com/images/marker_red.png,-1,23,25";
        staticUrl += label + center + "&labelStyles=" + labelStr + ",1,18,0xffffff,0x00A0FF,1";

        ScreenMetrics metrics =new ScreenMetrics(activity);
        // The view is sized to the full screen width and half of it in height, so the requested
        // image is scaled into a 2:1 box.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(metrics.getWidth(),metrics.getWidth() / 2);
        mapView.setLayoutParams(lp);
        ImageUtils.display(getActivity(), mapView, staticUrl);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer holds the host as its listener after detaching.
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param punchDetail the punch detail to show.
     * @return A new instance of fragment AttendanceDetailFragment.
     */
    public static AttendanceDetailFragment newInstance(PunchDetailResponseModel punchDetail) {
        AttendanceDetailFragment fragment = new AttendanceDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", punchDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-applies punchDetail's appeal status to the label each time the fragment resumes.
        refreshAppealStatus();
        super.onResume();
    }

    /**
     * Maps a relation target type to its row icon; unlisted types and typeReport both keep the
     * default write_report_2 drawable.
     */
    private int getTargetIcon(int type) {
        int icon = R.drawable.write_report_2;
        switch (type) {
            case 116:
                icon = R.drawable.attendance_2;
                break;
            case typeTask:
                icon = R.drawable.task_waiting_2;
                break;
            case typeCrm:
                icon = R.drawable.crm_2;
                break;
            case typeApproval:
                icon = R.drawable.approval_2;
                break;
            case typeReport:
                break;
            case typeService:
                icon = R.drawable.service_2;
                break;
        }
        return icon;
    }

    /**
     * Maps a relation target type to its row title; an unlisted type gives an empty title.
     */
    private String getTargetTitle(int type) {
        String title = "";
        switch (type) {
            case 116:
                title = "考勤管理";
                break;
            case typeTask:
                title = "任务管理";
                break;
            case typeCrm:
                title = "销售管理";
                break;
            case typeApproval:
                title = "审批管理";
                break;
            case typeReport:
                title = "汇报管理";
                break;
            case typeService:
                title = "客服管理";
                break;
        }
        return title;
    }


}
