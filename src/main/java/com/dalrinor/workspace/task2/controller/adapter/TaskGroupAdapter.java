/*
 * Backs an animated expandable list of search results grouped by kind. Each TaskGroupBean is a
 * header showing a name and a child count, and its untyped itemBean list holds projects when type
 * is 1 or tasks when type is 2. setData replaces the groups and the keyword together, clearData
 * empties both, and each then hands the groups and list view to the base class to refresh.
 * getRealChildView picks a layout and holder by group type, highlights the keyword in each name,
 * and attaches a listener that opens the project or task screen. Task tag colors arrive later
 * through TaskItemLabelColorListener.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.HighlightUtils;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task2.model.TaskGroupBean;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;
import com.dalrinor.workspace.task2.enums.TaskPriorityEnum;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupAdapter extends AnimatedExpandableListView.AnimatedExpandableListBaseAdapter {

    /**
     * Package-private so the click and label listeners in this package can reach it. The priority
     * tint branch casts it to Activity, so it must be one when that branch runs.
     */
    Context context;

    /**
     * Search text used to highlight every child row. It is set by setData and reset to null by
     * clearData. getRealChildView calls toLowerCase on it, so child rows may only be drawn while
     * it is non-null.
     */
    private String keyword;

    public TaskGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and child position into one id, so ids follow positions rather than items,
        // which matches hasStableIds returning false.
        return getCombinedChildId(groupPosition, childPosition);
    }

    /**
     * 存放组的数据
     */
    private List<TaskGroupBean> groups = new ArrayList<>();

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder holder;
        // Inflates only when no view is offered for reuse. A recycled view already carries its
        // GroupHolder as its plain tag, so the findViewById lookups run once per view.
        if (view == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_task_search_group, parent, false);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.count = (TextView) view.findViewById(R.id.tv_count);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        TaskGroupBean taskGroupBean = groups.get(groupPosition);
        holder.name.setText(taskGroupBean.name);
        // The count comes from getRealChildrenCount, so a null itemBean shows "(0)". For example,
        // three items show "(3)".
        holder.count.setText("(" + getRealChildrenCount(groupPosition) + ")");
        return view;
    }

    public void setData(String keyword, List<TaskGroupBean> list, ExpandableListView listview) {
        // Copies the caller's elements into the existing list instead of keeping the caller's
        // list. Later changes to that list don't reach the adapter until setData runs again.
        this.groups.clear();
        this.groups.addAll(list);
        this.keyword = keyword;
        notifyGroupAndChidDataSetChanged(groups, listview);
    }

    public void clearData(ExpandableListView listview) {
        groups.clear();
        // Once groups is empty, getGroupCount is 0, so no child row is drawn that would read the
        // null keyword.
        keyword = null;
        notifyGroupAndChidDataSetChanged(groups, listview);
    }

    /**
     * Casts itemBean to a raw List because TaskGroupBean holds it untyped. The element type must
     * match what getRealChildView casts to for the group's type.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        //针对组内无子条目的情况：itemBean为null时返回0
        return groups != null && groups.get(groupPosition).itemBean != null ?
                ((List) groups.get(groupPosition).itemBean).size() : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child rows are drawn straight from itemBean in getRealChildView, so no child object is
        // exposed here.
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable. Each child view handles its own tap through the listener set in
        // getRealChildView.
        return false;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // type 1: 项目, type 2: 任务
        if (groups.get(groupPosition).type == 1) {
            ProjectHolder holder = null;
            if (convertView != null) {
                // The holder is stored under the layout id key, not the plain tag. A recycled view
                // last inflated for a task therefore yields null here, and a fresh project view is
                // inflated instead of misreading the other holder type.
                holder = (ProjectHolder) convertView.getTag(R.layout.item_task_project_list);
            }
            if (holder == null) {
                holder = new ProjectHolder();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_task_project_list, parent, false);
                holder.projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
                holder.taskCount = (TextView) convertView.findViewById(R.id.tv_project_task);
                holder.principalAvatar = (UserIconImageView) convertView.findViewById(R.id.iv_user);
                holder.principalName = (TextView) convertView.findViewById(R.id.tv_user);
                convertView.setTag(R.layout.item_task_project_list, holder);
            }
            // A type 1 group's itemBean list must hold TaskProjectListBean objects, or this cast
            // fails.
            TaskProjectListBean projectListBean = (TaskProjectListBean)
                    ((List) groups.get(groupPosition).itemBean).get(childPosition);
            // Highlights the all-lower and all-upper forms of the keyword in the red tag color.
            // For the keyword "Ab", the forms passed are "ab" and "AB".
            SpannableString key = HighlightUtils.highlightKeywords(context.getResources().getColor(R.color.crm_tag_text_red), projectListBean.getName(), new String[]{keyword.toLowerCase(), keyword.toUpperCase()});
            holder.projectName.setText(key);
            // Shows finished over total tasks, so 2 finished of 5 reads "2/5".
            holder.taskCount.setText(projectListBean.getFinish_task_total() + "/" + projectListBean.getTask_total());
            UserManager.getInstance().displayUserAvatar(holder.principalAvatar, projectListBean.getPrincipal());
            holder.principalName.setText(UserDataManager.getInstance().getMemberName(projectListBean.getPrincipal()));
            //进入项目详情
            convertView.setOnClickListener(new ProjectPhaseClickListener(this, projectListBean));
        } else if (groups.get(groupPosition).type == 2) {
            TaskHolder holder = null;
            if (convertView != null) {
                // Uses the same keyed lookup as the project branch, so a view last used for a
                // project yields null and is replaced by a fresh task view.
                holder = (TaskHolder) convertView.getTag(R.layout.item_task_main_list);
            }
            if (holder == null) {
                holder = new TaskHolder();
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_task_main_list, parent, false);
                //顶部信息
                holder.name = (TextView) convertView.findViewById(R.id.tv_task_name);
                holder.priority = (TextView) convertView.findViewById(R.id.tv_priority);
                holder.remindIcon = (ImageView) convertView.findViewById(R.id.iv_task_remind);
                holder.followIcon = (ImageView) convertView.findViewById(R.id.iv_task_follow);
                holder.tagLabels = (CircleOverlapView) convertView.findViewById(R.id.label_task);
                //底部
                holder.endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
                holder.subTaskCount = (TextView) convertView.findViewById(R.id.tv_sub_task_count);
                holder.principalAvatar = (UserIconImageView) convertView.findViewById(R.id.iv_user_head);
                convertView.setTag(R.layout.item_task_main_list, holder);
            }
            TaskListBean itemBean = (TaskListBean) ((List) groups.get(groupPosition).itemBean).get(childPosition);
            SpannableString key = HighlightUtils.highlightKeywords(context.getResources().getColor(R.color.crm_tag_text_red), itemBean.getName(), new String[]{keyword.toLowerCase(), keyword.toUpperCase()});
            holder.name.setText(key);
            // Priority 500 hides the badge. Any other value known to TaskPriorityEnum is shown by its
            // name; an unknown value hides the badge.
            if (itemBean.getPriority() == 500) {
                holder.priority.setVisibility(View.GONE);
            } else {
                TaskPriorityEnum priorityEnum = TaskPriorityEnum.statusOf(itemBean.getPriority());
                holder.priority.setVisibility(priorityEnum != null ? View.VISIBLE : View.GONE);
                holder.priority.setText(priorityEnum != null ? priorityEnum.statusName() : "");
                // Without a priority color, the badge keeps whatever background it already has,
                // which on a recycled view may be a tint from an earlier bind.
                if (!StringUtils.isEmpty(itemBean.getPriority_color())) {
                    // mutate gives this badge its own drawable state, so tinting it doesn't
                    // recolor other views using lab_low. The context must be an Activity for this
                    // cast.
                    Drawable d = DrawableCompat.wrap((
                            (Activity) context).getResources().getDrawable(R.drawable.lab_low).mutate());
                    // The color string must be one Color.parseColor accepts, such as "#RRGGBB",
                    // otherwise it throws IllegalArgumentException.
                    DrawableCompat.setTintList(d, ColorStateList.valueOf(Color.parseColor(itemBean.getPriority_color())));
                    holder.priority.setBackground(d);
                }
            }
            if (itemBean.getIs_remind() == 1) {
                holder.remindIcon.setVisibility(View.VISIBLE);
            } else {
                holder.remindIcon.setVisibility(View.GONE);
            }
            if (itemBean.getIs_follow() == 1) {
                holder.followIcon.setVisibility(View.VISIBLE);
            } else {
                holder.followIcon.setVisibility(View.GONE);
            }
            // Tag colors load asynchronously. The label view is tagged with this child position,
            // and TaskItemLabelColorListener paints only if the view still holds that position
            // when the query returns.
            if (itemBean.getTag_ids() != null && itemBean.getTag_ids().size() > 0) {
                holder.tagLabels.setVisibility(View.VISIBLE);
                holder.tagLabels.setTag(childPosition);
                TaskWorkspaceManager.getInstance().getDataManager()
                        .getTaskTagByIds(itemBean.getTag_ids()
                        , new TaskItemLabelColorListener(this, holder, childPosition));
            } else {
                // Also clears colors left over from a recycled row's earlier bind, not just hiding
                // the view.
                holder.tagLabels.setVisibility(View.GONE);
                holder.tagLabels.setColors(null);
            }

            // An end time of 0 means none, and the date is hidden.
            if (itemBean.getEnd_time() != 0) {
                holder.endTime.setVisibility(View.VISIBLE);
                holder.endTime.setText(CommonUtils.formatDateOrEmpty(itemBean.getEnd_time()));
            } else {
                holder.endTime.setVisibility(View.GONE);
            }
            // With no sub-tasks the count is hidden; otherwise 1 done of 3 reads "1/3".
            if (itemBean.getTask_total() != 0) {
                holder.subTaskCount.setVisibility(View.VISIBLE);
                holder.subTaskCount.setText(itemBean.getFinish_task_total() + "/" + itemBean.getTask_total());
            } else {
                holder.subTaskCount.setVisibility(View.GONE);
            }
            // Task rows have no separate name text, unlike project rows, so the avatar view shows
            // the user name itself.
            holder.principalAvatar.setShowUserName(true);
            UserManager.getInstance().displayUserAvatar(holder.principalAvatar, itemBean.getPrincipal());
            //进入任务详情
            convertView.setOnClickListener(new TaskDetailClickListener2(this, itemBean));
        }
        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Caches the child views of a project row, stored on the row under the project layout id.
     */
    public class ProjectHolder {

        TextView projectName;
        TextView taskCount;
        UserIconImageView principalAvatar;
        TextView principalName;

    }

    /**
     * Caches the child views of a task row, stored under the task layout id.
     * TaskItemLabelColorListener keeps one of these to paint tag colors after the query returns.
     */
    public class TaskHolder {

        //顶部
        TextView name;
        TextView priority;
        ImageView remindIcon;
        ImageView followIcon;
        CircleOverlapView tagLabels;
        //底部
        TextView endTime;
        TextView subTaskCount;
        UserIconImageView principalAvatar;

    }

    /**
     * 用来存放组布局上的控件
     */
    public class GroupHolder {
        TextView name;
        TextView count;
    }
}
