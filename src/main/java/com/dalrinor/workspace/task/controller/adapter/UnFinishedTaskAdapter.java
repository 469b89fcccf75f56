package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.task.controller.activity.TaskMainActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task.enumaration.TaskStatusEnum;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.utils.TaskUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Unfinished tasks in expandable groups. Group i holds the tasks of data.get(i), and
 * statuses.get(i) is that group's list type (TaskMainActivity.WOFUZE, WOCANYU or WOZHIPAI), which
 * sets the group title, whom the row names and the type passed on to the task detail screen.
 */
public class UnFinishedTaskAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    private List<List<DBMyTaskList>> data;
    private List<Integer> statuses;

    public UnFinishedTaskAdapter(Context context, List<List<DBMyTaskList>> data, List<Integer> statuses) {
        this.context = context;
        this.data = data;
        this.statuses = statuses;
    }

    private String getGroupTitle(int type) {
        if (type == TaskMainActivity.WOFUZE) {
            return "我负责的";
        } else if (type == TaskMainActivity.WOCANYU) {
            return "我参与的";
        } else if (type == TaskMainActivity.WOZHIPAI) {
            return "我指派的";
        }
        return "";
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final ChildHolder holder;
        if (view == null) {
            holder = new ChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_task_mytask_list, parent, false);
            holder.tv_mytask_list_title = view.findViewById(R.id.tv_mytask_list_title);
            holder.tv_mytask_list_status = view.findViewById(R.id.tv_mytask_list_status);
            holder.tv_mytask_list_endtime = view.findViewById(R.id.tv_mytask_list_endtime);
            holder.cb_mytask_list_shoucang = view.findViewById(R.id.cb_mytask_list_shoucang);
            holder.cb_mytask_list = view.findViewById(R.id.cb_mytask_list);
            holder.iv_mytask_list_tixing = view.findViewById(R.id.iv_mytask_list_tixing);
            holder.tv_zhipairen = view.findViewById(R.id.tv_zhipairen);
            holder.tv_priority = view.findViewById(R.id.tv_priority);
            holder.iv_mytask_list_fujian = view.findViewById(R.id.iv_mytask_list_fujian);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        final DBMyTaskList task = data.get(groupPosition).get(childPosition);
        final int type = statuses.get(groupPosition);

        holder.tv_mytask_list_title.setText(task.getTitle());
        // The list is read-only: the rows show state but cannot be toggled here.
        holder.cb_mytask_list.setChecked(false);
        holder.cb_mytask_list.setEnabled(false);
        holder.cb_mytask_list_shoucang.setChecked(task.getIs_follow() == 1);
        holder.cb_mytask_list_shoucang.setEnabled(false);

        TaskStatusEnum status = TaskStatusEnum.statusOf(task.getStatus());
        if (status == TaskStatusEnum.UNDO) {
            holder.tv_mytask_list_status.setText(com.telnozo.utils.Utils.getExpireTime(task.getEnd_time(), new Date().getTime()));
        } else {
            holder.tv_mytask_list_status.setText(status == null ? "" : status.statusName());
        }
        if (status != null) {
            holder.tv_mytask_list_status.setTextColor(status.color());
        }

        switch (task.getPriority()) {
            case 1:
                holder.tv_priority.setVisibility(View.VISIBLE);
                holder.tv_priority.setText("优先级高");
                holder.tv_priority.setBackgroundResource(R.drawable.lab_height);
                break;
            case 2:
                holder.tv_priority.setVisibility(View.VISIBLE);
                holder.tv_priority.setText("优先级中");
                holder.tv_priority.setBackgroundResource(R.drawable.lab_middle);
                break;
            case 3:
                holder.tv_priority.setVisibility(View.VISIBLE);
                holder.tv_priority.setText("优先级低");
                holder.tv_priority.setBackgroundResource(R.drawable.lab_low);
                break;
            default:
                holder.tv_priority.setVisibility(View.GONE);
                break;
        }

        // In my own tasks the assigner is named, elsewhere the principal.
        final boolean showPrincipal = type != TaskMainActivity.WOFUZE;
        holder.tv_zhipairen.setText("");
        TaskUtils.getMember(showPrincipal ? task.getPrincipal() : task.getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo user) {
                if (user != null) {
                    holder.tv_zhipairen.setText((showPrincipal ? "负责人：" : "指派人：") + user.getUsername());
                }
            }
        });

        holder.tv_mytask_list_endtime.setText("到期：" + com.dalrinor.utils.Utils.getFullDate(task.getEnd_time()));

        holder.iv_mytask_list_tixing.setVisibility(task.getRemind_json() != null && !task.getRemind_json().contains("\"id\":0,") ? View.VISIBLE : View.GONE);
        holder.iv_mytask_list_fujian.setVisibility(task.getFile_path_json() != null && !task.getFile_path_json().equals("[]") ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId", task.getTask_id());
                intent.putExtra("isFollow", task.getIs_follow() == 1);
                intent.putExtra("type", type);
                intent.putExtra("data", (Serializable) task);
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder holder;
        if (view == null) {
            holder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_report_group2, parent, false);
            holder.mIndicator = view.findViewById(R.id.indicator);
            holder.tv_reportgroup_title = view.findViewById(R.id.tv_reportgroup_title);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        holder.mIndicator.setExpandedState(isExpanded, true);
        holder.tv_reportgroup_title.setText(Html.fromHtml(getGroupTitle(statuses.get(groupPosition))
                + "  <font color=\"#939395\">" + getRealChildrenCount(groupPosition) + "</font>"));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
    }

    public class ChildHolder {
        TextView tv_mytask_list_title;
        TextView tv_mytask_list_status;
        TextView tv_mytask_list_endtime;
        CheckBox cb_mytask_list_shoucang;
        CheckBox cb_mytask_list;
        ImageView iv_mytask_list_tixing;
        TextView tv_zhipairen;
        TextView tv_priority;
        ImageView iv_mytask_list_fujian;
    }
}
