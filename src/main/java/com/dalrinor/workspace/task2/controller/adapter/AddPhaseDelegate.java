/*
 * Supplies the "add phase" row type for a multi-type RecyclerView adapter from the zhy library. It
 * claims every item that is not a stage bean and inflates a fixed layout with nothing to bind.
 */
package com.dalrinor.workspace.task2.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.workspace.task2.model.bean.ProjectPhaseBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AddPhaseDelegate extends BaseItemViewType implements ItemViewDelegate {
    private Context context;

    public AddPhaseDelegate(Context context) {
        this.context = context;

    }

    /**
     * Binds nothing, so the row always shows the layout exactly as inflated.
     */
    @Override
    public void convert(ViewHolder holder, Object o, int position) {


    }

    @Override
    public boolean isForViewType(Object obj, int position) {
        if (obj instanceof ProjectPhaseBean.StagesBean) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_phase_add_landscape;
    }
}
