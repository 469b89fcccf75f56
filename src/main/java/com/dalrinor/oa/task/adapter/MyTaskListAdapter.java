/*
 * Binds tasks grouped as a list of lists into an animated expandable list, with group rows showing
 * a title and child rows showing one task each. A child row shows the task's status, priority, a
 * named person, due date, unread dot, reminder and attachment icons, and holds two checkboxes. One
 * checkbox asks TaskManager to move the task between in progress (1) and done (2), and the other
 * adds or removes the current user from its followers. Server results are written back into the
 * task objects held in data, and the row is updated in place. The host context must be a
 * MyTaskListActivity, because the done toggle casts it to show and dismiss a progress dialog and
 * to refresh.
 */
package com.dalrinor.oa.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.common.http.request.task.TaskEditStatusRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.activity.MyTaskListActivity;
import com.dalrinor.oa.task.activity.TaskDetailActivity;
import com.dalrinor.oa.task.activity.TaskMainActivity;
import com.dalrinor.oa.task.enumaration.TaskStatusEnum;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务清单适配器
 *         我的任务
 */

public class MyTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * The outer index is the group position and the inner index the child position; getGroupView
     * reads groupTitle with the same group index, so both lists must have matching order and
     * length.
     */
    private List<List<DBMyTaskList>> data;
    /**
     * Compared against TaskMainActivity view constants to choose which person a row names and
     * whether the done box is usable; the value 1 also turns on the unread dot.
     */
    private int type;
    private final List<String> groupTitle;


    /**
     * The lists are kept by reference, so click handlers change the same task objects the caller
     * holds.
     */
    public MyTaskListAdapter(Context context, List<List<DBMyTaskList>> data, int type, List<String> groupTitle) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.groupTitle = groupTitle;
    }


    /**
     * Rows are recycled, so each visual state set here is also reset on the other branch;
     * otherwise a recycled row would keep the previous task's icons, dot or title styling.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        final ChildHolder holder;

        // Inflates a new row and caches its views in a ChildHolder tag only when there is no
        // recycled view to reuse.
        if (convertView == null) {

            holder = new ChildHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout
                    .item_task_mytask_list, viewGroup, false);
            holder.tv_mytask_list_title = (TextView) convertView.findViewById(R.id
                    .tv_mytask_list_title);
            holder.tv_mytask_list_status = (TextView) convertView.findViewById(R.id
                    .tv_mytask_list_status);
            holder.tv_mytask_list_endtime = (TextView) convertView.findViewById(R.id
                    .tv_mytask_list_endtime);
            holder.cb_mytask_list_shoucang = (CheckBox) convertView.findViewById(R.id
                    .cb_mytask_list_shoucang);
            holder.cb_mytask_list = (CheckBox) convertView.findViewById(R.id.cb_mytask_list);
            holder.iv_mytask_list_tixing = (ImageView) convertView.findViewById(R.id
                    .iv_mytask_list_tixing);

            holder.tv_priority = (TextView) convertView.findViewById(R.id
                    .tv_priority);
            holder.tv_zhipairen = (TextView) convertView.findViewById(R.id
                    .tv_zhipairen);
            holder.iv_mytask_list_fujian = (ImageView) convertView.findViewById(R.id
                    .iv_mytask_list_fujian);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }


        // Read once here and used again near the end to choose the struck-through or plain title.
        int status = data.get(groupPosition).get(childPosition).getStatus();
        holder.tv_mytask_list_status.setText(TaskStatusEnum.statusOf(status).statusName());
        holder.tv_mytask_list_status.setTextColor(TaskStatusEnum.statusOf(status).color());
        // For in-progress tasks, the status label is replaced by the text Utils.getExpireTime
        // derives from the end time and the current time in milliseconds.
        if (status == 1) {
            holder.tv_mytask_list_status.setText(Utils.getExpireTime(data.get(groupPosition)
                    .get(childPosition).getEnd_time(), new Date().getTime()).equals("") ? "" : Utils.getExpireTime
                    (data.get(groupPosition).get(childPosition).getEnd_time(),
                            new Date().getTime()));
        }


        /**
         * 设置未读红点
         */
        if (type == 1 && data.get(groupPosition).get(childPosition).getIs_read() != null && data.get
                (groupPosition).get(childPosition).getIs_read().intValue() == 0) {
            // The dot is drawn only when type is 1 and is_read is non-null and zero; a null
            // is_read shows no dot.
            Drawable drawable = context.getResources().getDrawable(R.drawable.lab_point);
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_mytask_list_title.setCompoundDrawablePadding(5);
            holder.tv_mytask_list_title.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.tv_mytask_list_title.setCompoundDrawables(null, null, null, null);//删除红点
        }


        int priority = data.get(groupPosition).get(childPosition).getPriority();
        // Codes 1, 2 and 3 show high, middle and low labels and 99 hides it; any other value
        // leaves the label as the recycled row had it.
        switch (priority) {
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
            case 99:
                holder.tv_priority.setVisibility(View.GONE);
                break;

        }
        // In these three views, the row names the task's principal. Otherwise it names the uid,
        // the assigner. If the member is not found locally, only the label is shown.
        if (type == TaskMainActivity.WOCANYU || type == TaskMainActivity.WOGUANZHU || type == TaskMainActivity.WOZHIPAI) {
            // The id is turned into a string key by prefixing an empty string, since the member
            // lookup takes text.
            DBMember dbMember = DBMemberModel.getInstance().getInfo("" + data.get(groupPosition).get(childPosition).getPrincipal());
            if (dbMember != null) {
                holder.tv_zhipairen.setText("负责人：" + dbMember.getName());
            } else {
                holder.tv_zhipairen.setText("负责人：");
            }
        } else {
            DBMember dbMember = DBMemberModel.getInstance().getInfo("" + data.get(groupPosition).get(childPosition).getUid());
            if (dbMember != null) {
                holder.tv_zhipairen.setText("指派人：" + dbMember.getName());
            } else {
                holder.tv_zhipairen.setText("指派人：");
            }
        }
        // In these two views the done box becomes a numbered label: childPosition 0 shows "1.", 1
        // shows "2.", and disabling it keeps its click handler from running.
        if (type == TaskMainActivity.WOCANYU || type == TaskMainActivity.WOGUANZHU) {
            holder.cb_mytask_list.setBackgroundResource(0);
            holder.cb_mytask_list.setText((childPosition + 1) + ".");
            holder.cb_mytask_list.setEnabled(false);
        }
        // The end time is unboxed with longValue, so it must not be null for any row reaching this
        // line.
        holder.tv_mytask_list_endtime.setText("到期：" + com.dalrinor.utils.Utils.getFullDate(data.get
                (groupPosition).get(childPosition).getEnd_time().longValue()));

        if (data.get(groupPosition).get(childPosition).getIs_follow() == 1) {
            holder.cb_mytask_list_shoucang.setChecked(true);
        } else {
            holder.cb_mytask_list_shoucang.setChecked(false);
        }

        // The click handlers below use holder1 to reach this row's views after the bind returns.
        final ChildHolder holder1 = holder;
        holder.cb_mytask_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox has already flipped its checked state when onClick runs, so isChecked
                // gives the wanted state: checked asks for 2 (done), unchecked for 1.
                int status = 1;
                if (holder1.cb_mytask_list.isChecked()) {
                    //选中
                    status = 2;
                }

                ((MyTaskListActivity) context).showProgressDialog();
                TaskEditStatusRequestModel taskEditStatusRequestModel = new TaskEditStatusRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), status);
                // Inside the callback the parameter named data hides the field, so the task list
                // is reached as MyTaskListAdapter.this.data.
                new TaskManager(context).editTaskStatus(taskEditStatusRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        // Code 0 means the change was accepted; the host list is asked to refresh
                        // before this row is updated locally.
                        if (data.getCode() == 0) {
                            ((MyTaskListActivity) context).refreshData();

                            // The row is marked done only if the box is still checked and the
                            // response reports success; in every other accepted case the task is
                            // set back to in progress with a plain title.
                            if (holder1.cb_mytask_list.isChecked() && data.isSuccess()) {
                                holder1.cb_mytask_list.setChecked(true);
                                MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setStatus(2);

                                SpannableString ss = new SpannableString(MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle());
                                ss.setSpan(new StrikethroughSpan(), 0, MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle().length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder1.tv_mytask_list_title.setText(ss);
                                ToastView.toast(context, "该任务已完成", "");
                            } else {
                                holder1.cb_mytask_list.setChecked(false);
                                MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setStatus(1);
                                holder1.tv_mytask_list_title.setText(MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle());
                                ToastView.toast(context, "该任务进行中", "");
                            }
                        } else {
                            // On a rejected code the box is flipped back to its state before the
                            // click, and the server message is shown.
                            if (holder1.cb_mytask_list.isChecked()) {
                                holder1.cb_mytask_list.setChecked(false);
                            } else {
                                holder1.cb_mytask_list.setChecked(true);
                            }
                            ToastView.toast(context, data.getMsg(), "");
                        }
                        ((MyTaskListActivity) context).dismissDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed request also flips the box back, undoing the user's click.
                        holder1.cb_mytask_list.setChecked(!holder1.cb_mytask_list.isChecked());
                        ToastView.toast(context, error, "");
                        ((MyTaskListActivity) context).dismissDialog();
                    }
                });
            }
        });

        holder.cb_mytask_list_shoucang.setChecked(data.get(groupPosition).get
                (childPosition).getIs_follow() == 1);
        holder.cb_mytask_list_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The clone gives a shallow copy, so the stored follower list stays unchanged
                // until the server accepts the edit; the empty list made on this line is replaced
                // at once.
                ArrayList<String> follow_uids = new ArrayList<String>();
                follow_uids = (ArrayList<String>) data.get(groupPosition).get(childPosition).getFollow_uids().clone();
                // The star has already toggled: checked adds the current user id once, skipping it
                // if present, and unchecked removes one occurrence of it.
                if (holder1.cb_mytask_list_shoucang.isChecked()) {
                    if (!follow_uids.contains(com.dalrinor.utils.Utils.getUserId())) {
                        follow_uids.add(com.dalrinor.utils.Utils.getUserId());
                    }

                } else {
                    if (follow_uids.contains(com.dalrinor.utils.Utils.getUserId())) {
                        follow_uids.remove(com.dalrinor.utils.Utils.getUserId());
                    }
                }
                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(data.get
                        (groupPosition).get(childPosition).getTask_id(), follow_uids);
                editTaskUserRequestModel.setType(2);
                new TaskManager(context).editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        // On a non-zero code the star is cleared whichever way it was toggled.
                        if (data.getCode() != 0) {
                            ToastView.toast(context, data.getMsg(), "");
                            holder1.cb_mytask_list_shoucang.setChecked(false);
                        } else {
                            // On success the follow flag and the sent uid list are written into
                            // the shared task and saved with setToDB, so later binds and the
                            // detail screen see the new state.
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setIs_follow(holder1.cb_mytask_list_shoucang.isChecked() ? 1 : 0);
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setFollow_uids(editTaskUserRequestModel.getUids());
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setToDB();
                            if (!holder1.cb_mytask_list_shoucang.isChecked()) {
                                ToastView.toast(context, "取消关注", "");
                            } else {
                                ToastView.toast(context, "关注成功", "");
                            }

                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A non-zero code arrives here too; the toggle on the star is undone.
                        holder1.cb_mytask_list_shoucang.setChecked(!holder1.cb_mytask_list_shoucang.isChecked());
                        ToastView.toast(context, error, "");
                    }
                });
            }
        });


        // Done tasks get a grey strikethrough over the whole title; other tasks get the plain
        // title, which also drops spans left on a recycled row.
        if (status == 2) {
            holder.cb_mytask_list.setChecked(true);
            SpannableString ss = new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
            ss.setSpan(new StrikethroughSpan(), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.get(groupPosition).get(childPosition).getTitle().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_mytask_list_title.setText(ss);
        } else {
            holder.cb_mytask_list.setChecked(false);
            holder.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
        }


        //填充reminder数据 和task融合
        data.get(groupPosition).get(childPosition).setToModel();


        // Read after setToModel fills the reminder data; the icon shows only when a reminder bean
        // exists and its id is non-zero.
        if (data.get(groupPosition).get(childPosition).getRemindBean() != null && data.get
                (groupPosition).get(childPosition).getRemindBean().getId() != 0) {
            holder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }


        // A null or empty file_path list hides the attachment icon; one or more entries show it.
        if (data.get(groupPosition).get(childPosition).getFile_path() != null && data.get
                (groupPosition).get(childPosition).getFile_path().size() > 0) {
            holder.iv_mytask_list_fujian.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mytask_list_fujian.setVisibility(View.GONE);
        }

        // Tapping a row opens TaskDetailActivity with the id, a boolean follow flag made from
        // is_follow == 1, the view type and the task itself; the task object must be Serializable,
        // or the cast throws.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId", data.get(groupPosition).get(childPosition).getTask_id());
                intent.putExtra("isFollow", data.get(groupPosition).get(childPosition).getIs_follow() == 1);
                intent.putExtra("type", type);
                intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
                context.startActivity(intent);
            }
        });

        return convertView;
    }






    /**
     * Returns 0 when there are no groups or the group's inner list is null; for example, a group
     * holding three tasks returns 3.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return data.size()>0 && data.get(groupPosition)!=null?data.get(groupPosition).size():0;
    }

    @Override

    public int getGroupCount() {
        // The conditional gives data.size() in every case, since a size is never negative.
        return data.size()>0?data.size():0;
    }

    /**
     * Group and child objects are not exposed; all binding code reads data directly by position.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    /**
     * Every id is 0, which matches hasStableIds returning false, so the list does not rely on ids
     * to track rows.
     */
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
     * Builds or recycles a group header and shows its title, expand indicator and, for most
     * groups, a task count.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout
                    .item_report_group2, parent, false);
            holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id
                    .indicator);
            holder.tv_reportgroup_title = (TextView) convertView.findViewById(R.id
                    .tv_reportgroup_title);
            holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The layout params are rebuilt on each bind to give the header a 3dp bottom margin,
        // converted to pixels for the device density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Utils.DensityUtil.dip2px(context, 3.0f));
        holder.rl_group.setLayoutParams(lp);

        // Passing true as the second argument asks the indicator to animate to the expanded or
        // collapsed state.
        holder.mIndicator.setExpandedState(isExpanded, true);
        // Titles containing "已完成的" are shown as given; others get the group's task count appended
        // in grey, so a title with 4 tasks ends in "  4" inside a #939395 font tag.
        if (groupTitle.get(groupPosition).contains("已完成的")) {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(groupPosition)));
        } else {
            // The title text is passed through Html.fromHtml, so any markup inside it is
            // interpreted rather than shown literally.
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(groupPosition)
                    + "  <font color=\"#939395\">" + data
                    .get(groupPosition).size() + "</font>"));
        }

        return convertView;
    }

    /**
     * Child rows report themselves as not selectable; taps are handled by the click listener set
     * on each row in getRealChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a group header's views in the view's tag so getGroupView does not search for them
     * again on reuse.
     */
    public class GroupHolder {
        RelativeLayout rl_group;
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
    }

    /**
     * Caches a task row's views in the view's tag; the same holder is captured by the row's click
     * handlers.
     */
    public class ChildHolder {
        TextView tv_mytask_list_title, tv_mytask_list_status, tv_mytask_list_endtime,
                tv_priority, tv_zhipairen;
        CheckBox cb_mytask_list_shoucang, cb_mytask_list;
        ImageView iv_mytask_list_tixing, iv_mytask_list_fujian;
    }
}
