/*
 * Returns the checked product ids to the caller when at least one is selected, finishing with
 * result code -1 (RESULT_OK). With none selected, the screen stays open and a toast asks for a
 * choice.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class CardProductSubmitListener implements View.OnClickListener {

    final CardProductSelectActivity activity;

    CardProductSubmitListener(CardProductSelectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Map<Long, Boolean> selectMap = activity.itemDelegate.getCheckedIds();
        if (selectMap.size() > 0) {
            ArrayList ids = new ArrayList();

            Long id;
            // Each id is added in the loop's update step, right after next() assigns it, so ids
            // follows the map's key order.
            for (Iterator<Long> iterator = selectMap.keySet().iterator(); iterator.hasNext(); ids.add(id)) {
                id = iterator.next();
            }

            Intent intent = new Intent();
            intent.putExtra(CardProductSelectActivity.resultIdsKey, ids);
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            ToastUtils.showToast("请至少选择一个产品");
        }

    }
}
