/*
 * Passes a finished database query result to the advanced sort activity as its department list,
 * and routes query errors to the shared database error notifier.
 */
package com.dalrinor.workspace.datacenter.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class AdvancedSortListener implements DMListener {
    private final AdvancedSortActivity activity;

    public AdvancedSortListener(AdvancedSortActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }

    @Override
    public final void onFinish(Object o) {
        activity.addDepartments((List) o);

    }
}
