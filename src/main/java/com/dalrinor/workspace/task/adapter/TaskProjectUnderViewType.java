/*
 * Recycler delegate for TaskProjectUnderListBean rows. It shows the project name, finished and
 * total task counts, and the principal's avatar and name looked up through the user managers. Each
 * bind attaches a ProjectUnderClickListener, which passes the row's item and position to the
 * owner's listener.
 */
package com.dalrinor.workspace.task.adapter;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.task2.model.bean.TaskProjectUnderListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TaskProjectUnderViewType extends BaseItemViewType implements ItemViewDelegate<Object> {

    private boolean enabled = true;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        TaskProjectUnderListBean bean=(TaskProjectUnderListBean) item;
        holder.setText(R.id.tv_project_name,bean.getName());
        // Shown as finished over total, for example 3 of 8 gives "3/8".
        holder.setText(R.id.tv_project_task,bean.getFinish_task_total()+"/"+bean.getTask_total());
        UserIconImageView userIconImageView=holder.getView(R.id.iv_user);
        // The avatar and the name are both looked up from the principal value on each bind.
        UserManager.getInstance().displayUserAvatar(userIconImageView,bean.getPrincipal());
        holder.setText(R.id.tv_user, UserDataManager.getInstance().getMemberName(bean.getPrincipal()));
        // A new listener per bind keeps the click tied to the current item and position of this
        // reused view.
        holder.getConvertView().setOnClickListener(new ProjectUnderClickListener(this,item,position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (!enabled) return false;
        return item instanceof TaskProjectUnderListBean;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_project_list;
    }
}
