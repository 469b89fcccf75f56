/*
 * Database listener for the form rule fetch: errors go to DatabaseCallbackUtils.notifyError, and a
 * finished result is cast to a raw List and handed to setFormRules, which may attach or refresh
 * the preview.
 */
package com.dalrinor.common.activity.other.formMulitDetail;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class FormRuleCallback implements DMListener {
    private final FormMultipleFragment fragment;

    public FormRuleCallback(FormMultipleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

    @Override public final void onFinish(Object object) {
        this.fragment.setFormRules((List) object);
    }
}
