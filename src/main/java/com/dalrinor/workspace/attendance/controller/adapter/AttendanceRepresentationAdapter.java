/*
 * Drives an expandable list of approval entries in groups, where group 0 is the pending set and
 * any later group the completed set, each header showing its label and entry count. mParam1
 * switches between two readings of the same data: when true the labels are "未结束"/"已结束" and each
 * row names the last approver, when false "未处理"/"已处理" and each row names the submitter. Child rows
 * fill avatar, date and title at once, then fill the department line through nested member and
 * department lookups. Tapping a row opens ApprovalDetailActivity for that entry.
 */
package com.dalrinor.workspace.attendance.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.attendance.utils.AttendanceUtils;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

public class AttendanceRepresentationAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * One inner list per group; the group index picks the header label and the child index the
     * entry.
     */
    private List<List<DBApprovalList>> dataList;
    /**
     * true: approver-centred labels and person line; false: submitter-centred ones.
     */
    private boolean mParam1;


    public AttendanceRepresentationAdapter(Context context, List<List<DBApprovalList>> dataList,boolean param) {
        this.context = context;
        this.dataList = dataList;
        this.mParam1 = param;
    }


    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).size();
    }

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

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2,
                    parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_reportgroup_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.mIndicator.setExpandedState(isExpanded, true);
        if(groupPosition==0){
            // E.g. mParam1 true with 5 entries in group 0 gives "未结束 5"; only index 0 gets the
            // pending label, any other index the completed one.
            holder.tv_reportgroup_title.setText((mParam1 ? "未结束 " : "未处理 ")+dataList.get(groupPosition).size());
        }else {
            holder.tv_reportgroup_title.setText((mParam1 ? "已结束 " : "已处理 ")+dataList.get(groupPosition).size());
        }
        return convertView;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_attendance_representation,
                    parent, false);
            holder.circle_image_head = (UserIconImageView) convertView.findViewById(R.id.circle_image_head);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.rb_status = (RadioButton) convertView.findViewById(R.id.rb_status);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        //显示头像
        AttendanceUtils.displayHeadImage(holder.circle_image_head,Long.parseLong(dataList.get(groupPosition).get(childPosition).getUid()));
        holder.tv_date.setText(Utils.getDateTime(dataList.get(groupPosition).get(childPosition).getInsert_time()));
        holder.tv_username.setText(dataList.get(groupPosition).get(childPosition).getTitle());
        // Cleared first because a recycled row still shows the previous entry's department line,
        // and the callbacks below write it only when a department is found.
        holder.tv_dept.setText("");
        if(mParam1){
            // The person shown is the last element of approve_info; with no approve info the
            // department line stays blank.
            if(dataList.get(groupPosition).get(childPosition).getApprove_info()!=null&&dataList.get(groupPosition).get(childPosition).getApprove_info().size()>0){
                AttendanceUtils.getMember(Long.parseLong( dataList.get(groupPosition).get(childPosition).getApprove_info().get(dataList.get(groupPosition).get(childPosition).getApprove_info().size()-1).getUid()),
                        new DMListener<DBUserInfo>() {
                            @Override
                            public void onFinish(final DBUserInfo dbMember) {
                                AttendanceUtils.getDeptByUid(dbMember.getId(), new DMListener<List<DBDepartment>>() {
                                    @Override
                                    public void onFinish(List<DBDepartment> orginfos) {
                                        // Written only when the member has at least one
                                        // department; the first one's name goes in brackets after
                                        // the member name.
                                        if(orginfos.size()>0){
                                            holder.tv_dept.setText("处理人："+dbMember.getUsername()+"("+(orginfos.size()>0?orginfos.get(0).getDept_name():"")+")");
                                        }
                                    }
                                });
                            }
                        });
            }
        }else {
            // Submitter case: the entry's own uid is looked up instead of an approver's.
            AttendanceUtils.getMember(Long.parseLong(dataList.get(groupPosition).get(childPosition).getUid()),
                    new DMListener<DBUserInfo>() {
                        @Override
                        public void onFinish(final DBUserInfo dbMember) {
                            AttendanceUtils.getDeptByUid(dbMember.getId(), new DMListener<List<DBDepartment>>() {
                                @Override
                                public void onFinish(List<DBDepartment> orginfos) {
                                    if(orginfos.size()>0){
                                        holder.tv_dept.setText("提交人："+dbMember.getUsername()+"("+(orginfos.size()>0?orginfos.get(0).getDept_name():"")+")");
                                    }
                                }
                            });
                        }
                    });
        }
        // A new listener is set on every bind, because a recycled view must capture the current
        // group and child positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击事件
                Intent intent=new Intent(context, ApprovalDetailActivity.class);
                // Extras carry the group index and the entry id; the intent flags field carries
                // mParam1 as 0 for true and 1 for false.
                intent.putExtra("groupid",groupPosition);
                intent.putExtra("childid",dataList.get(groupPosition).get(childPosition).getId());
                intent.setFlags(mParam1?0:1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report not selectable; taps go to the click listener set on each row view
        // instead.
        return false;
    }

    /**
     * Views of one child row, looked up once at inflation and kept in the row's tag.
     */
    public class ChildHolder{
        UserIconImageView circle_image_head;
        TextView tv_date;
        TextView tv_username;
        TextView tv_dept;
        RadioButton rb_status;
    }

    /**
     * Views of one group header, looked up once at inflation and kept in its tag.
     */
    public class GroupHolder{
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;
    }

}
