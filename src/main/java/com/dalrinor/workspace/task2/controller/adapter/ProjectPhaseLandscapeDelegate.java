/*
 * Renders a stage bean as a landscape column: the stage name as its title and a nested vertical
 * list of that stage's tasks, shown through ProjectPhaseChirldLandscapesAdapter.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProjectPhaseLandscapeDelegate extends BaseItemViewType implements ItemViewDelegate {
    private Context context;

    public ProjectPhaseLandscapeDelegate(Context context) {
        this.context = context;

    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // isForViewType accepts only stage beans, so this cast holds for every item dispatched
        // here.
        ProjectPhaseBean.StagesBean bean = (ProjectPhaseBean.StagesBean) o;
        List<ProjectPhaseBean.StagesBean.TasksBean> tasksBeans = bean.getTasks();
        holder.setText(R.id.tv_phase_title, bean.getStage_name());
        // A new inner adapter and LinearLayoutManager replace the old ones on every bind, so a
        // recycled column always shows the tasks of the stage it is now bound to.
        ProjectPhaseChirldLandscapesAdapter adapter = new ProjectPhaseChirldLandscapesAdapter(context, tasksBeans);
        ((RecyclerView) holder.getView(R.id.rv_content_child)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) holder.getView(R.id.rv_content_child)).setAdapter(adapter);
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        if (obj instanceof ProjectPhaseBean.StagesBean) {
            return true;
        }else{
            return false ;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_phase_landscape;
    }
}
