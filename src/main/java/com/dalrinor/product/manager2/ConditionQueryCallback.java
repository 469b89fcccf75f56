package com.dalrinor.product.manager2;

import com.dalrinor.core.model.database.callback.DMListener;

import java.util.ArrayList;

/**
 * Finishes a fetch started by ConditionQueryRunnable. A null result re-runs manager.queryProducts
 * with the runnable's saved arguments and false as the first argument. A non-null result gives the
 * caller an empty list, and errors go to the callback's onMessage.
 */
class ConditionQueryCallback implements DMListener<String>{
    final ConditionQueryRunnable context;

    ConditionQueryCallback(ConditionQueryRunnable context) {
        this.context = context;
    }

    @Override
    public void onFinish(String result) {
        if (result == null) {
            ConditionQueryRunnable runnable = this.context;
            runnable.manager.queryProducts(false, runnable.count, runnable.selectedIds, runnable.filterList, runnable.condition, runnable.callback);
            return;
        }

        this.context.callback.onResult(new ArrayList());
    }

    @Override
    public void onError(String error) {
        this.context.callback.onMessage(error);
    }
}
