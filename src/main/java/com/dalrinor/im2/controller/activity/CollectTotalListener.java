/*
 * Receives collection counts for the information screen. It stores the CollectTotal on the
 * activity and writes its text, file and picture counts into three labels. A failure only shows a
 * toast with the error.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.bean.CollectTotal;

class CollectTotalListener implements DMListener<CollectTotal> {
    final InformationActivity activity;

    CollectTotalListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onFinish(CollectTotal collectTotal) {
        // The result must be non-null, because the three labels read their counts back from this
        // field straight away.
        this.activity.collectTotal = collectTotal;
        this.activity.textCollSize.setText(String.valueOf(this.activity.collectTotal.getTxt()));
        this.activity.fileCollSize.setText(String.valueOf(this.activity.collectTotal.getFile()));
        this.activity.imageCollSize.setText(String.valueOf(this.activity.collectTotal.getPic()));
    }

    @Override 
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
