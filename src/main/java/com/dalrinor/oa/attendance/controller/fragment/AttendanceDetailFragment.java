/*
 * Shows the details of one punch record: its time, status, appeal state, address, photos, items
 * linked to an out-of-office punch, and a static map image centred on the punch point. newInstance
 * stores the record as a serializable argument, onCreate reads it back, and onAttach keeps the
 * host activity. onCreateView then builds the views from the record and that activity, so both
 * must be set before the view is created. The appeal row is filled in again on each onResume.
 * Tapping a photo opens a full-size viewer, and tapping a linked item opens that item's detail
 * screen.
 */
package com.dalrinor.oa.attendance.controller.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.crm.CRMCustomerManager;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.im2.oldcode.adapter.activity.ShowBigPictureActivity;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.workspace.attendance.model.bean.AddressBean;
import com.dalrinor.oa.attendance.model.response.PunchDetailResponseModel;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.oa.task.controller.activity.TaskDetailActivity;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.ScreenInfo;
import com.telnozo.utils.Utils.DensityUtil;

/**
 * 考勤详情 点击查看详情
 */
public class AttendanceDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private int distance;
    private ImageView iv_map;
    private TextView tv_approva_status;
    private LinearLayout ll_approva;

    /**
     * Record restored from the arguments in onCreate; onCreateView reads it without a null check,
     * so the fragment must be created through newInstance.
     */
    private PunchDetailResponseModel data;

    /**
     * Kept as a field so that setApprovaStatus can tell whether the layout exists yet.
     */
    private View view;
    /**
     * Host activity saved in onAttach and used for inflating, reading the intent's date, dp
     * conversion and starting activities.
     */
    private Activity activity;
    private OnFragmentInteractionListener mListener;

    /**
     * Putting the record in the arguments Bundle lets it survive when the system recreates the
     * fragment, because the arguments are restored and onCreate reads them again.
     */
    public static AttendanceDetailFragment newInstance(PunchDetailResponseModel data) {
        AttendanceDetailFragment fragment = new AttendanceDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    public AttendanceDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (PunchDetailResponseModel) getArguments().getSerializable(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_attendance_detail, container, false);

        iv_map = (ImageView) view.findViewById(R.id.iv_map);
        TextView tv_shiduan = (TextView) view.findViewById(R.id.tv_shiduan);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_approva_status = (TextView) view.findViewById(R.id.tv_approva_status);
        ll_approva = (LinearLayout) view.findViewById(R.id.ll_approva);
        TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
        LinearLayout ll_image = (LinearLayout) view.findViewById(R.id.ll_image);
        ImageView iv_gps_icon = (ImageView) view.findViewById(R.id.iv_gps_icon);

        TextView tv_punch_time_title=(TextView)view.findViewById(R.id.tv_punch_time_title);
        TextView tv_punch_status_title=(TextView)view.findViewById(R.id.tv_punch_status_title);
        TextView tv_punch_address_title=(TextView)view.findViewById(R.id.tv_punch_address_title);
        TextView tv_punch_pic_title=(TextView)view.findViewById(R.id.tv_punch_pic_title);

        // Sign-in labels are used for type 1 and for any out-of-office punch whatever its type;
        // every other case gets the sign-out labels.
        if(data.getType()==1||data.isOutWork()){
            tv_punch_time_title.setText("签到时间");
            tv_punch_status_title.setText("签到状态");
            tv_punch_address_title.setText("签到位置");
            tv_punch_pic_title.setText("签到图片");
        }else{
            tv_punch_time_title.setText("签退时间");
            tv_punch_status_title.setText("签退状态");
            tv_punch_address_title.setText("签退位置");
            tv_punch_pic_title.setText("签退图片");
        }

        // Out-of-office punches hide the status and time-slot rows and show instead the comment
        // and one inflated row for each related item; ordinary punches hide both related-item
        // sections.
        if (!data.isOutWork()) {
            view.findViewById(R.id.ll_relate_info_item).setVisibility(View.GONE);
            view.findViewById(R.id.ll_relate_content_item).setVisibility(View.GONE);
        } else {
            //外勤相关信息
            ll_relate_info = (LinearLayout) view.findViewById(R.id.ll_relate_info);
            tv_relate_content = (TextView) view.findViewById(R.id.tv_relate_content);
            view.findViewById(R.id.ll_status).setVisibility(View.GONE);
            view.findViewById(R.id.ll_shiduan).setVisibility(View.GONE);
            tv_relate_content.setText(data.getComment());
            if (data.getRelation() != null) {
                for (int i = 0; i < data.getRelation().size(); i++) {
                    final PunchDetailResponseModel.Relation relation = data.getRelation().get(i);
                    // The row is inflated with a null parent, so its layout params come from
                    // item_relate_info's own root rather than from ll_relate_info.
                    View viewRelate = activity.getLayoutInflater().inflate(R.layout.item_relate_info, null);
                    ImageView iv_relate_head = (ImageView) viewRelate.findViewById(R.id.iv_relate_head);
                    TextView tv_relate_title = (TextView) viewRelate.findViewById(R.id.tv_relate_title);
                    TextView tv_relate_info_content = (TextView) viewRelate.findViewById(R.id.tv_relate_info_content);
                    // Icon and name come from the type lookups below, so a type with no case there
                    // gets the default report icon and an empty title.
                    iv_relate_head.setImageResource(getRelationIcon(relation.getTarget_type()));
                    tv_relate_title.setText(getRelationName(relation.getTarget_type()));
                    tv_relate_info_content.setText(relation.getTarget_title());
                    viewRelate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Only 110, 111, 112 and 128 open a screen; 113 and any other type
                            // leave the tap with no effect. Sales and service customers share one
                            // CRM entry point and differ only in the customer constant passed.
                            switch (relation.getTarget_type()) {
                                case 110://任务管理
                                    TaskDetailActivity.doStartActivity(context, relation.getTarget_id());
                                    break;
                                case 111://销售管理
                                    CRMCustomerManager.getInstance().jumpToCustomerInfoPage(context, CRMConstant.SALE_CUSTOMER,CRMConstant.FROM_TRACK, relation.getTarget_id());
                                    break;
                                case 112://审批管理
                                    ApprovalDetailActivity.doStartActivity(context, relation.getTarget_id());
                                    break;
                                case 113://汇报管理
                                    break;
                                case 128://客服管理
                                    CRMCustomerManager.getInstance().jumpToCustomerInfoPage(context, CRMConstant.SERVICE_CUSTOMER,CRMConstant.FROM_TRACK, relation.getTarget_id());
                                    break;
                            }
                        }
                    });

                    ll_relate_info.addView(viewRelate);
                }
            }
        }
        //考勤状态
        //  状态码: 是否今天-状态-状态类型-类型
        //  是否今天 0 非今天  1-今天
        int isToday = 0;
        // The day counts as today only when the day difference of the host intent's "date" extra
        // is 0; a missing extra defaults to 0 before the difference is taken.
        if (Utils.getDiffDay(activity.getIntent().getLongExtra("date", 0)) == 0) isToday = 1;
        // Builds a key for AttendanceStatus such as "1-2-0-1" for today, status 2, status_type 0
        // and type 1; the order is today flag, status, status type, punch type.
        String statusCode = isToday + "-" + data.getStatus() + "-" + data.getStatus_type() + "-" + data.getType();
        // The two not-yet-time states show "--" instead of a status name; every other state shows
        // its name in its own colour.
        if (!AttendanceStatus.statusOf(statusCode).statusName().equals("未到签到时间") && !AttendanceStatus.statusOf(statusCode).statusName().equals("未到签退时间")) {
            tv_status.setText(AttendanceStatus.statusOf(statusCode).statusName());
            tv_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());
        } else {
            tv_status.setText("--");
        }
        // First fill of the appeal row, now that view and its children are bound; onResume
        // refreshes it later.
        setApprovaStatus();
        distance = data.getHandle_distance();

        String str;
        // The location-anomaly case is detected from the status text just set, so it only triggers
        // when the status name contains that phrase; it is then shown in red with the distance in
        // metres and the problem icon.
        if (tv_status.getText().toString().contains("位置异常")) {
            //显示异常错误
            str = "<font color=\"#ff3366\">位置异常</font><font color=\"#ffffff\"> 距离考勤点" + distance + "米</font>";
            iv_gps_icon.setImageResource(R.drawable.problem);
        } else {
            str = "<font color=\"#218dff\">考勤地点正常</font>";
            iv_gps_icon.setImageResource(R.drawable.location_1);
        }
        // An empty address hides the GPS footer completely; out-of-office punches show the address
        // without the distance line.
        if (data.getAddress().equals("")) {
            view.findViewById(R.id.rl_gps_foot).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_gps_foot).setVisibility(View.VISIBLE);
            TextView tv_attendance_dialog_address = (TextView) view.findViewById(R.id.tv_attendance_dialog_address);
            TextView tv_attendance_dialog_distance = (TextView) view.findViewById(R.id.tv_attendance_dialog_distance);
            tv_attendance_dialog_address.setText(data.getAddress());
            if (data.isOutWork()) {
                tv_attendance_dialog_distance.setVisibility(View.GONE);
            } else {
                tv_attendance_dialog_distance.setVisibility(View.VISIBLE);
                tv_attendance_dialog_distance.setText(Html.fromHtml(str));
            }
        }
        tv_shiduan.setText(data.getLevel_name());

        // A handle time of 0 means no punch was made, so "--" is shown; otherwise ordinary punches
        // add a signed-in or signed-out suffix chosen by type 1 or not.
        if (data.getHandle_time() == 0) {
            tv_time.setText("--");

        } else {
            if (data.isOutWork()) {
                tv_time.setText(Utils.getTime((long) data.getHandle_time()));
            } else {
                tv_time.setText(Utils.getTime((long) data.getHandle_time()) + (data.getType() == 1 ? "已签到" : "已签退"));
            }
        }
        tv_location.setText(data.getAddress().equals("") ? "--" : data.getAddress());

        // Each picture gets a 60dp square with a 10dp right margin, added left to right into
        // ll_image.
        if (data.getPics().size() > 0) {
            ll_image.setVisibility(View.VISIBLE);

            for (int i = 0; i < data.getPics().size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(activity, 60), DensityUtil.dip2px(activity, 60));

                layoutParams.setMargins(0, 0, DensityUtil.dip2px(activity, 10), 0);

                ImageView img = new ImageView(activity);
                img.setLayoutParams(layoutParams);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The picture URL is built from the company id and the stored file name.
                String url = "http://cdn.pic.example//" + AttendanceUtils.getCompanyId() + "/" + data.getPics().get(i);
                String warterText = "";
                // When the record is marked for watermarking, address_json is parsed to take the
                // city and street name, which are joined with the punch time into the watermark
                // text passed to the full-size viewer.
                if (data.getIs_watermark() == isWarter) {
                    AddressBean addressBean = new Gson().fromJson(data.getAddress_json(), AddressBean.class);
                    warterText = Utils.getWaterMakerStr(data.getHandle_time(), addressBean.getCity() + " " + addressBean.getStreet_name());
                }
                Utils.displayImage(url, img);
                // Copied into finals so each click listener keeps its own index and watermark text
                // rather than the loop's last values.
                final int position = i;
                final String finalWarterText = warterText;
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent it = new Intent(activity, ShowBigPictureActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag_image_list_position", position);
                        bundle.putString("tag_image_warter", finalWarterText);
                        // The viewer receives the whole picture list plus the tapped index, so it
                        // can open on that picture and page through the rest.
                        bundle.putSerializable("tag_image_list", data.getPics());
                        it.putExtras(bundle);
                        activity.startActivity(it);
                    }
                });
                ll_image.addView(img);
            }

        } else {
            ll_image.setVisibility(View.GONE);
        }
        String centerStr = "", labels = "";
        // The actual punch coordinates are preferred when they have at least two entries;
        // otherwise the rule's expected location is used with a different label. With neither,
        // centerStr stays empty.
        if (data.getAddress_xy() != null && data.getAddress_xy().size() > 1) {
            // Entries 0 and 1 are joined as "x,y", for example 116.4 and 39.9 give "116.4,39.9",
            // and that string is used for the centre, marker and label.
            centerStr = String.valueOf(data.getAddress_xy().get(0)) + "," + String.valueOf(data.getAddress_xy().get(1));
            labels = "打卡地点";
        } else if (data.getRule_address_xy() != null && data.getRule_address_xy().size() > 1) {
            centerStr = String.valueOf(data.getRule_address_xy().get(0)) + "," + String.valueOf(data.getRule_address_xy().get(1));
            labels = "应考勤地点";
        }
        String iv_address = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_BAIDU_MAP_MCODE&center=" + centerStr
                + "&width=600&height=350&zoom=18&markers=" + centerStr + "&markerStyles=-1,http://api.map.baidu.com/images/marker_red.png,-1,23,25&labels=" + centerStr + "&labelStyles=" + labels + ",1,18,0xffffff,0x218dff,1";
        ScreenInfo screenInfo = new ScreenInfo(activity);
        // The map is as wide as the screen and half as tall, e.g. 1080 px wide gives 540 px high.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenInfo.getWidth(), screenInfo.getWidth() / 2);
        iv_map.setLayoutParams(lp);
        Utils.displayImage(iv_address, iv_map);

        return view;
    }

    /**
     * Value of is_watermark that turns on the watermark text for pictures.
     */
    private final int isWarter = 1;

    /**
     * Target types of related items, shared by the icon lookup, the name lookup and the click
     * switch.
     */
    private final int TASK = 110;//任务管理
    private final int CRM = 111;//销售管理
    private final int APPROVAL = 112;//审批管理
    private final int SERVER = 128;//客服管理
    private LinearLayout ll_relate_info;
    private TextView tv_relate_content;

    /**
     * Maps a related-item type to its icon; 113, 118 and any unlisted type all get the report
     * icon.
     */
    private int getRelationIcon(int type) {
        int drawbleId = R.drawable.write_report_2;
        switch (type) {
            case TASK:
                drawbleId = R.drawable.task_waiting_2;
                break;
            case CRM:
                drawbleId = R.drawable.crm_2;
                break;
            case APPROVAL:
                drawbleId = R.drawable.approval_2;
                break;
            case SERVER:
                drawbleId = R.drawable.service_2;
                break;
            case 113:
                drawbleId = R.drawable.write_report_2;
                break;
            case 116:
                drawbleId = R.drawable.attendance_2;
                break;
            case 118:
                drawbleId = R.drawable.write_report_2;
                break;
        }
        return drawbleId;
    }

    /**
     * Maps a related-item type to its display name, returning an empty string for any type without
     * a case.
     */
    private String getRelationName(int type) {
        String name = "";
        switch (type) {
            case TASK:
                name = "任务管理";
                break;
            case CRM:
                name = "销售管理";
                break;
            case APPROVAL:
                name = "审批管理";
                break;
            case SERVER:
                name = "客服管理";
                break;
            case 113:
                name = "汇报管理";
                break;
            case 116:
                name = "考勤管理";
                break;
            case 118:
                name = "员工部门";
                break;
        }
        return name;
    }

    /**
     * Does nothing until onCreateView has run. Appeal status 0 hides the row; 1, 2 and 3 show it
     * with their text, and any other non-zero value shows the row with whatever text it already
     * had.
     */
    private void setApprovaStatus() {
        if (view != null) {
            if (data.getAppeal_status() == 0) {
                ll_approva.setVisibility(View.GONE);
            } else {
                ll_approva.setVisibility(View.VISIBLE);
                if (data.getAppeal_status() == 1) {
                    tv_approva_status.setText("申诉中");
                } else if (data.getAppeal_status() == 2) {
                    tv_approva_status.setText("申诉通过");
                } else if (data.getAppeal_status() == 3) {
                    tv_approva_status.setText("申诉失败");
                }
            }
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host must implement OnFragmentInteractionListener; any other activity makes the
        // attach fail with a RuntimeException.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so onButtonPressed does nothing while no activity is attached.
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-applies the appeal state each time the fragment resumes, after its view already
        // exists.
        setApprovaStatus();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
