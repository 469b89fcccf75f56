/*
 * Recycler delegate that binds a TaskListBean row. It shows the name, a priority label, remind and
 * follow icons, tag color circles, a time line, a sub-task count, and the principal's avatar and
 * name. Tag colors arrive later through TaskTagLabelListener, which uses the position stored as a
 * view tag here to ignore stale results. Holders are reused, so each optional view is explicitly
 * shown or hidden on every bind, and each bind attaches a new click listener carrying the current
 * item and position.
 */
package com.dalrinor.workspace.task.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.core.utils.TimeUtils;
import com.dalrinor.core.views.CircleOverlapView;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task.TaskWorkspaceManager;
import com.dalrinor.workspace.task.util.TaskHelper;
import com.dalrinor.workspace.task.util.TimeRangeFormatter;
import com.dalrinor.workspace.task2.model.bean.TaskListBean;
import com.dalrinor.workspace.task2.enums.TaskPriorityEnum;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TaskItemViewType extends BaseItemViewType implements ItemViewDelegate<Object> {

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        TaskListBean bean = (TaskListBean) item;
        // Status 2 draws the whole name struck through and gray. Both spans run from 0 to the
        // name's length, so the name must not be null.
        if (bean.getStatus() == 2) {
            SpannableString string = new SpannableString(bean.getName());
            string.setSpan(new StrikethroughSpan(), 0, bean.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#9B9B9B")), 0, bean.getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_task_name)).setText(string);
        } else {
            holder.setText(R.id.tv_task_name, bean.getName());
        }
        // Priority 500 hides the label. Any other value shows the name that
        // TaskPriorityEnum.statusOf gives for it.
        if (bean.getPriority() == 500) {
            holder.setVisible(R.id.tv_priority, false);
        } else {
            holder.setVisible(R.id.tv_priority, true);
            holder.setText(R.id.tv_priority, TaskPriorityEnum.statusOf(bean.getPriority()).statusName());
            if (!StringUtils.isEmpty(bean.getPriority_color())) {
                // mutate() makes the tint apply only to this row's copy of the drawable, not to
                // the state shared by every use of the resource.
                Drawable wrappedDrawable = DrawableCompat.wrap(holder.getConvertView().getContext().getResources().getDrawable(R.drawable.lab_low).mutate());
                DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(Color.parseColor(bean.getPriority_color())));
                ((TextView) holder.getView(R.id.tv_priority)).setBackground(wrappedDrawable);
            }
        }
        // Both branches set visibility because a reused holder may still show the icon from an
        // earlier row.
        if (bean.getIs_remind() == 1) {
            holder.setVisible(R.id.iv_task_remind, true);
        } else {
            holder.setVisible(R.id.iv_task_remind, false);
        }
        if (bean.getIs_follow() == 1) {
            holder.setVisible(R.id.iv_task_follow, true);
        } else {
            holder.setVisible(R.id.iv_task_follow, false);
        }
        if (bean.getTag_ids() != null && bean.getTag_ids().size() > 0) {
            holder.setVisible(R.id.label_task, true);
            ((CircleOverlapView) holder.getView(R.id.label_task)).setTag(position);
            TaskWorkspaceManager.getInstance().getDataManager().getTaskTagByIds(bean.getTag_ids(), new TaskTagLabelListener(this, holder, position));
        } else {
            // Passing null clears circles left from an earlier binding of this holder.
            holder.setVisible(R.id.label_task, false);
            ((CircleOverlapView) holder.getView(R.id.label_task)).setColors(null);
        }
        // When both times are zero there is no time to show, so the view is hidden.
        if (bean.getStart_time() == 0 && bean.getEnd_time() == 0) {
            holder.setVisible(R.id.tv_end_time, false);
        } else {
            // Overdue case. Status 1 with a non-zero end time earlier than now shows only the end
            // day, in red. The times are compared with currentTimeMillis, so they are in
            // milliseconds.
            if (bean.getStatus() == 1 && bean.getEnd_time() != 0 && bean.getEnd_time() < System.currentTimeMillis()) {//超时
                holder.setVisible(R.id.tv_end_time, true);
                holder.setText(R.id.tv_end_time, TimeUtils.getDayString(bean.getEnd_time()));
                holder.setTextColor(R.id.tv_end_time, Color.parseColor("#FF3B30"));
            } else {
                holder.setVisible(R.id.tv_end_time, true);
                holder.setTextColor(R.id.tv_end_time, Color.parseColor("#9B9B9B"));
                // A zero time is passed as null. For example, start 0 and end E give
                // formatTimeRange(null, "E").
                holder.setText(R.id.tv_end_time, TimeRangeFormatter.formatTimeRange(bean.getStart_time() == 0 ? null : bean.getStart_time() + "", bean.getEnd_time() != 0 ? bean.getEnd_time() + "" : null));
            }
        }
        if (bean.getTask_total() != 0) {
            holder.setVisible(R.id.tv_sub_task_count, true);
            // For example, 2 finished out of 5 shows "2/5". The count is hidden when the total is
            // 0.
            holder.setText(R.id.tv_sub_task_count, bean.getFinish_task_total() + "/" + bean.getTask_total());
        } else {
            holder.setVisible(R.id.tv_sub_task_count, false);
        }

        UserIconImageView userIconImageView = holder.getView(R.id.iv_user_head);
        TaskHelper.showUserAvatar(userIconImageView, bean.getPrincipal());
        holder.setText(R.id.tv_name, TaskHelper.getMemberName6(bean.getPrincipal()));

        // A new listener on each bind makes a click report the row's current item and position.
        holder.getConvertView().setOnClickListener(new TaskItemClickListener(this, item, position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TaskListBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_main_list;
    }

}
