/*
 * Shows subordinates' tasks, grouped as a list of lists with one title per group, in an animated
 * expandable list. Each child row shows a status or time-left label, a priority badge, the
 * assigner's name from DBMemberModel, a numbered completion checkbox, a follow checkbox, the due
 * date and a reminder icon. The two checkboxes send status and follower edits through TaskManager.
 * The row's DBSubordinatesTaskList is changed only after the server answers with code 0. Tapping a
 * row either sends the task back to OutsideWorkRelateActivity or opens TaskDetailActivity with the
 * row attached. groupTitle is indexed by the same group position as data, so it needs at least as
 * many entries as data has groups.
 */
package com.dalrinor.oa.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dalrinor.oa.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.common.http.request.task.TaskEditStatusRequestModel;
import com.dalrinor.common.http.response.task.AddTaskCommentResponseModel;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.oa.attendance.controller.activity.OutsideWorkRelateActivity;
import com.dalrinor.oa.db.bean.DBMyTaskList;
import com.dalrinor.oa.db.bean.DBSubordinatesTaskList;
import com.dalrinor.oa.manager.TaskManager;
import com.dalrinor.oa.task.activity.TaskDetailActivity;
import com.dalrinor.oa.task.enumaration.TaskStatusEnum;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubordinatesTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	private Context context;
	/**
	 * Outer list is the groups, each inner list the rows of one group. The list is held by
	 * reference, and the checkbox callbacks change its rows in place through setStatus,
	 * setIs_follow and the follower list.
	 */
	private List<List<DBSubordinatesTaskList>> data;
	private int type;
	/**
	 * One title per group, read by getGroupView at the same index as data.
	 */
	private final List<String> groupTitle;
	/**
	 * Set when the list is opened to pick a task for a field-work record: a tap hands the task
	 * back to OutsideWorkRelateActivity instead of opening its details.
	 */
	private boolean isRelateOutWork;

	public SubordinatesTaskListAdapter(Context context,List<List<DBSubordinatesTaskList>> data, int type, List<String> groupTitle) {
		this.context = context;
		this.data = data;
		this.type = type;
		this.groupTitle = groupTitle;
	}

	/**
	 * The four-argument constructor leaves isRelateOutWork false; this one delegates to it and
	 * then sets the flag.
	 */
	public SubordinatesTaskListAdapter(Context context,List<List<DBSubordinatesTaskList>> data, int type, List<String> groupTitle, boolean isRelateOutWork) {
		this(context, data, type, groupTitle);
		this.isRelateOutWork = isRelateOutWork;
	}

	@Override
	public View getRealChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row brings its
		// ChildHolder back from its tag.
		if (convertView == null) {
			holder = new ChildHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_task_mytask_list,
					parent, false);
			holder.tv_mytask_list_title = (TextView) convertView
					.findViewById(R.id.tv_mytask_list_title);
			holder.tv_mytask_list_status = (TextView) convertView
					.findViewById(R.id.tv_mytask_list_status);
			holder.tv_mytask_list_endtime = (TextView) convertView
					.findViewById(R.id.tv_mytask_list_endtime);
			holder.cb_mytask_list_shoucang = (CheckBox) convertView
					.findViewById(R.id.cb_mytask_list_shoucang);
			holder.cb_mytask_list = (CheckBox) convertView
					.findViewById(R.id.cb_mytask_list);
			holder.iv_mytask_list_tixing = (ImageView) convertView
					.findViewById(R.id.iv_mytask_list_tixing);
			holder.tv_priority = (TextView) convertView
					.findViewById(R.id.tv_priority);
			holder.tv_zhipairen = (TextView) convertView
					.findViewById(R.id.tv_zhipairen);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}

		// TaskStatusEnum supplies the label text and colour for the status code. For status 1 the
		// label is then replaced by the imported Utils.getExpireTime, which is given the end time
		// and the current time in milliseconds; an empty result leaves the label blank. That Utils
		// is a different class from com.dalrinor.utils.Utils, which is why getFullDate and
		// getUserId are called fully qualified.
		int status = data.get(groupPosition).get(childPosition).getStatus();
		holder.tv_mytask_list_status
				.setText(TaskStatusEnum.statusOf(status).statusName());
		holder.tv_mytask_list_status
				.setTextColor(TaskStatusEnum.statusOf(status).color());
		if (status == 1) {
			String expiredTime = Utils.getExpireTime(data.get(groupPosition)
					.get(childPosition).getEnd_time(), new Date().getTime());
			holder.tv_mytask_list_status
					.setText(expiredTime.equals("") ? "" : Utils
							.getExpireTime(data.get(groupPosition).get(childPosition)
									.getEnd_time(), new Date().getTime()));
		}
		int priority = data.get(groupPosition).get(childPosition)
				.getPriority();

		// Priorities 1, 2 and 3 show the badge with their own text and drawable, 99 hides it, and
		// any other value makes no change here.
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
		default:
			break;
		}
		// 指派人
		DBMember dbMember = DBMemberModel.getInstance().getInfo(
				data.get(groupPosition).get(childPosition).getUid() + "");
		// The assigner's name comes from DBMemberModel, looked up by the row's uid turned into a
		// string.
		holder.tv_zhipairen.setText("指派人：" + dbMember.getName());
		holder.cb_mytask_list.setBackgroundResource(0);
		// The completion box has its background removed and shows the 1-based row number;
		// childPosition + 1 is added before "." is appended, so child 0 reads "1.".
		holder.cb_mytask_list.setText(childPosition + 1 + ".");
		holder.cb_mytask_list.setEnabled(false);

		// end_time is unboxed with longValue before formatting.
		holder.tv_mytask_list_endtime.setText("到期："
				+ (com.dalrinor.utils.Utils.getFullDate(data.get(groupPosition)
						.get(childPosition).getEnd_time().longValue())));

		if (data.get(groupPosition).get(childPosition).getIs_follow()
				.intValue() == 1) {
			holder.cb_mytask_list_shoucang.setChecked(true);
		} else {
			holder.cb_mytask_list_shoucang.setChecked(false);
		}

		// holder is assigned in both branches above, so it is not effectively final; this final
		// copy is what the anonymous listeners capture.
		final ChildHolder itemHolder = holder;
        holder.cb_mytask_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already flipped its checked state when onClick runs, so checked
                // means the new status is 2 and unchecked means 1.
                int status = 2;
                if(!itemHolder.cb_mytask_list.isChecked()){
                    status = 1;
                }
                TaskEditStatusRequestModel taskEditStatusRequestModel = new TaskEditStatusRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), status);
                new TaskManager(context).editTaskStatus(taskEditStatusRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                        // Code 0 means the server took the change, and only then is the row's
                        // status in data updated.
                        if(data1.getCode()==0){

                            ToastView.toast(context, "修改成功", "");
                            // The done state needs both the box checked and isSuccess(); any other
                            // outcome sets the row to status 1 with a plain title, even if the box
                            // was checked.
                            if (itemHolder.cb_mytask_list.isChecked() && data1.isSuccess()) {
                                itemHolder.cb_mytask_list.setChecked(true);
                                data.get(groupPosition).get(childPosition).setStatus(2);
                                SpannableString ss = new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
                                ss.setSpan(new StrikethroughSpan(),
                                        0,
                                        data.get(groupPosition).get(childPosition).getTitle().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0,
                                        data.get(groupPosition).get(childPosition).getTitle().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                itemHolder.tv_mytask_list_title.setText(ss);
                            } else {
                                itemHolder.cb_mytask_list.setChecked(false);
                                data.get(groupPosition).get(childPosition).setStatus(1);
                                itemHolder.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
                            }
                        }else{
                            // With a non-zero code the box is flipped back to its state before the
                            // click, and the server's message is shown.
                            if (itemHolder.cb_mytask_list.isChecked()) {
                                itemHolder.cb_mytask_list.setChecked(false);
                            } else {
                                itemHolder.cb_mytask_list.setChecked(true);
                            }
                            ToastView.toast(context, data1.getMsg(), "");
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed request only shows the error; the box keeps its clicked state.
                        ToastView.toast(context, error, "");
                    }
                });
            }
        });

        // The follow box is set again from is_follow; the listener below reads it after the user's
        // click to decide the new follow state.
        holder.cb_mytask_list_shoucang
                .setChecked(data.get(groupPosition).get(childPosition)
                        .getIs_follow().intValue() == 1);
        holder.cb_mytask_list_shoucang
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final ArrayList<String> itemUids = new ArrayList<>();
                        // The edit is made on a clone, so the row's own follower list changes only
                        // once the server accepts the request.
                        final ArrayList<String> follow_uids = (ArrayList<String>) data.get(groupPosition)
                                .get(childPosition).getFollow_uids()
                                .clone();
                        // After the click, an unchecked box removes the current user id and a
                        // checked box adds it. The contains checks keep the list free of
                        // duplicates. For example, if user 7 unchecks [7, 9], the request carries
                        // [9].
                        if(!itemHolder.cb_mytask_list_shoucang.isChecked()){
                            if(follow_uids.contains(com.dalrinor.utils.Utils.getUserId())){
                                follow_uids.remove(com.dalrinor.utils.Utils.getUserId());
                            }
                        }else{
                            if(!follow_uids.contains(com.dalrinor.utils.Utils.getUserId())){
                                follow_uids.add(com.dalrinor.utils.Utils.getUserId());
                            }
                        }

                        // The request carries the whole new follower list for the task, with type
                        // 2 set on it.
                        EditTaskUserRequestModel editTaskUserRequestModel = new EditTaskUserRequestModel(data.get(groupPosition).get(childPosition).getTask_id(), follow_uids);
                        editTaskUserRequestModel.setType(2);//关注任务
                        new TaskManager(context).editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                            @Override
                            public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                               if(data.getCode() ==0){
                                   // The callback parameter named data hides the field here, so
                                   // the row has to be reached through
                                   // SubordinatesTaskListAdapter.this.data.
                                   DBSubordinatesTaskList row = SubordinatesTaskListAdapter.this.data.get(groupPosition).get(childPosition);
                                   // is_follow is worked out again from the accepted list, and the
                                   // row's list is refilled with clear and addAll, so the row
                                   // keeps its own list object.
                                   row.setIs_follow(follow_uids.contains(com.dalrinor.utils.Utils.getUserId()) ? 1 : 0);
                                   row.getFollow_uids().clear();
                                   row.getFollow_uids().addAll(follow_uids);
                                   if(!itemHolder.cb_mytask_list_shoucang.isChecked()){
                                       ToastView.toast(context, "取消关注", "");
                                   }else{
                                       ToastView.toast(context, "关注成功", "");
                                   }
                               }else{
                                   ToastView.toast(context, data.getMsg(), "");
                                   itemHolder.cb_mytask_list_shoucang.setChecked(false);
                               }
                            }

                            @Override
                            public void onFail(String error) {
                                ToastView.toast(context, error, "");
                                // Here data is the field again, because the parameter is error.
                                // The box goes back to the stored is_follow, which the failed
                                // request left unchanged.
                                itemHolder.cb_mytask_list_shoucang.setChecked(data.get(groupPosition).get(childPosition).getIs_follow().intValue() == 1);
                            }
                        });
                    }
                });
        // status is the value read at the top of this bind. Both branches set the box and the
        // title, because a recycled view may still hold another row's check state and spans.
        if (status == 2) {
            holder.cb_mytask_list.setChecked(true);
            SpannableString ss = new SpannableString(data.get(groupPosition)
                    .get(childPosition).getTitle());
            ss.setSpan(new StrikethroughSpan(),
                    0,
                    data.get(groupPosition)
                            .get(childPosition).getTitle()
                            .length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GRAY),
                    0,
                    data.get(groupPosition)
                            .get(childPosition).getTitle()
                            .length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_mytask_list_title.setText(ss);
        } else {
            holder.cb_mytask_list.setChecked(false);
            holder.tv_mytask_list_title.setText(data.get(groupPosition)
                    .get(childPosition).getTitle());
        }
        data.get(groupPosition).get(childPosition).setToModel();

        // getRemindBean may be null, so it is checked before its id; a non-zero id shows the
        // reminder icon.
        if (data.get(groupPosition).get(childPosition).getRemindBean() != null
                && data.get(groupPosition).get(childPosition).getRemindBean()
                .getId() != 0) {
            holder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        } else {
            holder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a tap uses this bind's group and child
        // positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In relate mode only the title and task id are copied, and the detail screen is
                // not opened.
                if (isRelateOutWork) {
                    // Only the title and task id are handed back, in a DBMyTaskList under "task_data".
                    DBMyTaskList bean = new DBMyTaskList();
                    bean.setTitle(data.get(groupPosition).get(childPosition).getTitle());
                    bean.setTask_id(data.get(groupPosition).get(childPosition).getTask_id());
                    Intent intent = new Intent(context, OutsideWorkRelateActivity.class);
                    intent.putExtra("task_data", bean);
                    context.startActivity(intent);
                    return;
                }
                // 跳转任务详情界面
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("taskId",
                        data.get(groupPosition).get(childPosition)
                                .getTask_id());
                intent.putExtra("isFollow",data.get(groupPosition).get(childPosition).getIs_follow() ==1);
                // isHideEditButton is set true only when the current user id, parsed as a long,
                // matches neither the row's uid nor its principal; otherwise the extra is left
                // out. A non-numeric user id makes parseLong throw.
                if (data.get(groupPosition).get(childPosition).getUid() != Long.parseLong(com.dalrinor.utils.Utils.getUserId())
                        && data.get(groupPosition).get(childPosition).getPrincipal() != Long.parseLong(com.dalrinor.utils.Utils.getUserId())) {
                    intent.putExtra("isHideEditButton", true);
                }
                // The whole row goes under "data"; the cast needs DBSubordinatesTaskList to be
                // Serializable at runtime.
                intent.putExtra("data",(Serializable) data.get(groupPosition).get(childPosition));
                context.startActivity(intent);
            }
        });
		return convertView;
	}

	/**
	 * Holds one child row's views, stored as that row view's tag.
	 */
	public class ChildHolder {
		TextView tv_mytask_list_title;// 标题
		TextView tv_mytask_list_status;// 状态
		TextView tv_mytask_list_endtime;// 结束时间时间
		CheckBox cb_mytask_list_shoucang;
		CheckBox cb_mytask_list;
		ImageView iv_mytask_list_fujian;// 附件
		ImageView iv_mytask_list_tixing;// 提醒
		TextView tv_priority;
		TextView tv_zhipairen;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {
		// An empty data list or a null group gives zero children instead of failing.
		return data.size() > 0 && data.get(groupPosition) != null ? data.get(
				groupPosition).size() : 0;
	}

	@Override
	public int getGroupCount() {
		// Each inner list in data is one group.
		return data.size() > 0 ? data.size() : 0;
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder;
		if (convertView == null) {
			holder = new GroupHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_report_group2,parent, false);
			holder.mIndicator = (ExpandableItemIndicator) convertView.findViewById(R.id.indicator);
			holder.tv_reportgroup_title = (TextView) convertView.findViewById(R.id.tv_reportgroup_title);
			holder.rl_group = (RelativeLayout) convertView.findViewById(R.id.rl_group);
			convertView.setTag(holder);
		} else {
			holder = (GroupHolder) convertView.getTag();
		}
		// New layout params are built on every bind: full width, wrap height and a 3 dp bottom
		// margin turned into pixels. They replace whatever params rl_group had from its layout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, Utils.DensityUtil.dip2px(context, 3));
		holder.rl_group.setLayoutParams(lp);
		holder.mIndicator.setExpandedState(isExpanded, true);
		// The title is followed by a grey count rendered through Html.fromHtml. For the group with
		// this literal title, the count is the host Activity's "finish_count" intent extra, which
		// needs context to be an Activity. For every other group it is the row count, so a group
		// of 4 rows shows its title then 4.
		if (groupTitle.get(groupPosition).equals("已完成的"))
			holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(
					groupPosition)
					+ "  <font color=\"#939395\">"
					+ ((Activity) context).getIntent().getStringExtra(
							"finish_count") + "</font>"));
		else
			holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(
					groupPosition) + "  <font color=\"#939395\">" + data.get(groupPosition).size()
					+ "</font>"));
		return convertView;
	}

	public class GroupHolder {
		ExpandableItemIndicator mIndicator;// 展开collapsed
		RelativeLayout rl_group;
		TextView tv_reportgroup_title;// 组名
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable through the list; taps are handled by each row view's own click
		// listener.
		return false;
	}
}
