/*
 * Binds tasks into an animated expandable list, one group per inner list of data and one child row
 * per task. Each row shows status, priority, a member name, due date, reminder and attachment
 * icons, a follow checkbox and a completion checkbox. The two checkboxes send edit requests
 * through TaskManager's dataManager, then update the task object in place or undo the toggle.
 * Tapping a row opens OutsideWorkRelateActivity or TaskDetailActivity, depending on the
 * isRelateOutWork flag. The completion path casts context to MyTaskListActivity, so that checkbox
 * only works when the hosting context is that activity.
 */
package com.dalrinor.oa.task.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.OAIncrementManager;
import com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.task.TaskManager;
import com.dalrinor.oa.task.controller.activity.MyTaskListActivity;
import com.dalrinor.oa.task.controller.activity.TaskDetailActivity;
import com.dalrinor.oa.task.controller.activity.TaskMainActivity;
import com.dalrinor.oa.task.enumaration.TaskStatusEnum;
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.oa.task.utils.TaskUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Group and child lookups go straight to the data lists, because getGroup and getChild return
 * null.
 */
public class MyTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context context;
    /**
     * Outer index is groupPosition and inner index is childPosition; the checkbox callbacks change
     * these task objects in place, so the caller's lists see the edits.
     */
    private List<List<DBMyTaskList>> data;
    /**
     * List kind, compared against the TaskMainActivity constants; it picks the member label and
     * whether the completion box is usable, and the value 1 enables the unread dot.
     */
    private int type;
    /**
     * Read by the same groupPosition as data, so it needs at least as many entries as data has
     * groups.
     */
    private final List<String> groupTitle;
    /**
     * When true, both checkboxes are disabled and a row tap opens the outside-work relate screen
     * instead of task details.
     */
    private boolean isRelateOutWork;

    /**
     * Keeps references to the passed lists rather than copies.
     */
    public MyTaskListAdapter(Context context, List<List<DBMyTaskList>> data, int type, List<String> groupTitle, boolean isRelateOutWork) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.groupTitle = groupTitle;
        this.isRelateOutWork = isRelateOutWork;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // An empty outer list or a null group both give zero children.
        return data.size() > 0 && data.get(groupPosition) != null ? data.get(groupPosition).size() : 0;
    }

    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        // Views are looked up once per inflation and kept in the tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            childHolder = new ChildHolder();
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.item_task_mytask_list, parent, false);
            childHolder.tv_mytask_list_title = (TextView) convertView.findViewById(R.id.tv_mytask_list_title);
            childHolder.tv_mytask_list_status = (TextView) convertView.findViewById(R.id.tv_mytask_list_status);
            childHolder.tv_mytask_list_endtime = (TextView) convertView.findViewById(R.id.tv_mytask_list_endtime);
            childHolder.cb_mytask_list_shoucang = (CheckBox) convertView.findViewById(R.id.cb_mytask_list_shoucang);
            childHolder.cb_mytask_list = (CheckBox) convertView.findViewById(R.id.cb_mytask_list);
            childHolder.iv_mytask_list_tixing = (ImageView) convertView.findViewById(R.id.iv_mytask_list_tixing);
            childHolder.tv_priority = (TextView) convertView.findViewById(R.id.tv_priority);
            childHolder.tv_zhipairen = (TextView) convertView.findViewById(R.id.tv_zhipairen);
            childHolder.iv_mytask_list_fujian = (ImageView) convertView.findViewById(R.id.iv_mytask_list_fujian);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        // The flag is fixed for the adapter's lifetime, so disabling only in the true case is
        // enough.
        if (isRelateOutWork){
            childHolder.cb_mytask_list_shoucang.setEnabled(false);
            childHolder.cb_mytask_list.setEnabled(false);
        }

        // The status code picks the label text and color through TaskStatusEnum.statusOf.
        int taskStatus = data.get(groupPosition).get(childPosition).getStatus();
        childHolder.tv_mytask_list_status.setText(TaskStatusEnum.statusOf(taskStatus).statusName());
        childHolder.tv_mytask_list_status.setTextColor(TaskStatusEnum.statusOf(taskStatus).color());

        // For status 1 (in progress, per the click handler below), the label text is replaced by
        // Utils.getExpireTime of the end time against the current time in milliseconds; the enum's
        // color stays.
        if (taskStatus == 1) {
            childHolder.tv_mytask_list_status.setText(Utils.getExpireTime(data.get(groupPosition).get(childPosition).getEnd_time(), new Date().getTime()).equals("") ?
                    "" : Utils.getExpireTime(data.get(groupPosition).get(childPosition).getEnd_time(), new Date().getTime()));
        }

        // The dot needs both list type 1 and an is_read of 0; the null check comes first so the
        // boxed value is never unboxed while null.
        if (type == 1 && data.get(groupPosition).get(childPosition).getIs_read() != null && data.get(groupPosition).get(childPosition).getIs_read() == 0) {//未读
            Drawable drawable = context.getResources().getDrawable(R.drawable.lab_point);
            // setCompoundDrawables uses the drawable's own bounds, so they must be set or the dot
            // would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            childHolder.tv_mytask_list_title.setCompoundDrawablePadding(10);
            childHolder.tv_mytask_list_title.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clears the dot so a recycled row from an unread task does not keep it.
            childHolder.tv_mytask_list_title.setCompoundDrawables(null, null, null, null);
        }
        // Values 1, 2 and 3 show the high, middle and low priority labels with matching
        // backgrounds, and 99 hides the label.
        int colorLabel = data.get(groupPosition).get(childPosition).getPriority();
        switch (colorLabel) {
            case 1:
                childHolder.tv_priority.setVisibility(View.VISIBLE);
                childHolder.tv_priority.setText("优先级高");
                childHolder.tv_priority.setBackgroundResource(R.drawable.lab_height);
                break;
            case 2:
                childHolder.tv_priority.setVisibility(View.VISIBLE);
                childHolder.tv_priority.setText("优先级中");
                childHolder.tv_priority.setBackgroundResource(R.drawable.lab_middle);
                break;
            case 3:
                childHolder.tv_priority.setVisibility(View.VISIBLE);
                childHolder.tv_priority.setText("优先级低");
                childHolder.tv_priority.setBackgroundResource(R.drawable.lab_low);
                break;
            case 99:
                childHolder.tv_priority.setVisibility(View.GONE);
                break;
        }
        // These three lists show the principal. All other lists show the assigner (uid). The label
        // is cleared first and filled only when the lookup returns a user.
        childHolder.tv_zhipairen.setText("");
        if (type == TaskMainActivity.WOCANYU || type == TaskMainActivity.WOGUANZHU || type == TaskMainActivity.WOZHIPAI) {
            // The callback's parameter named data shadows the adapter's data field inside
            // onFinish; the principal lookup here and the uid lookup below follow the same
            // pattern.
            TaskUtils.getMember(data.get(groupPosition).get(childPosition).getPrincipal(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if (data != null) {
                        childHolder.tv_zhipairen.setText("负责人：" + data.getUsername());
                    }
                }
            });
        } else {
            TaskUtils.getMember(data.get(groupPosition).get(childPosition).getUid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if (data != null) {
                        childHolder.tv_zhipairen.setText("指派人：" + data.getUsername());
                    }
                }
            });
        }
        // In the participated and followed lists, the completion box becomes a disabled number
        // label. Int addition runs before string concatenation: childPosition 0 gives 0 + 1 = 1,
        // then "1.".
        if (type == TaskMainActivity.WOCANYU || type == TaskMainActivity.WOGUANZHU) {
            childHolder.cb_mytask_list.setBackgroundResource(0);
            childHolder.cb_mytask_list.setText(childPosition + 1 + ".");
            childHolder.cb_mytask_list.setEnabled(false);
        }
        // End time is a boxed value turned into a long and formatted by com.dalrinor.utils.Utils,
        // not the com.telnozo Utils imported above.
        childHolder.tv_mytask_list_endtime.setText("到期：" + com.dalrinor.utils.Utils.getFullDate(data.get(groupPosition).get(childPosition).getEnd_time().longValue()));
        // An is_follow of 1 means the current user follows the task.
        if (data.get(groupPosition).get(childPosition).getIs_follow() == 1) {
            childHolder.cb_mytask_list_shoucang.setChecked(true);
        } else {
            childHolder.cb_mytask_list_shoucang.setChecked(false);
        }
        // A CheckBox toggles itself before onClick runs, so isChecked already holds the state the
        // user asked for: checked sends 2 (done) and unchecked sends 1.
        childHolder.cb_mytask_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int statusId = 1;//进行中
                if (childHolder.cb_mytask_list.isChecked()) {
                    statusId = 2;//已完成
                }
                ((MyTaskListActivity) context).showProgressDialog();
                TaskEditStatusRequestModel taskEditStatusRequestModel = new TaskEditStatusRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), statusId);
                TaskManager.getInstance().dataManager.editTaskStatus(taskEditStatusRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                        // Code 0 means the server accepted the change. The activity reloads, and
                        // the task's local status and title style are set to match the box so the
                        // row looks right before that reload ends.
                        if (data1.getCode() == 0) {
                            ((MyTaskListActivity) context).refreshData();
                            if (childHolder.cb_mytask_list.isChecked() && data1.isSuccess()) {//选中
                                childHolder.cb_mytask_list.setChecked(true);
                                data.get(groupPosition).get(childPosition).setStatus(2);
                                SpannableString spannableString = new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
                                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                // The strikethrough and gray spans both run from 0 to the full
                                // title length, covering the whole title.
                                spannableString.setSpan(strikethroughSpan, 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                childHolder.tv_mytask_list_title.setText(spannableString);
                                ToastView.toast(context, "该任务已完成", "");
                            } else {
                                childHolder.cb_mytask_list.setChecked(false);
                                data.get(groupPosition).get(childPosition).setStatus(1);
                                childHolder.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
                                ToastView.toast(context, "该任务进行中", "");
                            }
                        } else {
                            // A non-zero code undoes the toggle by flipping the box back, then
                            // shows the server message.
                            if (childHolder.cb_mytask_list.isChecked()) {
                                childHolder.cb_mytask_list.setChecked(false);
                            } else {
                                childHolder.cb_mytask_list.setChecked(true);
                            }
                            ToastView.toast(context, data1.getMsg(), "");
                        }
                        ((MyTaskListActivity) context).dismissDialog();
                    }

                    @Override
                    public void onFail(String error) {
                        // A network failure also flips the box back to its state before the tap.
                        childHolder.cb_mytask_list.setChecked(!childHolder.cb_mytask_list.isChecked());
                        ToastView.toast(context, error, "");
                        ((MyTaskListActivity) context).dismissDialog();
                    }
                });
            }
        });
        childHolder.cb_mytask_list_shoucang.setChecked(data.get(groupPosition).get(childPosition).getIs_follow() == 1);
        childHolder.cb_mytask_list_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the type field, so the list kind used below for the row tap
                // is unaffected.
                int type = 2;//关注人
                // Runs on the task before its follower list is read and copied.
                data.get(groupPosition).get(childPosition).setToModel();
                // Edits a shallow copy, so the item's stored follower list is changed only once the
                // server accepts it. The cast requires getFollow_uids() to return an ArrayList.
                ArrayList<String> uids = (ArrayList<String>) data.get(groupPosition).get(childPosition).getFollow_uids().clone();
                // The box is already toggled here, so unchecked removes the current user's id and
                // checked adds it. The contains checks keep the copy free of duplicate ids.
                if (!childHolder.cb_mytask_list_shoucang.isChecked()) {
                    if (uids.contains(TaskUtils.getUserId())) {
                        uids.remove(TaskUtils.getUserId());
                    }
                } else {
                    if (!uids.contains(TaskUtils.getUserId())){
                        uids.add(TaskUtils.getUserId());
                    }
                }
                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), uids);
                editTaskUserRequestModel.setType(type);
                TaskManager.getInstance().dataManager.editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        // A non-zero code leaves the follow box unchecked, whichever way it was
                        // toggled, and shows the server message.
                        if (data.getCode() != 0) {
                            ToastView.toast(context, data.getMsg(), "");
                            childHolder.cb_mytask_list_shoucang.setChecked(false);
                        } else {
                            // MyTaskListAdapter.this is needed because the callback's parameter
                            // named data hides the field. On success the flag, the edited id list
                            // and the database copy are all updated, then a task increment is
                            // requested.
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setIs_follow(childHolder.cb_mytask_list_shoucang.isChecked() ? 1 : 0);
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setFollow_uids(uids);
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setToDB();
                            if(!childHolder.cb_mytask_list_shoucang.isChecked()) {
                                ToastView.toast(context, "取消关注", "");
                            }else {
                                ToastView.toast(context, "关注成功", "");
                            }
                            OAIncrementManager.getTaskIncrement(context);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A network failure flips the follow box back and keeps the stored
                        // follower list unchanged.
                        childHolder.cb_mytask_list_shoucang.setChecked(!childHolder.cb_mytask_list_shoucang.isChecked());
                        ToastView.toast(context, error, "");
                    }
                });
            }
        });

        //------------task_title
        if (taskStatus == 2) {
            // setChecked here does not fire the OnClickListener set above, so binding a row never
            // sends a status request.
            childHolder.cb_mytask_list.setChecked(true);
            // Builds the same gray, struck-through title as the success path above, for tasks
            // already done.
            SpannableString spannableString = new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
            spannableString.setSpan(strikethroughSpan, 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            childHolder.tv_mytask_list_title.setText(spannableString);
        } else {
            childHolder.cb_mytask_list.setChecked(false);
            childHolder.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
        }
        //------------remind_json
        if (data.get(groupPosition).get(childPosition).getRemind_json() != null && !(data.get(groupPosition).get(childPosition).getRemind_json().contains("\"id\":0,"))) {
            childHolder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        } else {
            childHolder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }
        //------------file_path_json
        if (data.get(groupPosition).get(childPosition).getFile_path_json() != null && !data.get(groupPosition).get(childPosition).getFile_path_json().equals("[]")) {
            childHolder.iv_mytask_list_fujian.setVisibility(View.VISIBLE);
        } else {
            childHolder.iv_mytask_list_fujian.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener, so a recycled row always opens the task now shown.
        // The Serializable casts require the DBMyTaskList object to implement Serializable at
        // runtime.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRelateOutWork){
                    Intent intent = new Intent(context, OutsideWorkRelateActivity.class);
                    intent.putExtra("task_data", (Serializable) data.get(groupPosition).get(childPosition));
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("taskId", data.get(groupPosition).get(childPosition).getTask_id());
                    intent.putExtra("isFollow", data.get(groupPosition).get(childPosition).getIs_follow() == 1);
                    // This passes the adapter's list type field, because the local type of 2 lives
                    // only inside the follow listener.
                    intent.putExtra("type", type);
                    intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The row's own click listener handles taps, so the list's child selection is turned off.
        return false;
    }

    @Override
    public int getGroupCount() {
        // Both branches return data.size(), because a size is never negative.
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null, so group data has to be read from the data and groupTitle lists directly.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null, so callers have to index data themselves to get a task.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group gets id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // False, since every group and child id is the constant 0.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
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
        // New layout params are built on each bind, so the 3dp bottom margin applies to recycled
        // group views too.
        RelativeLayout.LayoutParams mPara = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPara.setMargins(0, 0, 0, Utils.DensityUtil.dip2px(context, 3));
        holder.rl_group.setLayoutParams(mPara);
        holder.mIndicator.setExpandedState(isExpanded, true);
        // Titles containing "已完成的" (completed) are shown as they are. Any other title gets its
        // group's size in a colored font tag: a title "进行中" with 4 tasks becomes "进行中  <font
        // color=\"#939395\">4</font>" before Html.fromHtml.
        if (groupTitle.get(groupPosition).contains("已完成的")) {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(groupPosition)));
        } else {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(groupPosition) + "  <font color=\"#939395\">" + data.get(groupPosition).size() + "</font>"));
        }

        return convertView;
    }

    /**
     * Holds a child row's views, found once when the row is inflated and stored in that view's
     * tag.
     */
    public class ChildHolder {
        TextView tv_mytask_list_title;
        TextView tv_mytask_list_status;
        TextView tv_mytask_list_endtime;
        CheckBox cb_mytask_list_shoucang;
        CheckBox cb_mytask_list;
        ImageView iv_mytask_list_tixing;
        TextView tv_priority;//优先级
        TextView tv_zhipairen;
        ImageView iv_mytask_list_fujian;
    }

    /**
     * Holds a group header's views: the expand indicator, the title and the layout that gets the
     * bottom margin.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;
    }
}
