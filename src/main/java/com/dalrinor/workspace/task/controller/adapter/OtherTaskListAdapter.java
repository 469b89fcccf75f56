/*
 * Shows a list of other tasks as the children of a single expandable group in an
 * AnimatedExpandableListView. Every task sits under group 0: getGroupCount returns 1,
 * getRealChildrenCount returns the list size, and getRealChildView binds the task at childPosition
 * whatever the group. Rows reuse views through a ChildHolder or GroupHolder kept in the view tag.
 * A tap on a row opens TaskDetailActivity with that task's id and follow flag. updateData swaps in
 * a new list, collapses the group and asks the list to redraw.
 */
package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.utils.Utils;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task.model.response.OtherTaskListResponseModel;

import java.util.List;

public class OtherTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * Backing list of tasks, read by index on every bind and click, so it must not be null;
     * updateData replaces it.
     */
    private List<OtherTaskListResponseModel.TaskBean> data;

    public OtherTaskListAdapter(Context context, List<OtherTaskListResponseModel.TaskBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // from the tag. Every field below is therefore set in both branches of each check, which
        // clears state left from the row's previous task.
        if (convertView == null) {
            childHolder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_task_mytask_list, parent, false);
            childHolder.tv_mytask_list_title = (TextView) convertView.findViewById(R.id.tv_mytask_list_title);
            childHolder.tv_mytask_list_status = (TextView) convertView.findViewById(R.id.tv_mytask_list_status);
            childHolder.tv_mytask_list_endtime = (TextView) convertView.findViewById(R.id.tv_mytask_list_endtime);
            childHolder.cb_mytask_list_shoucang = (CheckBox) convertView.findViewById(R.id.cb_mytask_list_shoucang);
            childHolder.cb_mytask_list = (CheckBox) convertView.findViewById(R.id.cb_mytask_list);
            childHolder.iv_mytask_list_tixing = (ImageView) convertView.findViewById(R.id.iv_mytask_list_tixing);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // Status codes 1 to 6 each get their own label, and any other value falls back to the same
        // label as 1.
        int status = data.get(childPosition).getStatus();
        switch (status) {
            case 1:
                childHolder.tv_mytask_list_status.setText("·未开始");
                break;
            case 2:
                childHolder.tv_mytask_list_status.setText("·完成");
                break;
            case 3:
                childHolder.tv_mytask_list_status.setText("·进行中");
                break;
            case 4:
                childHolder.tv_mytask_list_status.setText("·暂停");
                break;
            case 5:
                childHolder.tv_mytask_list_status.setText("·取消");
                break;
            case 6:
                childHolder.tv_mytask_list_status.setText("·延期");
                break;
            default:
                childHolder.tv_mytask_list_status.setText("·未开始");
                break;
        }
        //是否收藏
        if (data.get(childPosition).getIs_follow() == 1) {
            childHolder.cb_mytask_list_shoucang.setChecked(true);
        } else {
            childHolder.cb_mytask_list_shoucang.setChecked(false);
        }
        // The box only mirrors the follow flag, and disabling it keeps taps on this row from
        // toggling it.
        childHolder.cb_mytask_list_shoucang.setEnabled(false);
        childHolder.tv_mytask_list_endtime.setText("到期：" + Utils.getFullDate(data.get(childPosition).getEnd_time()));
        //是否完成
        if (data.get(childPosition).getStatus() == 2) {
            childHolder.cb_mytask_list.setChecked(true);
            //设置删除线
            SpannableString mSpannableString_name = new SpannableString(data.get(childPosition).getTitle());
            mSpannableString_name.setSpan(new StrikethroughSpan(), 0, data.get(childPosition).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString_name.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.get(childPosition).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            childHolder.tv_mytask_list_title.setText(mSpannableString_name);
        } else {
            childHolder.cb_mytask_list.setChecked(false);
            childHolder.tv_mytask_list_title.setText(data.get(childPosition).getTitle());
        }
        // A reminder id of 0 counts as no reminder and hides the icon; getRemind must return an
        // object here or this call throws.
        if (data.get(childPosition).getRemind().getId() != 0) {
            childHolder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        } else {
            childHolder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that replaces the one from the row's previous task. The
        // listener reads the list when tapped, not when bound.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId", data.get(childPosition).getTask_id());
                intent.putExtra("isFollow", data.get(childPosition).getIs_follow() == 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // A nonempty list yields its size and an empty one yields 0, so an empty list still shows
        // the group, with no rows under it.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public int getGroupCount() {
        // One fixed group holds every task.
        return 1;
    }

    /**
     * No group or child objects or ids are exposed, because binding reads straight from data.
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

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_report_group2, parent, false);
            groupHolder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Passing true animates the indicator to match whether the group is open.
        groupHolder.mIndicator.setExpandedState(isExpanded, true);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list does not treat children as selectable; taps are handled
        // by the OnClickListener set on each row view instead.
        return false;
    }

    /**
     * Shows a new task list. The groups are collapsed so the list is measured afresh; the caller
     * expands the ones it wants shown.
     */
    public void updateData(List<OtherTaskListResponseModel.TaskBean> data, AnimatedExpandableListView listView) {
        this.data = data;
        // The loop runs up to getGroupCount, so with one fixed group it collapses only group 0
        // before notifying.
        for (int i = 0; i < getGroupCount(); i++) {
            listView.collapseGroup(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the indicator of a group row inflated in getGroupView.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
    }

    /**
     * Caches the child row's views looked up in getRealChildView.
     */
    public class ChildHolder {
        TextView tv_mytask_list_title, tv_mytask_list_status, tv_mytask_list_endtime;
        ImageView iv_mytask_list_tixing, iv_mytask_list_fujian;
        CheckBox cb_mytask_list_shoucang, cb_mytask_list;
    }


}
