/*
 * Single-choice project list delegate. Each bound TaskProjectListBean row shows its name and a
 * selected mark when its id equals selectedId. TaskProjectClickListener updates selectedId and
 * refreshes the adapter given to the constructor, so the mark moves to the clicked row.
 */
package com.dalrinor.workspace.task.adapter;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.TaskProjectListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TaskProjectSelectViewType extends BaseItemViewType implements ItemViewDelegate<Object> {

    private boolean enabled = true;
    /**
     * Package-private so the click listener can write it. It starts at 0, so no row is marked
     * unless a bean has id 0 or setSelectedId is called.
     */
    long selectedId;

    public TaskProjectSelectViewType(MultiItemTypeAdapter multiItemTypeAdapter){
        // The adapter is stored so that a click can call notifyDataSetChanged on it.
        super.setMultiItemTypeAdapter(multiItemTypeAdapter);
    }


    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        TaskProjectListBean bean=(TaskProjectListBean) item;
        holder.setText(R.id.tv_project_name,bean.getName());
        if(selectedId==bean.getId()){
            holder.setVisible(R.id.tv_selected,true);
        }else{
            holder.setVisible(R.id.tv_selected,false);
        }
        holder.getConvertView().setOnClickListener(new TaskProjectClickListener(this,bean,item,position));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        if (!enabled) return false;
        return item instanceof TaskProjectListBean;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_task_project_select;
    }
}
