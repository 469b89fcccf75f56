/*
 * Binds task list beans into rows of the main task list, with one fixed layout per item through
 * the zhy CommonAdapter. Each row shows the name, priority label, remind and follow icons, tag
 * color dots, a due or time-range line, sub-task progress, and the principal's avatar and name.
 * Tag colors come from an asynchronous lookup answered by TaskMainLabelColorListener, keyed by the
 * row position stored on the tag view.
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
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task.util.TimeRangeFormatter;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.enums.TaskPriorityEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TaskMainListAdapter extends CommonAdapter<TaskListBean> {

    private Context context ;

    /**
     * The context is kept for the Activity cast used when tinting the priority background, so it
     * must be an Activity.
     */
    public TaskMainListAdapter(Context context, List<TaskListBean> datas) {
        super(context, R.layout.item_task_main_list, datas);
        this.context = context ;
    }

    @Override
    protected void convert(ViewHolder viewHolder, TaskListBean item, int position) {
        // Status 2 strikes through the whole name and draws it in a fixed color. Both spans cover
        // the full name length.
        if (item.getStatus() == 2) {
            SpannableString spanString = new SpannableString(item.getName());
            StrikethroughSpan span = new StrikethroughSpan();
            spanString.setSpan(span, 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#9B9B9B")),0,item.getName().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) ;
            ((TextView)viewHolder.getView(R.id.tv_task_name)).setText(spanString);
        } else {
            viewHolder.setText(R.id.tv_task_name, item.getName());
        }

        // Priority 500 gets no priority label text or tint. A value unknown to TaskPriorityEnum
        // hides the label.
        if (item.getPriority() == 500) {
            viewHolder.setVisible(R.id.tv_priority, false);
        } else {
            TaskPriorityEnum priorityEnum = TaskPriorityEnum.statusOf(item.getPriority());
            viewHolder.setVisible(R.id.tv_priority, priorityEnum != null);
            viewHolder.setText(R.id.tv_priority, priorityEnum != null ? priorityEnum.statusName() : "");
            // The tint step runs whenever priority_color is non-empty, even when an unknown
            // priority has hidden the label. The string must parse with Color.parseColor or the
            // bind throws.
            if (!StringUtils.isEmpty(item.getPriority_color())) {
                // The drawable is mutated before tinting so the tint applies to this copy only.
                Drawable drawable = DrawableCompat.wrap(((Activity) context).getResources().getDrawable(R.drawable.lab_low).mutate());
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(item.getPriority_color())));
                ((TextView) viewHolder.getView(R.id.tv_priority)).setBackground(drawable);
            }
        }



        // The remind and follow icons are shown only for a flag value of exactly 1; any other
        // value hides them.
        if (item.getIs_remind() == 1) {
            viewHolder.setVisible(R.id.iv_task_remind, true);
        } else {
            viewHolder.setVisible(R.id.iv_task_remind, false);
        }

        if (item.getIs_follow() == 1) {
            viewHolder.setVisible(R.id.iv_task_follow, true);
        } else {
            viewHolder.setVisible(R.id.iv_task_follow, false);
        }

        if (item.getTag_ids() != null && item.getTag_ids().size() > 0) {
            viewHolder.setVisible(R.id.label_task, true);
            // The position lets the async tag lookup detect a recycled view
            ((CircleOverlapView) viewHolder.getView(R.id.label_task)).setTag(position);
            TaskWorkspaceManager.getInstance().getDataManager().getTaskTagByIds(item.getTag_ids(), new TaskMainLabelColorListener(this,viewHolder,position));
        }else{
            // The colors are cleared with null as well as hiding the view, so the dots keep
            // nothing from the task previously bound to this holder.
            viewHolder.setVisible(R.id.label_task, false);
            ((CircleOverlapView) viewHolder.getView(R.id.label_task)).setColors(null);
        }

        // When both times are zero, the line is hidden. A status-1 task whose non-zero end time is
        // already before System.currentTimeMillis() shows only the end day, in a fixed alert
        // color. Otherwise the formatted range is shown in another fixed color.
        if (item.getStart_time() == 0 && item.getEnd_time() == 0) {
            viewHolder.setVisible(R.id.tv_end_time, false);
        } else {
            if (item.getStatus() == 1 && item.getEnd_time() != 0 && item.getEnd_time() < System.currentTimeMillis()) {
                viewHolder.setVisible(R.id.tv_end_time, true);
                viewHolder.setText(R.id.tv_end_time, TimeUtils.getDayString(item.getEnd_time()));
                viewHolder.setTextColor(R.id.tv_end_time,Color.parseColor("#FF3B30"));
            } else {
                viewHolder.setVisible(R.id.tv_end_time, true);
                viewHolder.setTextColor(R.id.tv_end_time,Color.parseColor("#9B9B9B"));
                // Zero times become null and all others become decimal strings; for example, start
                // 0 and end 5000 are passed as (null, "5000").
                viewHolder.setText(R.id.tv_end_time, TimeRangeFormatter.formatTimeRange(item.getStart_time() == 0 ? null : item.getStart_time() + "", item.getEnd_time() == 0 ? null : item.getEnd_time() + ""));
            }

        }

        // Progress reads finished over total, so 3 of 5 sub-tasks gives "3/5". A total of 0 hides
        // the text.
        if (item.getTask_total() != 0) {
            viewHolder.setVisible(R.id.tv_sub_task_count, true);
            viewHolder.setText(R.id.tv_sub_task_count, item.getFinish_task_total() + "/" + item.getTask_total());
        } else {
            viewHolder.setVisible(R.id.tv_sub_task_count, false);
        }

        TaskHelper.showUserAvatar((UserIconImageView) viewHolder.getView(R.id.iv_user_head), item.getPrincipal());
        viewHolder.setText(R.id.tv_name, TaskHelper.getMemberName6(item.getPrincipal()));
    }
}
