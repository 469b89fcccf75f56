/*
 * Click handler that opens ImportResultActivity for one upload result, passing the bean's ext id
 * with the position and size it was created with. Nothing happens when the bean or its ext id is
 * null, because there is then no id to show results for.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

import com.dalrinor.workspace.third.kittys.model.bean.KittyUploadBean;

class ImportResultClickListener implements View.OnClickListener {

    final KittySearchListActivity activity;
    final KittyUploadBean bean;
    final int position;
    final int size;

    ImportResultClickListener(KittySearchListActivity activity, KittyUploadBean bean, int position, int size) {

        this.activity = activity;
        this.bean = bean;
        this.position = position;
        this.size = size;
    }

    @Override
    public void onClick(View v) {
        if (bean != null && bean.getExt_id() != null) {
            ImportResultActivity.start(activity, bean.getExt_id(), position, size);
        }
    }
}
