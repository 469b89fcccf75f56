/*
 * Hands a finished database lookup, together with the department list captured at construction, to
 * the fragment's mergeDepartments. A failed lookup goes to DatabaseCallbackUtils.notifyError
 * instead, so the fragment is not called.
 */
package com.dalrinor.user.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class MergeListListener implements DMListener {
    private final UserMainBasicFragment fragment;
    private final List departments;

    public MergeListListener(UserMainBasicFragment userMainBasicFragment, List list) {
        this.fragment = userMainBasicFragment;
        this.departments = list;
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public void onError(String str) {
        DatabaseCallbackUtils.notifyError(this, str);
    }

    @Override // com.dalrinor.core.model.database.callback.DMListener
    public final void onFinish(Object obj) {
        // The result is cast to List without a check, so the lookup must finish with a List or
        // null.
        this.fragment.mergeDepartments(this.departments, (List) obj);
    }
}
