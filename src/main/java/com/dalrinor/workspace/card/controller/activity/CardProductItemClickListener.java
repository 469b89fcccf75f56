/*
 * Toggles product selection in the checked-id map that CardProductSelectActivity's item delegate
 * holds and the submit button later reads. The maxCount cap applies only when maxCount is above
 * zero.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Map;

class CardProductItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final CardProductSelectActivity activity;

    CardProductItemClickListener(CardProductSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * A tap toggles the selection of the product at position in items.
     */
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Map<Long, Boolean> selectMap = activity.itemDelegate.getCheckedIds();
        long productId = ((DBProduct) activity.items.get(position)).getId();
        // Deselecting is allowed even when the cap has been reached.
        if (selectMap.containsKey(productId)) {
            selectMap.remove(productId);
        } else {
            // Example: with maxCount 3 and three ids checked, tapping a fourth product shows the
            // limit toast and returns before any redraw. A maxCount of 0 means there is no cap.
            if (activity.maxCount > 0 && selectMap.size() == activity.maxCount) {
                ToastUtils.showToast("产品选择已达最大值");
                return;
            }

            selectMap.put(productId, true);
        }

        activity.adapter.notifyDataSetChanged();
    }

    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
