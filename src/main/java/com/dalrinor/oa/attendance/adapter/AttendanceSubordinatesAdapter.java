/*
 * Shows a leader a grouped summary of subordinates' attendance in an animated expandable list,
 * with one group per inner list of PunchOfLeaderResponseModel entries and a header time taken from
 * title. Each non-empty group gets one extra row at child position 0 that shows the layout's title
 * section, so the data row at child position n reads entry n - 1. Data rows show face, name and
 * the normal, abnormal and total counts. Tapping a data row opens
 * SubordinatesAttendanceListActivity with that entry. Views are recycled through holders in the
 * view tag, so each bind sets visibility, listeners and group layout params again.
 */
package com.dalrinor.oa.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.response.attendance.PunchOfLeaderResponseModel;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.attendance.activity.SubordinatesAttendanceListActivity;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class AttendanceSubordinatesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * The outer index is the group position. data and title are parallel, so title needs an entry
     * for each group in data.
     */
    private List<List<PunchOfLeaderResponseModel>> data;
    /**
     * Time values, one per group, formatted into the group header by getGroupTimeTitle3.
     */
    private List<Long> title;


    public AttendanceSubordinatesAdapter(Context context, List<List<PunchOfLeaderResponseModel>> data, List<Long> title) {
        this.context = context;
        this.data = data;
        this.title = title;
    }


    /**
     * Inflates item_attendance_subordinates only for a new view. The same layout serves both the
     * header row and data rows by switching between its title and child sections.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean islastChild, View oView, ViewGroup viewGroup) {

        final ChildHolder mChildHolder;
        if (oView == null) {
            mChildHolder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oView = inflater.inflate(R.layout.item_attendance_subordinates, viewGroup, false);

            mChildHolder.circle_image_head = oView.findViewById(R.id.circle_image_head);
            mChildHolder.tv_username = oView.findViewById(R.id.tv_username);
            mChildHolder.tv_total = oView.findViewById(R.id.tv_total);
            mChildHolder.tv_normal = oView.findViewById(R.id.tv_normal);
            mChildHolder.tv_error = oView.findViewById(R.id.tv_error);
            mChildHolder.title = oView.findViewById(R.id.title);
            mChildHolder.child = oView.findViewById(R.id.child);
            oView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) oView.getTag();
        }

        // Stays null for the header row. It is filled only for data rows and later captured for
        // the detail screen's title.
        DBMember dbMember = null;

        // Both sections' visibility is set on every bind because a recycled view may have been
        // either kind of row.
        if (childPosition == 0) {
            mChildHolder.title.setVisibility(View.VISIBLE);
            mChildHolder.child.setVisibility(View.GONE);
        } else {
            mChildHolder.title.setVisibility(View.GONE);
            mChildHolder.child.setVisibility(View.VISIBLE);

            // childPosition - 1 skips the header row, so child 1 shows entry 0.
            UserInfoManager.getInstance().displayFaceImage(mChildHolder.circle_image_head, data.get(groupPosition).get(childPosition - 1).getUid() + "");

            dbMember = DBMemberModel.getInstance().getInfo(data.get(groupPosition).get(childPosition - 1).getUid() + "");
            // Without a member record the name view is cleared, and the detail title falls
            // back to "的考勤".
            if (dbMember != null) {
                mChildHolder.tv_username.setText(dbMember.getUsername());
            } else {
                mChildHolder.tv_username.setText("");
            }

            // The total is the sum of both counts: normal 18 and abnormal 2 show a total of 20, 18
            // normal and 2 abnormal.
            int count = data.get(groupPosition).get(childPosition - 1).getAbnormal() + data.get(groupPosition).get(childPosition - 1).getNormal();
            mChildHolder.tv_total.setText(count + "");
            mChildHolder.tv_normal.setText(data.get(groupPosition).get(childPosition - 1).getNormal() + "");
            mChildHolder.tv_error.setText(data.get(groupPosition).get(childPosition - 1).getAbnormal() + "");
        }


        // Data rows alternate, starting with white: positions 1, 3 and 5 are white, and 2 and 4
        // are #f3f5f7. Position 0 is left as it is because its child section is hidden.
        if (childPosition % 2 == 1) {
            mChildHolder.child.setBackgroundColor(Color.WHITE);
        } else if (childPosition != 0) {
            mChildHolder.child.setBackgroundColor(Color.parseColor("#f3f5f7"));
        }

        if (childPosition != 0) {

            // dbMember is assigned after its declaration, so it is not effectively final; this
            // copy lets the anonymous listener read it.
            DBMember finalDbMember = dbMember;
            oView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, SubordinatesAttendanceListActivity.class);
                    // The cast picks putExtra's Serializable overload. It throws
                    // ClassCastException if the model does not implement Serializable.
                    intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition - 1));
                    intent.putExtra("title", (finalDbMember != null ? finalDbMember.getUsername() : "") + "的考勤");
                    context.startActivity(intent);
                }
            });

        } else {
            // Clearing the listener matters because a recycled data row can come back as a header
            // row with its old listener still set.
            oView.setOnClickListener(null);
            oView.setClickable(false);
        }


        return oView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 for an empty data list or a null or empty group, so such a group shows no
        // header row; otherwise it returns size + 1, so three entries give four rows.
        return (data.size() > 0 && data.get(groupPosition) != null) ? (data.get(groupPosition).size() == 0 ? 0 : (data.get(groupPosition).size()) + 1) : 0;
    }

    @Override
    public int getGroupCount() {
        // Equivalent to data.size().
        return data.size() > 0 ? data.size() : 0;
    }

    /**
     * Group and child objects are not exposed and all ids are 0; views read data by position
     * instead.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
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

    /**
     * Group 0 keeps the layout params captured when its view was inflated. Later groups get new
     * params with a 10dp top margin that spaces groups apart.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View oView, ViewGroup viewGroup) {
        final GroupHolder groupHolder;
        if (oView == null) {
            groupHolder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oView = inflater.inflate(R.layout.item_report_group2, viewGroup, false);
            groupHolder.mIndicator = (ExpandableItemIndicator) oView.findViewById(R.id.indicator);
            groupHolder.tv_reportgroup_title = oView.findViewById(R.id.tv_reportgroup_title);
            groupHolder.rl_group = oView.findViewById(R.id.rl_group);
            // Captured once per inflated view, before any params are replaced, so group 0 can be
            // restored on a recycled view that last showed a later group.
            groupHolder.defaultParams = groupHolder.rl_group.getLayoutParams();
            oView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) oView.getTag();
        }

        // Built fresh on each bind with full width and wrapped height; dip2px converts the 10dp
        // margin to pixels for this context.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Utils.DensityUtil.dip2px(context, 10), 0, 0);

        if(groupPosition != 0)
            groupHolder.rl_group.setLayoutParams(lp);
        else
            groupHolder.rl_group.setLayoutParams(groupHolder.defaultParams);

        // Set on every bind because a recycled group view may carry another group's expansion
        // state.
        groupHolder.mIndicator.setExpandedState(isExpanded, true);
        // The full name is needed because the imported Utils in this file is com.telnozo.utils.Utils.
        groupHolder.tv_reportgroup_title.setText(com.dalrinor.utils.Utils.getGroupTimeTitle3(title.get(groupPosition)));
        return oView;
    }


    /**
     * Rows are not selectable through the list; taps go through each data row's own listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class GroupHolder {
        RelativeLayout rl_group;
        /**
         * The params the row had when inflated; getGroupView restores them for group 0.
         */
        ViewGroup.LayoutParams defaultParams;
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
    }

    public class ChildHolder {
        View circle_image_head;
        TextView tv_username;
        TextView tv_total;
        TextView tv_normal;
        TextView tv_error;
        RelativeLayout title;
        RelativeLayout child;
    }
}
