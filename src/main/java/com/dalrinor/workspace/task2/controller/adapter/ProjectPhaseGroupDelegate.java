/*
 * Renders a stage bean as a group header with the stage name as its title. A "more" view is shown
 * or hidden by the showMore flag, and its taps are routed through GroupMoreClickListener. A change
 * made with setShowMore only reaches rows that are bound afterwards.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ProjectPhaseGroupDelegate extends BaseItemViewType implements ItemViewDelegate {
    private Context context;
    private boolean showMore;

    public ProjectPhaseGroupDelegate(Context context, boolean showMore) {
        this.context = context;
        this.showMore = showMore;
    }

    /**
     * isForViewType accepts only stage beans, so the cast holds. A fresh listener is attached on
     * every bind, so a recycled row reports its current item and position.
     */
    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        holder.setText(R.id.tv_project_phase_group_title, ((ProjectPhaseBean.StagesBean) o).getStage_name());
        if (showMore) {
            holder.setVisible(R.id.tv_project_phase_group_more, true);
        } else {
            holder.setVisible(R.id.tv_project_phase_group_more, false);
        }
        holder.getView(R.id.tv_project_phase_group_more).setOnClickListener(new GroupMoreClickListener(this, holder, o, position));
    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        if (obj instanceof ProjectPhaseBean.StagesBean) {
            return true;
        }else{
            return false ;
        }
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_project_phase_group;
    }
}
