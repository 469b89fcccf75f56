/*
 * Supplies an animated expandable list of approval records, where dataList holds one list of
 * DBApprovalMain per group. getGroupView labels group 0 differently from every later group and
 * appends the group's size; isEndMode picks which pair of labels is used. getRealChildView shows
 * each record's head image, insert time and title. It then fills the department line
 * asynchronously by chaining AttendanceUtils.getMember into AttendanceUtils.getDeptByUid. Tapping
 * a row starts ApprovalDetailActivity with the group index and the record's id.
 */
package com.dalrinor.oa.attendance.controller.adapter;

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
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.attendance.utils.AttendanceUtils;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.RoundImageView;
import com.dalrinor.utils.Utils;

import java.util.List;

public class AttendanceRepresentationAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * Outer index is the group position and inner index the child position; the count methods and
     * both view builders read this same list directly.
     */
    private List<List<DBApprovalMain>> dataList;
    /**
     * Chooses the group labels, whose uid drives the department lookup, and the flags placed on
     * the detail intent.
     */
    private boolean isEndMode;

    public AttendanceRepresentationAdapter(Context context, List<List<DBApprovalMain>> dataList, boolean isEndMode) {
        this.context = context;
        this.dataList = dataList;
        this.isEndMode = isEndMode;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        // Final so the nested lookup callbacks can write into this row's tv_dept once their
        // results arrive.
        final ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_attendance_representation, parent, false);
            holder.circle_image_head = (RoundImageView) convertView.findViewById(R.id.circle_image_head);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.tv_dept = (TextView) convertView.findViewById(R.id.tv_dept);
            holder.rb_status = (RadioButton) convertView.findViewById(R.id.rb_status);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The uid is stored as a string and parsed here, so a non-numeric uid throws
        // NumberFormatException while binding.
        AttendanceUtils.displayHeadImage(holder.circle_image_head, Long.parseLong(dataList.get(groupPosition).get(childPosition).getUid()));
        holder.tv_date.setText(Utils.getDateTime(dataList.get(groupPosition).get(childPosition).getInsert_time()));
        holder.tv_username.setText(dataList.get(groupPosition).get(childPosition).getTitle());
        // Cleared before the lookups so a reused row does not keep the previous record's
        // department text until the callbacks run.
        holder.tv_dept.setText("");
        if (isEndMode) {
            // In end mode the person shown is taken from the last entry of approve_info; a null or
            // empty list leaves the department line blank.
            if (dataList.get(groupPosition).get(childPosition).getApprove_info() != null && dataList.get(groupPosition).get(childPosition).getApprove_info().size() > 0) {
                AttendanceUtils.getMember(Long.parseLong(dataList.get(groupPosition).get(childPosition).getApprove_info().get(dataList.get(groupPosition).get(childPosition).getApprove_info().size() - 1).getUid()), new DMListener<DBUserInfo>() {
                    @Override
                    public void onFinish(final DBUserInfo dbMember) {
                        AttendanceUtils.getDeptByUid(dbMember.getId(), new DMListener<List<DBDepartment>>() {
                            @Override
                            public void onFinish(List<DBDepartment> orginfos) {
                                // Text is set only when the member belongs to at least one
                                // department, and only the first department's name is used.
                                if (orginfos.size() > 0) {
                                    holder.tv_dept.setText("处理人：" + dbMember.getUsername() + "(" + (orginfos.size() > 0 ? orginfos.get(0).getDept_name() : "") + ")");
                                }
                            }
                        });

                    }
                });
            }
        } else {
            // Outside end mode the lookup uses the record's own uid rather than an approver's.
            AttendanceUtils.getMember(Long.parseLong(dataList.get(groupPosition).get(childPosition).getUid()), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(final DBUserInfo dbMember) {
                    AttendanceUtils.getDeptByUid(dbMember.getId(), new DMListener<List<DBDepartment>>() {
                        @Override
                        public void onFinish(List<DBDepartment> orginfos) {
                            if (orginfos.size() > 0) {
                                holder.tv_dept.setText("提交人：" + dbMember.getUsername() + "(" + (orginfos.size() > 0 ? orginfos.get(0).getDept_name() : "") + ")");
                            }
                        }
                    });

                }
            });
        }
        // A new listener is attached on every bind so the click uses this row's current group and
        // child positions, not those of a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(context, ApprovalDetailActivity.class);
                mIntent.putExtra("groupid", groupPosition);
                mIntent.putExtra("childid", dataList.get(groupPosition).get(childPosition).getId());
                // setFlags replaces the intent's flags entirely, with 0 in end mode and 1
                // otherwise.
                mIntent.setFlags(isEndMode ? 0 : 1);
                context.startActivity(mIntent);
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // No null check here, so a null group list throws when the list asks for its size.
        return dataList.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    /**
     * Groups, children and their ids are never looked up through these methods; the view builders
     * index dataList themselves.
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
        // Consistent with getGroupId and getChildId returning 0 for every position.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            holder.tv_reportgroup_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        holder.mIndicator.setExpandedState(isExpanded, true);
        // Only index 0 gets the first label. For example, group 1 holding 3 records shows the
        // second label followed by "3".
        if (groupPosition == 0) {
            holder.tv_reportgroup_title.setText((isEndMode ? "未结束 " : "未处理 ") + dataList.get(groupPosition).size());
        } else {
            holder.tv_reportgroup_title.setText((isEndMode ? "已结束 " : "已处理 ") + dataList.get(groupPosition).size());
        }
        return convertView;
    }

    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;
    }

    public class ChildHolder {
        RoundImageView circle_image_head;
        TextView tv_date;
        TextView tv_username;
        TextView tv_dept;
        RadioButton rb_status;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; taps are handled by the listener set on each
        // row view.
        return false;
    }
}
