/*
 * Binds a two-level list of task entities to an animated expandable list, where each group is one
 * inner list titled from groupTitle and each child row shows one task. A row shows the task's
 * status, priority, due date, assigner or principal, follow state, and reminder and attachment
 * icons. The two row checkboxes send status and follow edits through TaskManager's data manager,
 * and their callbacks bring the checkbox, title and entity in line with the reply. Tapping a row
 * opens the activity named by className, or TaskDetailActivity when className is null. The status
 * checkbox needs the context to be a MyTaskListActivity, because loading is shown and dismissed
 * through that cast.
 */
package com.dalrinor.workspace.task.controller.adapter;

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
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.mail.adapter.widget.AnimatedExpandableListView;
import com.dalrinor.mail.adapter.widget.ExpandableItemIndicator;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.view.toast.ToastView;
import com.dalrinor.workspace.task.TaskManager;
import com.dalrinor.workspace.task.controller.activity.MyTaskListActivity;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.oa.task.controller.activity.TaskMainActivity;
import com.dalrinor.workspace.task.enumaration.TaskStatusEnum;
import com.dalrinor.workspace.task.model.db.bean.DBMyTaskList;
import com.dalrinor.workspace.task.model.request.EditTaskUserRequestModel;
import com.dalrinor.workspace.task.model.request.TaskEditStatusRequestModel;
import com.dalrinor.workspace.task.model.response.AddTaskCommentResponseModel;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.telnozo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTaskListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter{

    /**
     * Used to inflate rows, load drawables, show toasts and start activities, and cast to
     * MyTaskListActivity for the loading indicator, so a status click from any other context
     * throws ClassCastException.
     */
    private Context context;

    /**
     * The outer index is the group position and the inner index is the child position; the
     * caller's list is stored by reference, and the click callbacks change its entities in place.
     */
    private List<List<DBMyTaskList>> data;

    /**
     * Compared against the TaskMainActivity list constants to choose the member label and
     * numbering; the value 1 also turns on the unread dot.
     */
    private int type;

    /**
     * Read by getGroupView with the same index as data, so it needs at least as many entries as
     * data has groups.
     */
    private final List<String> groupTitle;

    /**
     * When non-null, both checkboxes are disabled and a row tap starts this class by reflection,
     * passing the task as "task_data".
     */
    private String className;

    public MyTaskListAdapter(Context context, List<List<DBMyTaskList>> data, int type, List<String> groupTitle,String className) {
        this.context=context;
        this.data=data;
        this.type = type;
        this.groupTitle=groupTitle;
        this.className = className;
    }

    /**
     * Rebinds a possibly recycled row from data[groupPosition][childPosition]; the listeners it
     * installs capture these positions, so they act on whatever task sits there when they fire.
     */
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {

        final ChildHolder holder;

        // Views are looked up once per inflated row and kept in the tag, so later binds skip
        // findViewById.
        if (view==null){
            holder=new ChildHolder();
            LayoutInflater out=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=out.inflate(R.layout.item_task_mytask_list,viewGroup,false);
            holder.tv_mytask_list_title= view.findViewById(R.id.tv_mytask_list_title);
            holder.tv_mytask_list_status= view.findViewById(R.id.tv_mytask_list_status);
            holder.tv_mytask_list_endtime= view.findViewById(R.id.tv_mytask_list_endtime);
            holder.cb_mytask_list_shoucang= view.findViewById(R.id.cb_mytask_list_shoucang);
            holder.cb_mytask_list= view.findViewById(R.id.cb_mytask_list);
            holder.iv_mytask_list_tixing= view.findViewById(R.id.iv_mytask_list_tixing);
            holder.tv_priority= view.findViewById(R.id.tv_priority);
            holder.tv_zhipairen= view.findViewById(R.id.tv_zhipairen);
            holder.iv_mytask_list_fujian= view.findViewById(R.id.iv_mytask_list_fujian);
            view.setTag(holder);
        }else {
            holder= (ChildHolder) view.getTag();
        }

        // className is fixed for the adapter, so every bound row gets the same disabled state.
        if (className != null) {
            holder.cb_mytask_list_shoucang.setEnabled(false);
            holder.cb_mytask_list.setEnabled(false);
        }

        // Taken before any listener runs, so the strikethrough decision near the end uses the
        // status as stored in the entity.
        int status=data.get(groupPosition).get(childPosition).getStatus();
        holder.tv_mytask_list_status.setText(TaskStatusEnum.statusOf(status).statusName());
        holder.tv_mytask_list_status.setTextColor(TaskStatusEnum.statusOf(status).color());
        // For status 1 the enum name is replaced with the text from Utils.getExpireTime, computed
        // from the end time and the current clock; the enum color stays.
        if (status==1){
            holder.tv_mytask_list_status.setText(Utils.getExpireTime(data.get(groupPosition).get(childPosition).getEnd_time(),new Date().getTime()).equals("")?"":Utils.getExpireTime(data.get(groupPosition).get(childPosition).getEnd_time(),new Date().getTime()));
        }
        // The null check on is_read avoids unboxing a null Integer; the dot shows only when type
        // is 1 and is_read is 0.
        if (type == 1 && data.get(groupPosition).get(childPosition).getIs_read() != null && data.get(groupPosition).get(childPosition).getIs_read()==0) {
            Drawable drawable= context.getResources().getDrawable(R.drawable.lab_point);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's own minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_mytask_list_title.setCompoundDrawablePadding(10);
            holder.tv_mytask_list_title.setCompoundDrawables(drawable,null,null,null);
        }else {
            // Clearing the drawable stops a recycled row from keeping another task's unread dot.
            holder.tv_mytask_list_title.setCompoundDrawables(null,null,null,null);
        }
        // Priority 1, 2 and 3 get the high, middle and low label and background; 99 hides the
        // label.
        int priority=data.get(groupPosition).get(childPosition).getPriority();
        switch (priority){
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

        // Participated, followed and assigned lists show the principal as 负责人; all other lists
        // show the uid as 指派人. The label is cleared first and filled in later by the callback,
        // only when a user is found and the row still shows this task.
        holder.tv_zhipairen.setText("");
        // A new token is created on every bind, so if the view is rebound before a member lookup
        // returns, the token no longer matches and the stale name is dropped.
        final Object memberTag = new Object();
        holder.tv_zhipairen.setTag(memberTag);
        if (type==TaskMainActivity.WOCANYU || type== TaskMainActivity.WOGUANZHU || type == TaskMainActivity.WOZHIPAI) {
            final ChildHolder holder1=holder;
            TaskUtils.getMember(data.get(groupPosition).get(childPosition).getPrincipal(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if (data != null && holder1.tv_zhipairen.getTag() == memberTag){
                        holder1.tv_zhipairen.setText("负责人："+data.getUsername());
                    }
                }
            });
        }else {
            final ChildHolder holder1=holder;
            TaskUtils.getMember(data.get(groupPosition).get(childPosition).getUid(), new DMListener<DBUserInfo>() {
                @Override
                public void onFinish(DBUserInfo data) {
                    if (data != null && holder1.tv_zhipairen.getTag() == memberTag){
                        holder1.tv_zhipairen.setText("指派人："+data.getUsername());
                    }
                }
            });
        }

        // In participated and followed lists the status checkbox becomes a disabled running
        // number; for example, child 0 reads "1." and child 4 reads "5.".
        if (type == TaskMainActivity.WOCANYU || type == TaskMainActivity.WOGUANZHU) {
            holder.cb_mytask_list.setBackgroundResource(0);
            holder.cb_mytask_list.setText((childPosition + 1) + ".");
            holder.cb_mytask_list.setEnabled(false);
        }

        // Rebuilt on every bind from end_time, using a different Utils class from the one that
        // computes the expire text.
        holder.tv_mytask_list_endtime.setText("到期："+com.dalrinor.utils.Utils.getFullDate(data.get(groupPosition).get(childPosition).getEnd_time()));

        if (data.get(groupPosition).get(childPosition).getIs_follow()==1) {
            holder.cb_mytask_list_shoucang.setChecked(true);
        }else {
            holder.cb_mytask_list_shoucang.setChecked(false);
        }

        final ChildHolder holder1=holder;

        // By the time onClick fires the CheckBox has already toggled, so isChecked gives the new
        // state: checked sends status 2 and unchecked sends status 1.
        holder.cb_mytask_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int status=1;
                if (holder1.cb_mytask_list.isChecked()) {
                    status=2;
                }
                ((MyTaskListActivity)context).showLoading();
                TaskEditStatusRequestModel taskEditStatusRequestModel=new TaskEditStatusRequestModel(data.get(groupPosition).get(childPosition).getTask_id(),status);
                TaskManager.getInstance().getDataManager().editTaskStatus(taskEditStatusRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data1) {
                        // With code 0, a checked box and isSuccess marks the task done and grays
                        // and strikes the title; any other code-0 reply, including a checked box
                        // with isSuccess false, sets status 1 and unchecks.
                        if (data1.getCode() == 0) {
                            if (holder1.cb_mytask_list.isChecked() && data1.isSuccess()) {
                                holder1.cb_mytask_list.setChecked(true);
                                data.get(groupPosition).get(childPosition).setStatus(2);
                                final SpannableString ss = new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
                                // The spans run over the whole title, from 0 to its length, and
                                // repeat the done styling used in the bind below.
                                ss.setSpan(new StrikethroughSpan(), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder1.tv_mytask_list_title.setText(ss);
                                ToastView.toast(context,"该任务已完成","");
                            } else {
                                holder1.cb_mytask_list.setChecked(false);
                                data.get(groupPosition).get(childPosition).setStatus(1);
                                holder1.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
                                ToastView.toast(context,"该任务进行中","");
                            }
                        }else {
                            // A non-zero code undoes the user's toggle, as onFail below does.
                            if (holder1.cb_mytask_list.isChecked()){
                                holder1.cb_mytask_list.setChecked(false);
                            }else {
                                holder1.cb_mytask_list.setChecked(true);
                            }
                            ToastView.toast(context,data1.getMsg(),"");
                        }
                        ((MyTaskListActivity)context).dismissLoading();
                    }

                    @Override
                    public void onFail(String error) {
                        // A transport failure flips the box back to its state before the click and
                        // shows the error text.
                        holder1.cb_mytask_list.setChecked(!holder1.cb_mytask_list.isChecked());
                        ToastView.toast(context,error,"");
                        ((MyTaskListActivity)context).dismissLoading();
                    }
                });
            }
        });

        holder.cb_mytask_list_shoucang.setChecked(data.get(groupPosition).get(childPosition).getIs_follow()==1);
        // The follow toggle also reads the already-toggled state and builds the new follower list
        // from it.
        holder.cb_mytask_list_shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> guanzhuren = new ArrayList<>();

                // Runs before the follow list is read and cloned below.
                data.get(groupPosition).get(childPosition).setToModel();
                // The cast requires getFollow_uids to return an ArrayList. Edits go to the clone,
                // so the entity's own list is changed only after a successful reply.
                ArrayList<String> followUid = (ArrayList<String>) data.get(groupPosition).get(childPosition).getFollow_uids().clone();

                // The contains checks keep the current user id from being added twice and avoid a
                // needless remove.
                if (holder1.cb_mytask_list_shoucang.isChecked()) {
                    if (!followUid.contains(TaskUtils.getUserId())) {
                        followUid.add(TaskUtils.getUserId());
                    }
                }else {
                    if (followUid.contains(TaskUtils.getUserId())){
                        followUid.remove(TaskUtils.getUserId());
                    }
                }

                EditTaskUserRequestModel editTaskUserRequestModel=new EditTaskUserRequestModel(data.get(groupPosition).get(childPosition).getTask_id(),followUid);
                editTaskUserRequestModel.setType(2);
                TaskManager.getInstance().getDataManager().editTaskUser(editTaskUserRequestModel, new HttpInterface<HttpResponse<AddTaskCommentResponseModel>>() {
                    @Override
                    public void onSuccess(HttpResponse<AddTaskCommentResponseModel> data) {
                        // The callback parameter named data hides the adapter field, which is why
                        // the entity is reached through MyTaskListAdapter.this.data.
                        if (data.getCode() == 0) {
                            // is_follow mirrors the checkbox, the edited clone becomes the
                            // entity's list, and setToDB runs after both so they are saved
                            // together.
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setIs_follow(holder1.cb_mytask_list_shoucang.isChecked() ? 1 : 0);
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setFollow_uids(followUid);
                            MyTaskListAdapter.this.data.get(groupPosition).get(childPosition).setToDB();
                            if (holder1.cb_mytask_list_shoucang.isChecked()) {
                                ToastView.toast(context,"关注成功","");
                            }else {
                                ToastView.toast(context,"取消关注","");
                            }
                        }else {
                            ToastView.toast(context,data.getMsg(),"");
                            // A non-zero code unchecks the box whatever the user chose, whereas
                            // onFail below flips it back.
                            holder1.cb_mytask_list_shoucang.setChecked(false);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        holder1.cb_mytask_list_shoucang.setChecked(!holder1.cb_mytask_list_shoucang.isChecked());
                        ToastView.toast(context,error,"");
                    }
                });
            }
        });

        // setChecked does not call the OnClickListeners installed above, so restoring the state
        // here sends no request.
        if (status==2){
            holder.cb_mytask_list.setChecked(true);
            final SpannableString ss= new SpannableString(data.get(groupPosition).get(childPosition).getTitle());
            ss.setSpan(new StrikethroughSpan(),0,data.get(groupPosition).get(childPosition).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GRAY),0,data.get(groupPosition).get(childPosition).getTitle().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_mytask_list_title.setText(ss);
        }else {
            holder.cb_mytask_list.setChecked(false);
            holder.tv_mytask_list_title.setText(data.get(groupPosition).get(childPosition).getTitle());
        }

        // The reminder icon depends on a plain substring test on the raw JSON text, not on parsing
        // it; a null string hides the icon.
        if (data.get(groupPosition).get(childPosition).getRemind_json()!=null && !data.get(groupPosition).get(childPosition).getRemind_json().contains("\"id\":0,")){
            holder.iv_mytask_list_tixing.setVisibility(View.VISIBLE);
        }else {
            holder.iv_mytask_list_tixing.setVisibility(View.GONE);
        }

        // The attachment icon is hidden when the JSON is null or is exactly the empty array text
        // "[]".
        if (data.get(groupPosition).get(childPosition).getFile_path_json()!=null && !data.get(groupPosition).get(childPosition).getFile_path_json().equals("[]")){
            holder.iv_mytask_list_fujian.setVisibility(View.VISIBLE);
        }else {
            holder.iv_mytask_list_fujian.setVisibility(View.GONE);
        }

        // The task is cast to Serializable for the extras, so the entity type must implement it or
        // the tap throws ClassCastException.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (className != null) {

                    Intent intent;
                    try {
                        // className is resolved at tap time; if the class is missing, the stack
                        // trace is printed and nothing opens.
                        intent = new Intent(context, Class.forName(className));
                        intent.putExtra("task_data", (Serializable) data.get(groupPosition).get(childPosition));
                        context.startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The detail screen gets the task id, a boolean follow flag taken from
                    // is_follow == 1, the list type and the whole entity.
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("taskId", data.get(groupPosition).get(childPosition).getTask_id());
                    intent.putExtra("isFollow", data.get(groupPosition).get(childPosition).getIs_follow() == 1);
                    intent.putExtra("type", type);
                    intent.putExtra("data", (Serializable) data.get(groupPosition).get(childPosition));
                    context.startActivity(intent);
                }
            }
        });

        return view;
    }

    @Override
    public int getRealChildrenCount(int i) {
        // Returns 0 when the outer list is empty or the group entry is null, so null groups render
        // with no children instead of throwing.
        return data.size()>0 && data.get(i) != null ? data.get(i).size():0;
    }

    @Override
    public int getGroupCount() {
        // Equivalent to data.size(), since the size is never negative.
        return data.size()>0 ? data.size() : 0;
    }

    /**
     * getGroup and getChild return null and both id methods return 0, which goes with hasStableIds
     * returning false; rows read data directly by position instead.
     */
    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds a group header from groupTitle and the size of the matching inner list.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        GroupHolder holder;

        if (view==null){
            holder=new GroupHolder();
            LayoutInflater out=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view=out.inflate(R.layout.item_report_group2,viewGroup,false);
            holder.mIndicator = view.findViewById(R.id.indicator);
            holder.tv_reportgroup_title = view.findViewById(R.id.tv_reportgroup_title);
            holder.rl_group = view.findViewById(R.id.rl_group);
            view.setTag(holder);
        }else {
            holder=(GroupHolder) view.getTag();
        }

        // New layout params on every bind give each header a 3dp bottom margin, converted to
        // pixels for the device density.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, Utils.DensityUtil.dip2px(context,3));
        holder.rl_group.setLayoutParams(layoutParams);

        // b is the expanded flag passed in by the list; the true argument requests the animated
        // indicator change.
        holder.mIndicator.setExpandedState(b, true);

        // Titles containing "已完成的" show as HTML without a count; any other title "A" with 4 tasks
        // becomes "A  <font color="#939395">4</font>", which shows the count in gray.
        if (groupTitle.get(i).contains("已完成的")) {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(i)));
        } else {
            holder.tv_reportgroup_title.setText(Html.fromHtml(groupTitle.get(i) + "  <font color=\"#939395\">" + data.get(i).size() + "</font>"));
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable, so row taps reach the view's own OnClickListener set in
        // getRealChildView.
        return false;
    }

    /**
     * Cached in the group view's tag so getGroupView looks up its views only once per inflated
     * header.
     */
    public class GroupHolder {
        ExpandableItemIndicator mIndicator;
        TextView tv_reportgroup_title;

        RelativeLayout rl_group;
    }

    /**
     * Cached in the child view's tag; the listeners capture this holder and act on whatever task
     * the row shows when they fire.
     */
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
