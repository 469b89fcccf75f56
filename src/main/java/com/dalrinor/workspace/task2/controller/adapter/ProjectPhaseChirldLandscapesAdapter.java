/*
 * Binds one task card in a phase column. The name is struck through and grey when status is 2. The
 * priority label is tinted with the task's color. Remind and follow icons, tag circles loaded
 * asynchronously, a date line that turns red when overdue, sub-task progress and the principal's
 * avatar follow.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.TimeUtils;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task.util.TimeRangeFormatter;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.enums.TaskPriorityEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProjectPhaseChirldLandscapesAdapter extends CommonAdapter<ProjectPhaseBean.StagesBean.TasksBean> {

    private Context context;

    public ProjectPhaseChirldLandscapesAdapter(Context context, List<ProjectPhaseBean.StagesBean.TasksBean> datas) {
        super(context, R.layout.item_project_phase_chirld_landscapes, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, ProjectPhaseBean.StagesBean.TasksBean item, int position) {
        //任务名称
        if(item.getStatus()==2){//已完成
            // Both spans cover the whole name, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps them from spreading over text inserted at either end.
            Spannable allContent = new SpannableString(item.getName());
            allContent.setSpan(new StrikethroughSpan(), 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allContent.setSpan(new ForegroundColorSpan(Color.parseColor("#9B9B9B")), 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView)holder.getView(R.id.tv_task_name)).setText(allContent);
        }else {
            holder.setText(R.id.tv_task_name,item.getName());
        }

        //优先级; a value unknown to TaskPriorityEnum hides the label
        if(item.getPriority() == 500){
            // Priority 500 hides the label before any enum lookup is made.
            holder.setVisible(R.id.tv_priority,false);
        }else {
            TaskPriorityEnum priorityEnum = TaskPriorityEnum.statusOf(item.getPriority());
            holder.setVisible(R.id.tv_priority,priorityEnum != null);
            holder.setText(R.id.tv_priority, priorityEnum != null ? priorityEnum.statusName() : "");
            if(!StringUtils.isEmpty(item.getPriority_color())) {
                // The drawable is mutated before tinting so the tint does not carry over to other
                // uses of lab_low that share its state. The cast needs the context to be an
                // Activity. parseColor throws IllegalArgumentException for a string it cannot
                // read. An empty color leaves the recycled background unchanged.
                Drawable drawable = DrawableCompat.wrap(((Activity)context).getResources().getDrawable(R.drawable.lab_low).mutate());
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(item.getPriority_color())));
                ((TextView)holder.getView(R.id.tv_priority)).setBackground(drawable);
            }
        }

        //提醒
        if(item.getIs_remind()==1){
            // is_remind and is_follow show their icons only when the value is exactly 1. Any other
            // value hides them.
            holder.setVisible(R.id.iv_task_remind,true);
        }else {
            holder.setVisible(R.id.iv_task_remind,false);
        }

        //关注
        if(item.getIs_follow()==1){
            holder.setVisible(R.id.iv_task_follow,true);
        }else {
            holder.setVisible(R.id.iv_task_follow,false);
        }

        //标签
        if(item.getTag_ids()!=null && item.getTag_ids().size()>0){
            // The label view's tag is set to this position, and the tag lookup's listener receives
            // the same holder and position for when the asynchronous result arrives.
            holder.setVisible(R.id.label_task,true);
            ((CircleOverlapView)holder.getView(R.id.label_task)).setTag(position);
            TaskWorkspaceManager.getInstance().getDataManager().getTaskTagByIds(item.getTag_ids(), new ProjectPhaseTagsLoadListener(this, holder, position));
        }else {
            holder.setVisible(R.id.label_task,false);
        }

        //任务日期
        if(item.getStart_time()==0&&item.getEnd_time()==0){
            // A start and end time of 0 together mean no date, so the date line is hidden.
            holder.setVisible(R.id.tv_end_time,false);
        }else {
            // A task counts as overdue when its status is 1, its end time is set, and that end
            // time is earlier than the current millisecond clock. Only the end day is then shown,
            // in red.
            if(item.getStatus()==1&&item.getEnd_time()!=0&&item.getEnd_time()<System.currentTimeMillis()){//过期
                holder.setVisible(R.id.tv_end_time,true);
                holder.setText(R.id.tv_end_time, TimeUtils.getDayString(item.getEnd_time()));
                holder.setTextColor(R.id.tv_end_time, Color.parseColor("#FF3B30"));
            }else {
                holder.setVisible(R.id.tv_end_time,true);
                holder.setTextColor(R.id.tv_end_time, Color.parseColor("#9B9B9B"));
                // A time of 0 is passed as null so the formatter treats it as unset, and any other
                // time is passed as its decimal string. For example, start 0 with end 5000 becomes
                // (null, "5000").
                holder.setText(R.id.tv_end_time,TimeRangeFormatter.formatTimeRange(item.getStart_time()==0?null:item.getStart_time()+"",item.getEnd_time()==0?null:item.getEnd_time()+""));
            }
        }

        //子任务
        if(item.getTask_total()!=0){
            // Shown only when there are sub-tasks, as finished over total. For example, 2 done of
            // 5 reads "2/5".
            holder.setVisible(R.id.tv_sub_task_count,true);
            holder.setText(R.id.tv_sub_task_count, item.getFinish_task_total()+ "/"+item.getTask_total());
        }else {
            holder.setVisible(R.id.tv_sub_task_count,false);
        }

        //用户头像
        ((UserIconImageView)holder.getView(R.id.iv_user_head)).setShowUserName(true);
        // The same view is cast to both UserIconImageView and NormalIconImageView, so the layout's
        // view must be of both types. The avatar is chosen by the principal's id.
        UserManager.getInstance().displayUserAvatar(((NormalIconImageView)holder.getView(R.id.iv_user_head)),item.getPrincipal());


    }

}
