/*
 * Shows tasks in an expandable list of titled groups, drawing each task row with its status,
 * priority, assignee, due date, follow state and reminder icon. Rows and group headers reuse
 * recycled views through holder objects stored as view tags. Tapping the numbered checkbox or the
 * follow checkbox sends an edit request through the task data manager. The success callbacks write
 * the new status or follow state back into the shared task list, so a later rebind draws it.
 * Tapping a row opens either an activity named by class name or the task detail screen.
 */
package com.dalrinor.workspace.task.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task.enumaration.TaskStatusEnum;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.db.bean.DBSubordinatesTaskList;
import com.dalrinor.workspace.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *  下属任务  --- 任务列表
 */
public class SubordinatesTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;
    /**
     * Outer list is the groups, inner lists the tasks of each group. The list is shared with the
     * caller and is changed in place by the status and follow callbacks.
     */
    private List<List<DBSubordinatesTaskList>> data;
    /**
     * Read by the same index as data, so both must hold the same number of groups in the same
     * order.
     */
    private final List<String> groupTitle;
    private int type;
    /**
     * Fully qualified name of the activity a row tap opens. When null, rows open
     * TaskDetailActivity instead.
     */
    private String className;

    /**
     * Keeps the caller's lists as given rather than copying them, so changes the caller makes
     * later show on the next redraw.
     */
    public SubordinatesTaskListAdapter(Context context, List<List<DBSubordinatesTaskList>> data, int type, List<String> groupTitle, String className) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.groupTitle = groupTitle;
        this.className = className;
    }


    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        if (convertView == null) {
            holder = new ChildHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_task_mytask_list, parent, false);
            holder.tv_mytask_list_title = (TextView) convertView.findViewById(R.id.tv_mytask_list_title);
            holder.tv_mytask_list_status = (TextView) convertView.findViewById(R.id.tv_mytask_list_status);
            holder.tv_mytask_list_endtime = (TextView) convertView.findViewById(R.id.tv_mytask_list_endtime);
            holder.cb_mytask_list_shoucang = (CheckBox) convertView.findViewById(R.id.cb_mytask_list_shoucang);
            holder.cb_mytask_list = (CheckBox) convertView.findViewById(R.id.cb_mytask_list);
            holder.iv_mytask_list_tixing = (ImageView) convertView.findViewById(R.id.iv_mytask_list_tixing);
            holder.tv_priority = (TextView) convertView.findViewById(R.id.tv_priority);
            holder.tv_zhipairen = (TextView) convertView.findViewById(R.id.tv_zhipairen);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Looked up once per bind and used both for the status label and, further down, to pick a
        // struck-through or plain title.
        int status = data.get(groupPosition).get(childPosition).getStatus();

        // The status enum supplies both the label text and its colour for this value.
        holder.tv_mytask_list_status.setText(TaskStatusEnum.statusOf(status).statusName());
        holder.tv_mytask_list_status.setTextColor(TaskStatusEnum.statusOf(status).color());
        // For status 1 the label text is replaced by the result of Utils.getExpireTime on the end
        // time and the current time, while the enum colour stays.
        if (status == 1) {
            holder.tv_mytask_list_status.setText(Utils.getExpireTime(data.get(groupPosition).get(childPosition).getEnd_time(), new Date().getTime())
                    .equals("") ? "" : Utils.getExpireTime(data.get(groupPosition).get(childPosition).getEnd_time(), new Date().getTime()));
        }

        int priority = data.get(groupPosition).get(childPosition).getPriority();
        // Priorities 1, 2 and 3 each get their own label text and background drawable, and 99
        // hides the label.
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
        final ChildHolder holder1 = holder;
        // A new key object is made on every bind and compared by identity in the callback. A
        // lookup started for a task this recycled row showed earlier then finds a different tag
        // and writes nothing.
        final Object memberKey = new Object();
        // Cleared first so a recycled row does not show the previous task's assignee while the
        // lookup runs.
        holder1.tv_zhipairen.setText("");
        holder1.tv_zhipairen.setTag(memberKey);
        TaskUtils.getMember(data.get(groupPosition).get(childPosition).getUid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                // The assignee label is filled from the callback, not during this bind, and only
                // while the row still shows this task.
                if (holder1.tv_zhipairen.getTag() != memberKey) {
                    return;
                }
                holder1.tv_zhipairen.setText("指派人：" + data.getUsername());
            }
        });

        holder.cb_mytask_list.setBackgroundResource(0);
        // Shows the 1-based position inside the group, so childPosition 0 reads "1." and
        // childPosition 4 reads "5.".
        holder.cb_mytask_list.setText(childPosition + 1 + ".");
        holder.cb_mytask_list.setEnabled(false);
        holder.tv_mytask_list_endtime.setText("到期：" + com.dalrinor.utils.Utils.getFullDate(data.get(groupPosition).get(childPosition).getEnd_time()));
        if (data.get(groupPosition).get(childPosition).getIs_follow() == 1) {
            holder.cb_mytask_list_shoucang.setChecked(true);
        } else {
            holder.cb_mytask_list_shoucang.setChecked(false);
        }
        //点击完成按钮
        holder.cb_mytask_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the box has already toggled. A checked box therefore
                // sends status 2, and an unchecked one sends status 1.
                int status = 1;
                if (holder1.cb_mytask_list.isChecked()) {
                    status = 2;
                }
                TaskEditStatusRequestModel taskEditStatusRequestModel = new TaskEditStatusRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), status);
                TaskManager.getInstance().getDataManager().editTaskStatus(taskEditStatusRequestModel,
                        new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                                // A code of 0 counts as accepted. The model and the title are then
                                // set from the box's current state, so a later rebind draws the
                                // same thing.
                                if (data1.getCode() == 0) {
                                    ToastView.toast(context, "修改成功", "");
                                    if (holder1.cb_mytask_list.isChecked() && data1.isSuccess()) {
                                        holder1.cb_mytask_list.setChecked(true);
                                        // Writes into the adapter's list rather than the holder,
                                        // so the status 2 branch further down strikes the title
                                        // through whenever this row is bound again.
                                        SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).setStatus(2);
                                        //添加删除线
                                        SpannableString ss = new SpannableString(SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle());
                                        // The span runs from 0 to the title's length, covering
                                        // every character. SPAN_EXCLUSIVE_EXCLUSIVE means text
                                        // added at either edge later is not struck through.
                                        ss.setSpan(new StrikethroughSpan(), 0, SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle().length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder1.tv_mytask_list_title.setText(ss);
                                    } else {
                                        holder1.cb_mytask_list.setChecked(false);
                                        SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).setStatus(1);
                                        holder1.tv_mytask_list_title.setText(SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).getTitle());
                                    }
                                }else{
                                    // Flips the box back to where it was before the tap, so the
                                    // view matches the status the server did not accept.
                                    if (holder1.cb_mytask_list.isChecked()) {
                                        holder1.cb_mytask_list.setChecked(false);
                                    }else{
                                        holder1.cb_mytask_list.setChecked(true);
                                    }
                                    ToastView.toast(context, data1.getMsg(), "");
                                }

                            }

                            @Override
                            public void onFail(String error) {
                                ToastView.toast(context, error, "");
                            }
                        });

            }
        });
        holder.cb_mytask_list_shoucang.setChecked(data.get(groupPosition).get(childPosition).getIs_follow() == 1);
        holder.cb_mytask_list_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured at tap time, because the success callback records this value and not
                // whatever the box shows later.
                final boolean follow = holder1.cb_mytask_list_shoucang.isChecked();
                // The request works on a copy, so the model's follow_uids changes only once the
                // server accepts it. A null list starts as empty.
                ArrayList<String> followUid = new ArrayList<String>();
                if (data.get(groupPosition).get(childPosition).getFollow_uids() != null)
                    followUid = (ArrayList<String>) data.get(groupPosition).get(childPosition).getFollow_uids().clone();
                // Removing or adding the current user's id only after a contains check keeps the
                // id from appearing twice. For example, ["5","7"] becomes ["5"] when user "7"
                // unchecks, and ["5","7"] when user "7" checks.
                if (!holder1.cb_mytask_list_shoucang.isChecked()) {
                    if (followUid.contains(TaskUtils.getUserId())) {
                        followUid.remove(TaskUtils.getUserId());
                    }
                } else {
                    if (!followUid.contains(TaskUtils.getUserId())) {
                        followUid.add(TaskUtils.getUserId());
                    }
                }
                final ArrayList<String> sentUid = followUid;
                // The edited copy is sent as the task's complete follower list.
                EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), followUid);
                editTaskUserRequestModel.setType(2);
                TaskManager.getInstance().getDataManager().editTaskUser(editTaskUserRequestModel,
                        new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                                // On a non-zero code the box is unchecked whichever way it was
                                // toggled. On success is_follow and follow_uids take the new state,
                                // so a rebind and the next request keep it.
                                if (data.getCode() != 0) {
                                    ToastView.toast(context, data.getMsg(), "");
                                    holder1.cb_mytask_list_shoucang.setChecked(false);
                                } else {
                                    SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).setIs_follow(follow ? 1 : 0);
                                    SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition).setFollow_uids(sentUid);
                                    if (!holder1.cb_mytask_list_shoucang.isChecked()) {
                                        ToastView.toast(context, "取消关注", "");
                                    } else {
                                        ToastView.toast(context, "关注成功", "");
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                ToastView.toast(context, error, "");
                                // Resets the box from the model's is_follow, which still holds the
                                // old state because only the success path writes it.
                                holder1.cb_mytask_list_shoucang.setChecked(data.get(groupPosition).get(childPosition).getIs_follow() == 1);
                            }
                        });

            }
        });

        // Both branches set the checkbox and the title on every bind. A recycled view would
        // otherwise keep the previous task's check state or struck-through title.
        if (status == 2) {
            holder.cb_mytask_list.setChecked(true);
            //添加删除线
            SpannableString ss = new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
            ss.setSpan(new StrikethroughSpan(), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_mytask_list_title.setText(ss);
        } else {
            holder.cb_mytask_list.setChecked(false);
            holder.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
        }
        // The reminder icon appears only when a remind bean exists and its id is not 0.
        if (data.get(groupPosition).get(childPosition).getRemindBean() != null && data.get(groupPosition).get(childPosition).getRemindBean().getId() != 0) {
            holder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }
        // 任务详情的跳转
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// The named class is loaded by reflection and gets a DBMyTaskList holding only the
            	// title and task_id under "task_data". If the class cannot be found, the stack
            	// trace is printed and nothing opens.
            	if (className != null) {
					try {
						Intent intent = new Intent(context, Class.forName(className));
						DBMyTaskList bean = new DBMyTaskList();
						bean.setTitle(data.get(groupPosition).get(childPosition).getTitle());
						bean.setTask_id(data.get(groupPosition).get(childPosition).getTask_id());
						intent.putExtra("task_data", bean);
						context.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(context, TaskDetailActivity.class);
					intent.putExtra("taskId", data.get(groupPosition).get(childPosition).getTask_id());
					intent.putExtra("isFollow", data.get(groupPosition).get(childPosition).getIs_follow() == 1);
					// The edit button is hidden only when the current user is neither the task's
					// uid nor its principal. For example, uid 10 and principal 12 with current
					// user "12" keep the button. The user id must parse as a long, or parseLong
					// throws NumberFormatException.
					if (data.get(groupPosition).get(childPosition).getUid() != Long.parseLong(TaskUtils.getUserId())
							&& data.get(groupPosition).get(childPosition).getPrincipal() != Long.parseLong(TaskUtils.getUserId())) {
						intent.putExtra("isHideEditButton", true);
					}
					// The whole task entry is passed as a Serializable extra, so the entry type
					// must implement Serializable or the cast throws ClassCastException.
					intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
					context.startActivity(intent);
				}
            }
        });
        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the group entry is null, so empty or missing
        // groups draw no rows.
        return ((data.size() > 0 && data.get(groupPosition) != null) ? data.get(groupPosition).size() : 0);
    }

    @Override
    public int getGroupCount() {
        return data.size() > 0 ? data.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Neither items nor ids are served by these methods, so the list's item lookups get null
        // and every id is 0, and ids are declared unstable.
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
            holder = ((GroupHolder) convertView.getTag());
        }
        // New layout params are set on every bind, giving the header full width, wrap-content
        // height and a bottom margin of 3dp converted to pixels for the device density.
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0,  Utils.DensityUtil.dip2px(context, 3.0F));
        holder.rl_group.setLayoutParams(lp);
        holder.mIndicator.setExpandedState(isExpanded, true);
        // The header text is the group title followed by the number of tasks in that group in grey
        // #939395. For example, a group of 4 tasks renders as its title, two spaces and a grey
        // "4".
        if (groupTitle.get(groupPosition).equals("已完成的")) {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(groupPosition) + "  <font color=\"" + "#939395" + "\">" + data.get(groupPosition).size() + "</font>"));
        } else {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(groupPosition) + "  <font color=\"" + "#939395" + "\">" + data.get(groupPosition).size() + "</font>"));
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves child taps to the click listener set on each row view in
        // getRealChildView.
        return false;
    }

    /**
     * Holds the views of one task row, found once at inflation and reused on every later bind of
     * that recycled view.
     */
    public class ChildHolder {
        TextView tv_mytask_list_title;
        TextView tv_mytask_list_status;
        TextView tv_mytask_list_endtime;
        CheckBox cb_mytask_list_shoucang;
        CheckBox cb_mytask_list;
        ImageView iv_mytask_list_tixing;
        TextView tv_priority;
        TextView tv_zhipairen;
        ImageView iv_mytask_list_fujian;

    }

    /**
     * Holds the indicator, title and container of one group header, reused the same way as
     * ChildHolder.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;
        RelativeLayout rl_group;

    }


}
