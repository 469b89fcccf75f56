/*
 * Binds a task bean that belongs to a phase into a task row: name, priority label, remind and
 * follow icons, tag color dots, due or time-range text, sub-task progress, and the principal's
 * name and avatar. Tag colors load asynchronously and arrive through TaskTagsLoadListener. Tapping
 * the row opens the task detail screen through TaskDetailClickListener.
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
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task.util.TimeRangeFormatter;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.dalrinor.workspace.task2.enums.TaskPriorityEnum;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ProjectPhaseTaskDelegate implements ItemViewDelegate {
    private Context context;


    public ProjectPhaseTaskDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // isForViewType accepts only task beans, so the cast holds.
        ProjectPhaseBean.StagesBean.TasksBean item = (ProjectPhaseBean.StagesBean.TasksBean) o;
        // A task with status 2 has its whole name struck through and drawn in a fixed color, using
        // two spans that cover the full name length. Any other status shows the plain name.
        if (item.getStatus() == 2) {
            SpannableString spanString = new SpannableString(item.getName());
            StrikethroughSpan span = new StrikethroughSpan();
            spanString.setSpan(span, 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#9B9B9B")), 0, item.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_task_name)).setText(spanString);
        } else {
            holder.setText(R.id.tv_task_name, item.getName());
        }

        // Priority 500 hides the label. Any other value is looked up in TaskPriorityEnum. A known
        // value shows its name, and when priority_color is non-empty the lab_low drawable is
        // tinted with it and set as the background. An unknown value blanks the text and removes
        // the background, but the label stays visible.
        if (item.getPriority() == 500) {
            holder.setVisible(R.id.tv_priority, false);
        } else {
            holder.setVisible(R.id.tv_priority, true);
            TaskPriorityEnum tpe = TaskPriorityEnum.statusOf(item.getPriority());
            if (tpe != null) {
                holder.setText(R.id.tv_priority, tpe.statusName());
                if (!StringUtils.isEmpty(item.getPriority_color())) {
                    // The context must be an Activity or this cast throws, and priority_color must
                    // be a string that Color.parseColor accepts.
                    Drawable drawable = DrawableCompat.wrap(((Activity) context).getResources().getDrawable(R.drawable.lab_low).mutate());
                    DrawableCompat.setTintList(drawable, ColorStateList.valueOf(Color.parseColor(item.getPriority_color())));
                    ((TextView) holder.getView(R.id.tv_priority)).setBackground(drawable);
                }
            } else {
                holder.setText(R.id.tv_priority, "");
                holder.getView(R.id.tv_priority).setBackgroundResource(0);
            }


        }

        if (item.getIs_remind() == 1) {
            holder.setVisible(R.id.iv_task_remind, true);
        } else {
            holder.setVisible(R.id.iv_task_remind, false);
        }

        if (item.getIs_follow() == 1) {
            holder.setVisible(R.id.iv_task_follow, true);
        } else {
            holder.setVisible(R.id.iv_task_follow, false);
        }

        // Only a non-null, non-empty tag id list shows the dots and starts a lookup. The colors
        // arrive later through TaskTagsLoadListener.
        if (item.getTag_ids() != null && item.getTag_ids().size() > 0) {
            holder.setVisible(R.id.label_task, true);
            // The position lets the async tag lookup detect a recycled view
            ((CircleOverlapView) holder.getView(R.id.label_task)).setTag(position);
            TaskWorkspaceManager.getInstance().getDataManager().getTaskTagByIds(item.getTag_ids(), new TaskTagsLoadListener(this, holder, position));
        } else {
            holder.setVisible(R.id.label_task, false);
        }

        // When both times are zero, the time text is hidden. A status-1 task whose non-zero end
        // time is already before System.currentTimeMillis() shows only the end day, in a fixed
        // alert color. Otherwise the formatted range is shown in another fixed color.
        if (item.getStart_time() == 0 && item.getEnd_time() == 0) {
            holder.setVisible(R.id.tv_end_time, false);
        } else {
            if (item.getStatus() == 1 && item.getEnd_time() != 0 && item.getEnd_time() < System.currentTimeMillis()) {
                holder.setVisible(R.id.tv_end_time, true);
                holder.setText(R.id.tv_end_time, TimeUtils.getDayString(item.getEnd_time()));
                holder.setTextColor(R.id.tv_end_time, Color.parseColor("#FF3B30"));
            } else {
                holder.setVisible(R.id.tv_end_time, true);
                holder.setTextColor(R.id.tv_end_time, Color.parseColor("#9B9B9B"));
                // Zero times become null and all others become their decimal strings; for example,
                // start 0 and end 5000 are passed as (null, "5000").
                holder.setText(R.id.tv_end_time, TimeRangeFormatter.formatTimeRange(item.getStart_time() == 0 ? null : item.getStart_time() + "", item.getEnd_time() == 0 ? null : item.getEnd_time() + ""));
            }

        }

        // Progress reads finished over total, so 3 of 5 sub-tasks gives "3/5". A total of 0 hides
        // the text.
        if (item.getTask_total() != 0) {
            holder.setVisible(R.id.tv_sub_task_count, true);
            holder.setText(R.id.tv_sub_task_count, item.getFinish_task_total() + "/" + item.getTask_total());
        } else {
            holder.setVisible(R.id.tv_sub_task_count, false);
        }
        holder.setText(R.id.tv_name, TaskHelper.getMemberName6(item.getPrincipal()));
        UserManager.getInstance().displayUserAvatar((NormalIconImageView) holder.getView(R.id.iv_user_head), item.getPrincipal());

        // The listener captures this item, so each rebind points the row tap at the task now
        // shown.
        holder.getConvertView().setOnClickListener(new TaskDetailClickListener(this, holder, item));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (item instanceof ProjectPhaseBean.StagesBean.TasksBean) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_project_phase_chirld;
    }
}
