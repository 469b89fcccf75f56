/*
 * Opens a preview of the captured template on long press and returns true, so the event counts as
 * consumed.
 */
package com.dalrinor.hr.controller.adapter;

import android.view.View;

import com.dalrinor.hr.model.bean.PositionTemplate;

class PositionTemplateLongClickListener implements View.OnLongClickListener {
    final PositionTemplateAdapter adapter;
    final PositionTemplate template;

    PositionTemplateLongClickListener(PositionTemplateAdapter adapter, PositionTemplate template) {
        this.adapter = adapter;
        this.template = template;
    }

    @Override
    public boolean onLongClick(View v) {
        // The template is fixed when the listener is created, so the preview always shows the item
        // bound at that moment.
        adapter.openPreview(template);
        return true;
    }
}
