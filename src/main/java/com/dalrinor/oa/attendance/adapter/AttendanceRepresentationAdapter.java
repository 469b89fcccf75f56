/*
 * Binds approval records to an animated expandable list: each inner list of dataList becomes one
 * group and each DBApprovalMain one row. The isEnd flag is fixed at construction and drives three
 * things together: the group titles, whether a row names the last approver or the submitter, and
 * the flags value sent to ApprovalDetailActivity when a row is tapped. Group and child views are
 * recycled through holder objects kept in the view tag, so each bind rewrites every field the row
 * shows. The lists passed in are kept by reference and read by position on each bind.
 */
package com.dalrinor.oa.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.contact.manager.UserInfoManager;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.db.bean.DBOrgInfo;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.Approval.controller.activity.ApprovalDetailActivity;
import com.dalrinor.oa.db.bean.DBApprovalMain;
import com.dalrinor.utils.Utils;

import java.util.List;

public class AttendanceRepresentationAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Used to inflate the row layouts and to start ApprovalDetailActivity from row taps.
     */
    private Context context;
    /**
     * The outer index is the group position and the inner index the row. getGroupView titles group
     * 0 as the pending group and every later group as the finished one.
     */
    private List<List<DBApprovalMain>> dataList;
    /**
     * True switches the titles to the 未结束/已结束 pair, shows the last approver on each row, and sends
     * flags 0 to the detail screen.
     */
    private boolean isEnd = false;
    private DBMember dbMember;

    public AttendanceRepresentationAdapter(Context context, List<List<DBApprovalMain>> dataList, boolean isEnd) {
        this.context = context;
        this.dataList = dataList;
        this.isEnd = isEnd;
    }


    /**
     * Reuses the passed view and its tagged ChildHolder when there is one. Otherwise it inflates
     * item_attendance_representation and caches its subviews. It then fills the face, date, title
     * and person line from the record at [groupPosition][childPosition].
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean islastChild, View oView, ViewGroup viewGroup) {

        final ChildHolder mChildHolder;
        if (oView == null) {
            mChildHolder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oView = inflater.inflate(R.layout.item_attendance_representation, viewGroup, false);
            mChildHolder.circle_image_head = oView.findViewById(R.id.circle_image_head);
            mChildHolder.tv_date = oView.findViewById(R.id.tv_date);
            mChildHolder.tv_username = oView.findViewById(R.id.tv_username);
            mChildHolder.tv_dept = oView.findViewById(R.id.tv_dept);
            mChildHolder.rb_status = oView.findViewById(R.id.rb_status);
            oView.setTag(mChildHolder);
        } else {
            mChildHolder = (ChildHolder) oView.getTag();
        }


        UserInfoManager.getInstance().displayFaceImage(mChildHolder.circle_image_head, dataList.get(groupPosition).get(childPosition).getUid() + "");
        mChildHolder.tv_date.setText(Utils.getDateTime(dataList.get(groupPosition).get(childPosition).getInsert_time()));
        mChildHolder.tv_username.setText(dataList.get(groupPosition).get(childPosition).getTitle());


        // With isEnd the line names the uid of the last entry of approve_info, otherwise the
        // submitter's uid. When approve_info is null or empty the line is cleared, so a recycled
        // row does not keep the text it had before.
        if (isEnd) {
            if (dataList.get(groupPosition).get(childPosition).getApprove_info() != null && dataList.get(groupPosition).get(childPosition).getApprove_info().size() > 0) {
                DBMember dbMember = UserInfoManager.getInstance().getInfo(dataList.get(groupPosition).get(childPosition).getApprove_info().get(dataList.get(groupPosition).get(childPosition).getApprove_info().size() - 1).getUid() + "");
                List<DBOrgInfo> orginfos = DBMemberModel.getInstance().getOrgInfoByUid(dbMember.getUid()); //部门
                // The department is the first org record's name for that member, or empty when
                // there is none, so a handler with no orgs shows as 处理人：name().
                mChildHolder.tv_dept.setText("处理人：" + dbMember.getUsername() + "(" + (orginfos.size() > 0 ? orginfos.get(0).getOrgName() : "") + ")");
            } else {
                mChildHolder.tv_dept.setText("");
            }
        } else {
            DBMember dbMember = UserInfoManager.getInstance().getInfo(dataList.get(groupPosition).get(childPosition).getUid());
            List<DBOrgInfo> orginfos = DBMemberModel.getInstance().getOrgInfoByUid(dbMember.getUid());
            // Same format as the handler line, but the member is looked up by the record's own
            // uid.
            mChildHolder.tv_dept.setText("提交人：" + dbMember.getUsername() + "(" + (orginfos.size() > 0 ? orginfos.get(0).getOrgName() : "") + ")");
        }

        // A new listener is set on each bind so a recycled row never opens the record it showed
        // before. The positions are captured as final parameters.
        oView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ApprovalDetailActivity.class);
                // groupid carries the group position, not a value from the record, while childid
                // carries the record's own id.
                intent.putExtra("groupid", groupPosition);
                intent.putExtra("childid", dataList.get(groupPosition).get(childPosition).getId());
                // The detail screen gets 0 for lists built with isEnd true and 1 otherwise,
                // through the intent's flags field. setFlags replaces any flags already set.
                intent.setFlags(isEnd ? 0 : 1);
                context.startActivity(intent);

            }
        });

        return oView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Each inner list must be non-null; its size is the row count of that group.
        return dataList.get(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    /**
     * Group and child objects are not exposed and all ids are 0; rows are bound straight from
     * dataList instead.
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
     * Inflates item_report_group2 only for a new view; a recycled view only gets its indicator and
     * title refreshed.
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
            oView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) oView.getTag();
        }

        // Set on every bind because a recycled group view may still show another group's expansion
        // state.
        groupHolder.mIndicator.setExpandedState(isExpanded, true);
        // Group 0 gets the pending label and any other group the finished one, each followed by
        // its row count; for example, isEnd false with 3 rows in group 0 gives 未处理 3.
        if(groupPosition==0){
            groupHolder.tv_reportgroup_title.setText(isEnd ? "未结束 " + dataList.get(groupPosition).size() :  "未处理 " + dataList.get(groupPosition).size());
        }else{
            groupHolder.tv_reportgroup_title.setText(isEnd ? "已结束 " + dataList.get(groupPosition).size() :  "已处理 " + dataList.get(groupPosition).size());
        }



        return oView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable through the list; taps are handled by the listener set on each
        // row view.
        return false;
    }

    public class GroupHolder {
        RelativeLayout rl_group;
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
    }

    /**
     * circle_image_head is kept as a plain View because it is only handed to displayFaceImage.
     */
    public class ChildHolder {
        View circle_image_head;
        TextView tv_date;
        TextView tv_username;
        TextView tv_dept;
        RadioButton rb_status;
    }
}
