/*
 * Handles a tap on a category's check icon by moving the tapped item through the three check-state
 * resources and pushing a matching state to its ancestors or descendants via the adapter's
 * helpers. Every branch also stores the tapped id in the adapter's selectedId, which getSelectId
 * later returns. The whole list is redrawn at the end because rows other than the tapped one can
 * change state.
 */
package com.dalrinor.product.controller.itemtype;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.product.model.vo.SortManagerData;

import java.util.List;

class CheckStateClickListener implements View.OnClickListener {
    final ProductCategoryManagerAdapter adapter;
    final SortManagerData data;

    CheckStateClickListener(ProductCategoryManagerAdapter adapter, SortManagerData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        switch (data.getCheckState()) {
            // Clears every category to select_1 first, so after this branch only the tapped item
            // holds select_3 and only its ancestor chain holds select_2.
            case R.mipmap.select_1:
                adapter.resetCheckStates();
                data.setCheckState(R.mipmap.select_3);
                adapter.setParentCheckState(data, R.mipmap.select_2);
                adapter.selectedId = data.getId();
                break;
            // Ancestors keep their current state here; only the tapped item and all of its
            // descendants change, the descendants being set recursively to select_1.
            case R.mipmap.select_2:
                data.setCheckState(R.mipmap.select_3);
                List<SortManagerData> currentCategoryChildren = adapter.activity.getChildren(data.getId());
                adapter.setCheckStateForList(currentCategoryChildren, R.mipmap.select_1);
                adapter.selectedId = data.getId();
                break;
            case R.mipmap.select_3:
                //选中变为没选中
                data.setCheckState(R.mipmap.select_1);
                adapter.setParentCheckState(data, R.mipmap.select_1);
                adapter.selectedId = data.getId();
                break;
        }
        adapter.notifyDataSetChanged();
    }
}
