/*
 * Binds a two-level list of DBOtherReport rows to an AnimatedExpandableListView, where the outer
 * list gives the groups and each inner list gives that group's rows. Each group header shows a
 * time title taken from the first report in the group. Each child row shows a type label, rate,
 * receive count, untreated count and a finished or unfinished status. Tapping a row opens
 * OtherReportSendMeActivity with that report's type and report time. Every id is 0 and getChild
 * and getGroup return null, so rows are reached only through their group and child positions.
 */
package com.dalrinor.oa.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im.db.bean.DBOtherReport;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.report.activity.OtherReportSendMeActivity;
import com.dalrinor.utils.Utils;

import java.util.List;

public class OtherOneReportListViewAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Outer index is the group position and inner index is the child position. Every group must
     * have at least one element, because getGroupView reads element 0 for the header.
     */
    private List<List<DBOtherReport>> data;
    private Context context;


    public OtherOneReportListViewAdapter(Context context, List<List<DBOtherReport>> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns null. Row content is read straight from data by position in getRealChildView, not
     * through this method.
     */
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

    /**
     * False, which matches getGroupId and getChildId both returning 0 for every position.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // Inflates and caches the header views only for a new view. A recycled header reuses the
        // holder stored in its tag.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                    inflate(R.layout.item_report_group, parent, false);
            groupHolder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            groupHolder.tv_report_group_title = (TextView) convertView.findViewById(R.id.tv_report_group_title);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Runs on every bind, because a recycled header may still show the expanded state of the
        // group it last displayed.
        groupHolder.mIndicator.setExpandedState(isExpanded, true);

        // report_time is a numeric string parsed with Long.parseLong, so a non-numeric or null
        // value throws here. Only the first report of the group sets the title.
        groupHolder.tv_report_group_title.setText(Utils.getGroupTimeTitle(Long.parseLong(data.get(groupPosition).get(0).getReport_time())));


        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // The holder pattern looks up the child views once per inflated row. Later binds reach
        // them through the view's tag.
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_otherone_report_child, parent, false);
            childHolder.tv_otherreport_date = (TextView) convertView.findViewById(R.id.tv_otherreport_date);
            childHolder.iv_otherreport_icon = (ImageView) convertView.findViewById(R.id.iv_otherreport_icon);
            childHolder.tv_otherreport_title = (TextView) convertView.findViewById(R.id.tv_otherreport_title);
            childHolder.tv_otherreport_bumentijiao = (TextView) convertView.findViewById(R.id.tv_otherreport_bumentijiao);
            childHolder.tv_otherreport_chaosong = (TextView) convertView.findViewById(R.id.tv_otherreport_chaosong);
            childHolder.tv_otherreport_weichuli = (TextView) convertView.findViewById(R.id.tv_otherreport_weichuli);
            childHolder.rl_otherreport_weichuli = (RelativeLayout) convertView.findViewById(R.id.rl_otherreport_weichuli);
            childHolder.rl_otherreport_chuliwan = (RelativeLayout) convertView.findViewById(R.id.rl_otherreport_chuliwan);

            childHolder.tv_otherreport_today = (TextView) convertView.findViewById(R.id.tv_otherreport_today);
            childHolder.tv_otherreport_week = (TextView) convertView.findViewById(R.id.tv_otherreport_week);
            childHolder.tv_otherreport_month = (TextView) convertView.findViewById(R.id.tv_otherreport_month);
            childHolder.tv_otherreport_status=(TextView)convertView.findViewById(R.id.tv_otherreport_status);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        // Type "1" sets the title to "日报" and shows only the today view. Type "2" sets "周报" and
        // shows only the week view, and type "3" sets "月报" and shows only the month view.
        if (data.get(groupPosition).get(childPosition).getType().equals("1")) {
            childHolder.tv_otherreport_title.setText("日报");
            childHolder.tv_otherreport_today.setVisibility(View.VISIBLE);
            childHolder.tv_otherreport_week.setVisibility(View.GONE);
            childHolder.tv_otherreport_month.setVisibility(View.GONE);
        } else if (data.get(groupPosition).get(childPosition).getType().equals("2")) {
            childHolder.tv_otherreport_title.setText("周报");
            childHolder.tv_otherreport_today.setVisibility(View.GONE);
            childHolder.tv_otherreport_week.setVisibility(View.VISIBLE);
            childHolder.tv_otherreport_month.setVisibility(View.GONE);
        } else if (data.get(groupPosition).get(childPosition).getType().equals("3")) {
            childHolder.tv_otherreport_title.setText("月报");
            childHolder.tv_otherreport_today.setVisibility(View.GONE);
            childHolder.tv_otherreport_week.setVisibility(View.GONE);
            childHolder.tv_otherreport_month.setVisibility(View.VISIBLE);
        }

        // The rate string goes into the view as it is. The same string decides the status further
        // down.
        childHolder.tv_otherreport_bumentijiao.setText(data.get(groupPosition).get(childPosition).getRate());

        childHolder.tv_otherreport_chaosong.setText(data.get(groupPosition).get(childPosition).getReceive_num());

        // An untreated count of exactly "0" hides the untreated block and shows the finished
        // block. Any other string, for example "2", shows the untreated block with that count as
        // its text.
        if (data.get(groupPosition).get(childPosition).getUntreated_num().equals("0")) {
            childHolder.rl_otherreport_weichuli.setVisibility(View.GONE);
            childHolder.rl_otherreport_chuliwan.setVisibility(View.VISIBLE);
        } else {  childHolder.rl_otherreport_weichuli.setVisibility(View.VISIBLE);
            childHolder.rl_otherreport_chuliwan.setVisibility(View.GONE);
            childHolder.tv_otherreport_weichuli.setText(data.get(groupPosition).get(childPosition).getUntreated_num());

        }
        // This is an exact string match. "100" gives the mark icon, "已交完" and the zhiding colour,
        // while a value such as "99" or "100.0" gives mark_1, "未交完" and the red colour.
        if(data.get(groupPosition).get(childPosition).getRate().equals("100")){
            childHolder.iv_otherreport_icon.setBackgroundResource(R.drawable.mark);

            childHolder.tv_otherreport_status.setText("已交完");
            childHolder.tv_otherreport_status.setTextColor(context.getResources().getColor(R.color.zhiding));}
        else{
            childHolder.iv_otherreport_icon.setBackgroundResource(R.drawable.mark_1);
            childHolder.tv_otherreport_status.setText("未交完");

            childHolder.tv_otherreport_status.setTextColor(context.getResources().getColor(R.color.flat_light_red));}

        // The same report_time parse as the header, formatted through getDate2 for this row.
        childHolder.tv_otherreport_date.setText(Utils.getDate2(Long.parseLong(data.get(groupPosition).get(childPosition).getReport_time())));
        // A new listener is attached on each bind. It captures the final positions and reads data
        // only when the row is clicked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, OtherReportSendMeActivity.class);
                // The type and report time are passed as the strings held in the bean, under the
                // keys "type" and "starttime".
                intent.putExtra("type", data.get(groupPosition).get(childPosition).getType());
                intent.putExtra("starttime", data.get(groupPosition).get(childPosition).getReport_time());
                context.startActivity(intent);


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
        // Returns false, so the list never treats a child as selectable. Taps are handled by the
        // click listener set on each row view.
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    /**
     * Caches the views of one child row so that rebinding does not repeat the findViewById calls.
     */
    public class ChildHolder {

        TextView tv_otherreport_date;
        ImageView iv_otherreport_icon;
        TextView tv_otherreport_title;

        TextView tv_otherreport_bumentijiao;
        TextView tv_otherreport_chaosong;
        TextView tv_otherreport_weichuli;
        RelativeLayout rl_otherreport_weichuli;
        RelativeLayout rl_otherreport_chuliwan;
        TextView tv_otherreport_today;
        TextView tv_otherreport_week;
        TextView tv_otherreport_month;
        TextView tv_otherreport_status;
    }

    /**
     * Caches the header title and the expand indicator of one group row.
     */
    public class GroupHolder {

        TextView tv_report_group_title;
        ExpandableItemIndicator mIndicator;
    }
}
