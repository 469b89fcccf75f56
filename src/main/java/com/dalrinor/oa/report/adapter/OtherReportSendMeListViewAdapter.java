/*
 * Binds a two-level list of DBMyReport rows to an AnimatedExpandableListView, and can also take a
 * separate list of LogSumResponModel stats through update. Group headers combine a date title with
 * "今天", "昨天" or a weekday, worked out from the first report's time. Each child row looks up its
 * stats entry by matching id and shows the comment, like and read counts, or "0" when no entry
 * matches. The row also shows the member's name from DBMemberModel, a type label and a read-state
 * dot. Tapping a row whose status is not 3 starts WorkReportDetailActivity for result, so the
 * context passed in must be an Activity.
 */
package com.dalrinor.oa.report.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.workreport.report.LogSumResponModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.db.bean.DBMyReport;
import com.dalrinor.oa.report.activity.WorkReportDetailActivity;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.Utils.DensityUtil;

import java.io.Serializable;
import java.util.List;

public class OtherReportSendMeListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * Stays null until update is called. Rows match their entries against this list by id.
     */
    private List<LogSumResponModel> dataLog;
    /**
     * Outer list is the groups and inner list is the rows. Each group needs at least one row,
     * because the header reads element 0.
     */
    private List<List<DBMyReport>> data;


    public OtherReportSendMeListViewAdapter(Context context, List<List<DBMyReport>> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the stats list and redraws. Passing null is handled, since both readers check for
     * null and every row then falls back to zero counts.
     */
    public void update(List<LogSumResponModel> data) {

        dataLog = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_report_group, parent, false);
            groupHolder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            groupHolder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_report_group_title);
            groupHolder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            // Captured once, when the header is first inflated, before any override is applied. A
            // recycled view can therefore restore it when it comes back as group 0.
            groupHolder.defaultLp = groupHolder.rl_group.getLayoutParams();
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Built fresh on each bind, with a height of 35dp and a top margin of 10dp converted to
        // pixels through dip2px.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 35));
        lp.setMargins(0, DensityUtil.dip2px(context, 10), 0, 0);
        // Only group 0 keeps its original layout parameters, and every later group gets the spaced
        // parameters. Both branches are needed because recycled headers move between positions.
        if (groupPosition != 0)
            groupHolder.rl_group.setLayoutParams(lp);
        else
            groupHolder.rl_group.setLayoutParams(groupHolder.defaultLp);


        groupHolder.mIndicator.setExpandedState(isExpanded, true);

        String week = "";
        // A day difference of 1 gives "昨天" and 0 gives "今天". Any other value, such as 3, falls
        // through to getWeek for the same report_time.
        if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 1) {
            week = "昨天";
        } else if (Utils.getDiffDay(data.get(groupPosition).get(0).getReport_time()) == 0) {
            week = "今天";
        } else
            week = Utils.getWeek(data.get(groupPosition).get(0).getReport_time());


        // The final title is the getGroupTimeTitle2 text, a single space, and then the day word.
        groupHolder.tv_report_group_title.setText(Utils.getGroupTimeTitle2(data.get(groupPosition).get(0).getReport_time()) + " " + week);


        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_myreport_child, parent, false);
            childHolder.circle_image_head = convertView.findViewById(R.id.circle_image_head_commen);
            childHolder.tv_myreport_title = (TextView) convertView.findViewById(R.id.tv_myreport_title);
            childHolder.tv_myreport_pinglun = (TextView) convertView.findViewById(R.id.tv_myreport_pinglun);
            childHolder.tv_myreport_dianzan = (TextView) convertView.findViewById(R.id.tv_myreport_dianzan);
            childHolder.tv_myreport_chakan = (TextView) convertView.findViewById(R.id.tv_myreport_chakan);
            childHolder.tv_myreport_date = (TextView) convertView.findViewById(R.id.tv_attendance_myattendance_date);
            childHolder.iv_myreport_icon = (ImageView) convertView.findViewById(R.id.iv_myreport_icon);
            childHolder.tv_myreport_status = (TextView) convertView.findViewById(R.id.tv_myreport_status);
            childHolder.ll_myreport_shejiao = (LinearLayout) convertView.findViewById(R.id.ll_myreport_shejiao);
            childHolder.tv_myreport_buxie = (TextView) convertView.findViewById(R.id.tv_myreport_buxie);
            childHolder.point = (ImageView) convertView.findViewById(R.id.point);
            childHolder.iv_lab = (ImageView) convertView.findViewById(R.id.iv_lab);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The counts are reset first, so a recycled row with no matching stats entry shows zeros
        // instead of another report's counts.
        childHolder.tv_myreport_pinglun.setText("0");
        childHolder.tv_myreport_dianzan.setText("0");
        childHolder.tv_myreport_chakan.setText("0");
        if (dataLog != null) {
            // The loop scans the whole list and does not stop at a match. If two entries share an
            // id, the last one sets the counts.
            for (int i = 0; i < dataLog.size(); i++) {
                if (dataLog.get(i).getId() == data.get(groupPosition).get(childPosition).getId()) {
                    childHolder.tv_myreport_pinglun.setText(dataLog.get(i).getComment_num() + "");
                    childHolder.tv_myreport_dianzan.setText(dataLog.get(i).getLike_num() + "");
                    childHolder.tv_myreport_chakan.setText(dataLog.get(i).getRead_num() + "");
                }
            }
        }
        childHolder.tv_myreport_date.setText(Utils.getTime(data.get(groupPosition).get(childPosition).getReal_report_time()));
        // The date text is filled but the view is hidden, so it never shows in this list.
        childHolder.tv_myreport_date.setVisibility(View.GONE);


        // The dot shows only when the status is not 3 and is_read is 0. For example, status 1 with
        // is_read 0 shows the dot, and status 3 hides it whatever is_read is.
        if (data.get(groupPosition).get(childPosition).getStatus() == 3 || data.get(groupPosition).get(childPosition).getIs_read() != 0) {
            childHolder.point.setVisibility(View.GONE);
        } else
            childHolder.point.setVisibility(View.VISIBLE);


        // Statuses 1 and 2 both hide buxie, show the shejiao block and use the mark_3 icon. They
        // differ only in the label, "按时" or "补交".
        if (data.get(groupPosition).get(childPosition).getStatus() == 1) {
            childHolder.tv_myreport_buxie.setVisibility(View.GONE);
            childHolder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            childHolder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            childHolder.tv_myreport_status.setText("按时");
            childHolder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        } else if (data.get(groupPosition).get(childPosition).getStatus() == 2) {
            childHolder.tv_myreport_buxie.setVisibility(View.GONE);
            childHolder.ll_myreport_shejiao.setVisibility(View.VISIBLE);
            childHolder.iv_myreport_icon.setBackgroundResource(R.drawable.mark_3);
            childHolder.tv_myreport_status.setText("补交");
            childHolder.tv_myreport_status.setTextColor(context.getResources().getColor(R.color.userinfo_text));
        }

        // The member is looked up by uid as a string. If none is found, the title is cleared and
        // the label hidden, though the face image below is still drawn.
        DBMember dbMember = DBMemberModel.getInstance().getInfo(data.get(groupPosition).get(childPosition).getUid() + "");

        // The title names the member and the report type: type 1 is "日报", type 2 is "周报", and any
        // other value is "月报".
        if (dbMember != null) {
            if (data.get(groupPosition).get(childPosition).getType() == 1) {
                childHolder.tv_myreport_title.setText(dbMember.getName() + "  日报");
            } else if (data.get(groupPosition).get(childPosition).getType() == 2) {

                childHolder.tv_myreport_title.setText(dbMember.getName() + "  周报");

            } else {
                childHolder.tv_myreport_title.setText(dbMember.getName() + "  月报");
            }
            // For type 1, the label depends on how many days ago this row's own report was: 0
            // shows lab_today, 1 shows lab_yesterday, and anything else hides it. Type 2 always
            // shows lab_week, and any other type shows lab_month.
            if (data.get(groupPosition).get(childPosition).getType() == 1) {
                if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getReport_time()) == 0) {
                    childHolder.iv_lab.setVisibility(View.VISIBLE);
                    childHolder.iv_lab.setImageResource(R.drawable.lab_today);
                } else if (Utils.getDiffDay(data.get(groupPosition).get(childPosition).getReport_time()) == 1) {
                    childHolder.iv_lab.setVisibility(View.VISIBLE);
                    childHolder.iv_lab.setImageResource(R.drawable.lab_yesterday);
                } else childHolder.iv_lab.setVisibility(View.GONE);
                childHolder.tv_myreport_title.setText(dbMember.getName() + "  日报");
            } else if (data.get(groupPosition).get(childPosition).getType() == 2) {

                childHolder.tv_myreport_title.setText(dbMember.getName() + "  周报");
                childHolder.iv_lab.setVisibility(View.VISIBLE);
                childHolder.iv_lab.setImageResource(R.drawable.lab_week);
            } else {
                childHolder.tv_myreport_title.setText(dbMember.getName() + "  月报");
                childHolder.iv_lab.setVisibility(View.VISIBLE);
                childHolder.iv_lab.setImageResource(R.drawable.lab_month);
            }
        } else {
            childHolder.tv_myreport_title.setText("");
            childHolder.iv_lab.setVisibility(View.GONE);
        }
        // The avatar is requested from the uid alone, so it is drawn whether or not a member
        // record was found.
        UserInfoManager.getInstance().displayFaceImage(childHolder.circle_image_head, data.get(groupPosition).get(childPosition).getUid() + "");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkReportDetailActivity.class);
                // The id is turned into a string and back through Integer.valueOf. An id outside
                // the int range therefore throws NumberFormatException.
                intent.putExtra("work_id", Integer.valueOf(data.get(groupPosition).get(childPosition).getId() + ""));
                // Rows with status 3 do nothing when tapped.
                if (data.get(groupPosition).get(childPosition).getStatus() != 3) {

                    // The cast needs DBMyReport to be Serializable, otherwise it throws
                    // ClassCastException when the row is tapped.
                    intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
                    LogSumResponModel currentlog = null;

                    if (dataLog != null) {
                        for (int i = 0; i < dataLog.size(); i++) {
                            if (dataLog.get(i).getId() == data.get(groupPosition).get(childPosition).getId()) {

                                // Builds a new model holding only the three counts, taken from the
                                // last entry whose id matches.
                                currentlog = new LogSumResponModel();
                                currentlog.setComment_num(dataLog.get(i).getComment_num());
                                currentlog.setLike_num(dataLog.get(i).getLike_num());
                                currentlog.setRead_num(dataLog.get(i).getRead_num());

                            }
                        }
                    }
                    // The "lognum" extra is sent only when a stats entry matched. The cast to
                    // Activity and request code 0 mean the caller's onActivityResult receives the
                    // result.
                    if (currentlog != null)
                        intent.putExtra("lognum", currentlog);
                    ((Activity) context).startActivityForResult(intent, 0);
                }

            }
        });


        return convertView;
    }


    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns the size of the group, or 0 when data is empty or the group entry is null.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        // Gives the same result as data.size(). An empty list yields 0 groups.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false. Taps go through the click listener set on each row view.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    public class ChildHolder {


        TextView tv_myreport_title;
        TextView tv_myreport_pinglun;
        TextView tv_myreport_dianzan;
        TextView tv_myreport_chakan;
        TextView tv_myreport_date;
        ImageView iv_myreport_icon;
        TextView tv_myreport_status;
        LinearLayout ll_myreport_shejiao;
        TextView tv_myreport_buxie;
        ImageView point;
        /**
         * Kept as a plain View because it is only handed to displayFaceImage.
         */
        View circle_image_head;
        ImageView iv_lab;
    }

    public class GroupHolder {

        TextView tv_report_group_title;
        ExpandableItemIndicator mIndicator;
        RelativeLayout rl_group;
        /**
         * Stores the header's inflated layout parameters, so that group 0 can restore them after
         * the view has been reused for a spaced group.
         */
        ViewGroup.LayoutParams defaultLp;
    }
}
