/*
 * Binds each sub-task content row from the item's TaskSubBean: the principal's avatar with name,
 * the task name, a checkbox and an optional time-range subtitle. Status 1 draws the row unchecked,
 * in dark text without strike-through. Any other status draws it checked, in grey and struck
 * through. Tapping the checkbox passes the item to mCheckSelectListener, and tapping elsewhere on
 * the row opens TaskDetailActivity for the sub-task's id.
 */
package com.dalrinor.workspace.task2.view.delegate;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.view.NormalIconImageView;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task.util.TimeRangeFormatter;
import com.dalrinor.workspace.task2.controller.activity.TaskDetailActivity;
import com.dalrinor.workspace.task2.model.bean.TaskShrinkBean;
import com.dalrinor.workspace.task2.model.bean.TaskSubBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

/**
 * 子任务内容
 */
public class TaskMainSubItemType implements ItemViewDelegate<TaskShrinkBean>{

    /**
     * Optional. When it is null, a tap only toggles the CheckBox's own checked state, and the next
     * bind overwrites that state from the item's status.
     */
    public DMListener<TaskShrinkBean> mCheckSelectListener;


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_sub_task_content;
    }

    @Override
    public boolean isForViewType(TaskShrinkBean item, int position) {
        return item.getViewType().equals(TaskShrinkBean.sViewTypeContent);
    }

    @Override
    public void convert(ViewHolder holder, final TaskShrinkBean item, int position) {
        TextView itemTitle = holder.getView(R.id.tv_content);
        TextView itemSubtitle = holder.getView(R.id.subtitle);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        // Content items must carry a TaskSubBean. The variable is final so that both click
        // handlers can use it.
        final TaskSubBean subBean = (TaskSubBean) item.getData();

        UserIconImageView iv_user_head = holder.getView(R.id.iv_user_head);
        // Set before the avatar is loaded so that the view shows the user name together with the
        // image.
        iv_user_head.setShowUserName(true);
        UserManager.getInstance().displayUserAvatar((NormalIconImageView)holder.getView(R.id.iv_user_head), subBean.getPrincipal());
        itemTitle.setText(subBean.getName());
        if (item.getStatus() == 1){//待办
            itemTitle.setTextColor( holder.getConvertView().getResources().getColor(R.color.text_dark_color));
            // setFlags replaces every paint flag, so this also removes a strike-through left on a
            // recycled row that last showed a finished task.
            itemTitle.getPaint().setFlags(Paint.DITHER_FLAG);  //取消设置的的划线
            checkBox.setChecked(false);
        }else {
            itemTitle.setTextColor( holder.getConvertView().getResources().getColor(R.color.text_dark_gray));
            itemTitle.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            checkBox.setChecked(true);
        }
        // When the formatter returns an empty string, the subtitle is hidden with GONE, so the row
        // shrinks to the title line.
        String rangeString = TimeRangeFormatter.formatTimeRange(subBean.getStart_time(), subBean.getEnd_time());
        if (rangeString.length() > 0) {
            itemSubtitle.setText(rangeString);
            itemSubtitle.setVisibility(View.VISIBLE);
        } else {
            itemSubtitle.setVisibility(View.GONE);
        }
        //选中状态变化点击
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckSelectListener != null){
                    mCheckSelectListener.onFinish(item);
                }
            }
        });

        // This listener sits on the whole row. The checkbox handles its own clicks, so toggling it
        // does not also open the detail page.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),TaskDetailActivity.class);
                // Only the sub-task id travels to the detail page; that page loads everything else
                // itself.
                intent.putExtra(TaskDetailActivity.taskIdExtraKey,subBean.getId());
                v.getContext().startActivity(intent);
            }
        });
    }

}
