package com.dalrinor.workspace.task.controller.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task.model.vo.TaskNotifyModel;
import com.dalrinor.workspace.task.utils.TaskUtils;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Adapter row for TaskNotifyModel items: one task member's avatar and name, with a check icon when
 * the member is to be reminded and an add icon when not. Tapping the row flips the flag.
 */
public class DefaultNotifyDelegate implements ItemViewDelegate<Object> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_multi_notify_user;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof TaskNotifyModel;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        final TaskNotifyModel model = (TaskNotifyModel) item;
        final UserIconImageView headView = holder.getView(R.id.iv_user_head);
        final ImageView statusView = holder.getView(R.id.iv_user_status);
        final TextView nameView = holder.getView(R.id.tv_user_name);
        long uid = Long.parseLong(model.getUid());
        TaskUtils.displayHeadImage(headView, uid);
        nameView.setText("");
        nameView.setTag(model.getUid());
        TaskUtils.getMember(Long.valueOf(uid), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo userInfo) {
                // The row may have been rebound to another user meanwhile.
                if (userInfo != null && model.getUid().equals(nameView.getTag())) {
                    nameView.setText(userInfo.getUsername());
                }
            }
        });
        showStatus(statusView, model);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setSelected(!model.isSelected());
                showStatus(statusView, model);
            }
        });
    }

    private void showStatus(ImageView statusView, TaskNotifyModel model) {
        statusView.setImageResource(model.isSelected() ? R.drawable.icon_task_notify_check : R.drawable.icon_task_notify_add);
    }
}
