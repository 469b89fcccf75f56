/*
 * Shows approval entries as an expandable list, with one group per inner list of groups. Group 0
 * gets the open-state title and every later group the closed-state title, each followed by its
 * child count. A child row shows the avatar, insert time and title at once; its dept line is
 * filled later by two chained lookups, user then department. In ended mode that lookup is for the
 * last approver, and otherwise for the submitter. Each row's click goes to ApprovalClickListener.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

public class ApprovalListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    Context context;
    List<List<DBApprovalList>> groups;
    /**
     * ended selects the group titles, whose user fills the dept line (last approver or submitter),
     * and the sourceType sent on click.
     */
    boolean ended;

    public ApprovalListAdapter(Context context, List<List<DBApprovalList>> list, boolean ended) {
        this.context = context;
        this.groups = list;
        this.ended = ended;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getRealChildrenCount(int i) {
        return groups.get(i).size();
    }

    /**
     * Group and child objects are not exposed; views and click listeners read groups directly.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return getCombinedChildId(i, i1);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they shift whenever groups changes.
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder = null;
        View convertView = view;
        // A holder is inflated and cached only for a new view; recycled views reuse the holder
        // kept in their tag.
        if(convertView == null) {
            holder = new GroupViewHolder();

            convertView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_report_group2, viewGroup, false);

            holder.indicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_group);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.indicator.setExpandedState(b, true);
        // Group 0 is labelled 未结束 or 未处理 and every later group 已结束 or 已处理, each followed by its
        // size; for example, "未处理 3".
        if(i==0){
            holder.title.setText((ended?"未结束 ":"未处理 ") + groups.get(i).size());
        }else{
            holder.title.setText((ended?"已结束 ":"已处理 ") + groups.get(i).size());
        }

        return convertView;
    }

    @Override
    public View getRealChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder holder = null;
        View convertView = view;
        if(convertView == null) {
            holder = new ChildViewHolder();

            convertView = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_attendance_representation, viewGroup, false);

            holder.avatar = (UserIconImageView) convertView.findViewById(R.id.circle_image_head);
            holder.date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.status = (RadioButton) convertView.findViewById(R.id.rb_status);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The uid string is parsed as a long; a non-numeric value throws NumberFormatException.
        AttendanceHelper.displayAvatar(holder.avatar, Long.parseLong(groups.get(i).get(i1).getUid()));

        holder.date.setText(CommonUtils.formatDateTimeLong(groups.get(i).get(i1).getInsert_time()));

        holder.username.setText(groups.get(i).get(i1).getTitle());

        if(ended){
            // The last entry of approve_info is taken as the handler; rows with no approve_info
            // get no lookup, and their dept text is not set here.
            if(groups.get(i).get(i1).getApprove_info()!=null&&groups.get(i).get(i1).getApprove_info().size()>0) {//审批类型列表中有值
                AttendanceHelper.loadUserInfo(Long.parseLong(groups.get(i).get(i1).getApprove_info().get(groups.get(i).get(i1).getApprove_info().size() - 1).getUid()), new HandlerUserListener(this, holder));
            }
        }else{
            // The dept text comes later: the user lookup starts a department lookup whose listener
            // writes into this holder.
            AttendanceHelper.loadUserInfo(Long.parseLong(groups.get(i).get(i1).getUid()), new SubmitterUserListener(this, holder));
        }

        // A new listener is attached on every bind, so it carries this row's current indexes.
        convertView.setOnClickListener(new ApprovalClickListener(this, i, i1));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Child rows are not selectable through the list; they respond through the click listener
        // set on the row view.
        return false;
    }

    public class ChildViewHolder {
        UserIconImageView avatar;
        TextView date;
        TextView username;
        TextView dept;
        RadioButton status;
    }

    public class GroupViewHolder {
        ExpandableItemIndicator indicator;
        TextView title;
        RelativeLayout container;
    }
}
