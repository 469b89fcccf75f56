/*
 * Shows the details of one punch record passed in as a serialized argument: its period name, time,
 * status, appeal state, address with a distance note, attached photos and a static map image. The
 * record is read in onCreate and the host activity is saved in onAttach. onCreateView uses both to
 * fill the layout, so onAttach must run before the view is built. The root view and the appeal
 * widgets are kept in fields so that setApprovaStatus can refresh the appeal row again on each
 * resume.
 */
package com.dalrinor.oa.attendance.fragment;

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

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.common.http.response.attendance.PunchDetailResponseModel;
import com.dalrinor.im.view.view.activity.ShowBigPictureActivity;
import com.dalrinor.oa.attendance.enumaration.AttendanceStatus;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.ScreenInfo;
import com.telnozo.utils.Utils.DensityUtil;

public class AttendanceDetailFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Distance in metres from the attendance point, as the record reports it; shown only in the
     * abnormal-location note.
     */
    private int distance;
    /**
     * Root view; while it is null, setApprovaStatus skips all work, so calls made before
     * onCreateView change nothing.
     */
    private View view;
    /**
     * Host activity saved in onAttach; used to read the date extra, convert dp to pixels, create
     * the thumbnail views and launch the picture viewer.
     */
    private Activity activity;
    private ImageView iv_map;
    private LinearLayout ll_approva;
    private TextView tv_approva_status;
    private PunchDetailResponseModel data;

    private OnFragmentInteractionListener mListener;

    public AttendanceDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the record into the arguments bundle under ARG_PARAM1 so the platform can recreate the
     * fragment with it; the record goes in through putSerializable.
     */
    public static AttendanceDetailFragment newInstance(PunchDetailResponseModel data) {
        AttendanceDetailFragment fragment = new AttendanceDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Restores the record that newInstance put into the arguments.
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

        TextView tv_punch_time_title = (TextView) view.findViewById(R.id.tv_punch_time_title);
        TextView tv_punch_status_title = (TextView) view.findViewById(R.id.tv_punch_status_title);
        TextView tv_punch_address_title = (TextView) view.findViewById(R.id.tv_punch_address_title);
        TextView tv_punch_pic_title = (TextView) view.findViewById(R.id.tv_punch_pic_title);
        // Type 1 gives the four section titles their sign-in labels; any other type value gets the
        // sign-out labels.
        if (data.getType() == 1) {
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

        // The day difference for the date extra (0 when the extra is absent) becomes a flag: a
        // difference of 0 becomes 1 and any other value becomes 0.
        int isToday = Utils.getDiffDay(activity.getIntent().getLongExtra("date", 0));
        isToday = isToday == 0 ? 1 : 0;
        // Builds the lookup key as flag-status-statusType-type; for example, a same-day record
        // with status 2, status_type 0 and type 1 gives "1-2-0-1".
        String statusCode = isToday + "-" + data.getStatus() + "-" + data.getStatus_type() + "-" + data.getType();
        // The two not-yet-time statuses show a plain dash and keep the default colour; every other
        // status shows its name in its own colour.
        if (AttendanceStatus.statusOf(statusCode).statusName().equals("未到签到时间")
                || AttendanceStatus.statusOf(statusCode).statusName().equals("未到签退时间")) {
            tv_status.setText("--");
        } else {
            tv_status.setText(AttendanceStatus.statusOf(statusCode).statusName());
            tv_status.setTextColor(AttendanceStatus.statusOf(statusCode).color());
        }
        setApprovaStatus();
        distance = data.getHandle_distance();
        String comment;
        // Reads back the status text set above, so a dash status always takes the normal-location
        // branch.
        if (tv_status.getText().toString().contains("位置异常")) {
            comment = "<font color=\"#ff3366\">位置异常</font><font color=\"#ffffff\"> 距离考勤点" + distance + "米</font>";
            iv_gps_icon.setImageResource(R.drawable.problem);
        } else {
            comment = "<font color=\"#218dff\">考勤地点正常</font>";
            iv_gps_icon.setImageResource(R.drawable.location_1);
        }

        // An empty address hides the whole location footer, including the distance note built
        // above.
        if (data.getAddress().equals("")) {
            view.findViewById(R.id.rl_gps_foot).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.rl_gps_foot).setVisibility(View.VISIBLE);
            TextView tv_attendance_dialog_address = (TextView) view.findViewById(R.id.tv_attendance_dialog_address);
            TextView tv_attendance_dialog_distance = (TextView) view.findViewById(R.id.tv_attendance_dialog_distance);
            tv_attendance_dialog_address.setText(data.getAddress());
            tv_attendance_dialog_distance.setText(Html.fromHtml(comment));
        }

        tv_shiduan.setText(data.getLevel_name());
        // A handle time of 0 shows a dash; otherwise the formatted time is followed by a signed-in
        // or signed-out suffix, chosen by type.
        if(data.getHandle_time()==0){
            tv_time.setText("--");
        }else {
            tv_time.setText(Utils.getTime(data.getHandle_time()) + (data.getType() == 1 ? "已签到" : "已签退"));
        }

        tv_location.setText(data.getAddress().equals("") ? "--" : data.getAddress());
        // Each photo becomes a 60dp square, centre-cropped thumbnail with a 10dp right margin,
        // loaded from a URL built from the user's company id and the stored picture name.
        if (data.getPics().size() > 0) {
            ll_image.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getPics().size(); i++) {
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 60), DensityUtil.dip2px(activity, 60));
                l.setMargins(0, 0, DensityUtil.dip2px(activity, 10), 0);
                ImageView img = new ImageView(activity);
                img.setLayoutParams(l);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Captured as final so the click listener can pass the tapped index to the viewer
                // along with the whole picture list.
                final int position = i;
                String url = "http://cdn.pic.example//" + Utils.getUser().getCompanyId() + "/" + data.getPics().get(i);
                Utils.displayImage(url, img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(activity, ShowBigPictureActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tag_image_list_position", position);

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
        // These stay empty when neither coordinate list holds at least two values, so the map
        // request then has no center, marker or label position.
        String center = "";
        String content = "";
        // Prefer the punch location, fall back to the rule's attendance location
        if (data.getAddress_xy() != null && data.getAddress_xy().size() > 1) {
            // Joins the first two values as "first,second"; the same string sets the map center,
            // the marker and the label.
            center = String.valueOf(data.getAddress_xy().get(0)) + "," + String.valueOf(data.getAddress_xy().get(1));
            content = "打卡地点";
        } else if (data.getRule_address_xy() != null && data.getRule_address_xy().size() > 1) {
            center = String.valueOf(data.getRule_address_xy().get(0)) + "," + String.valueOf(data.getRule_address_xy().get(1));
            content = "应考勤地点";
        }
        // Requests a 600x350 static map at zoom 18 with one red marker and a label whose text is
        // content, all placed at center.
        String url = "http://api.map.baidu.com/staticimage/v2?" +
                "ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE" +
                "&center=" + center + "&width=600&height=350&zoom=18&markers=" + center + "&markerStyles=-1,http://api.map.baidu.com/images/marker_red.png,-1,23,25&labels=" + center + "&labelStyles=" + content + ",1,18,0xffffff,0x218dff,1";
        // Sizes the map view to the full screen width and half that height, for example 1080x540
        // on a 1080 px wide screen, whatever the requested image size.
        ScreenInfo screenInfo = new ScreenInfo(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenInfo.getWidth(), screenInfo.getWidth() / 2);
        iv_map.setLayoutParams(lp);
        Utils.displayImage(url, iv_map);
        return view;
    }

    /**
     * Appeal status 0 hides the appeal row; 1, 2 and 3 show in-progress, passed and failed. Any
     * other non-zero value shows the row with its text left unchanged.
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

    /**
     * Forwards a URI to the host's listener; does nothing after onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The host activity must implement the interaction interface, or attaching throws.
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
        mListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-applies the appeal row on each resume, after the first pass in onCreateView.
        setApprovaStatus();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
