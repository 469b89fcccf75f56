/*
 * Records a tapped template as the fragment's current selection.
 */
package com.dalrinor.hr.controller.fragment;

import android.view.View;

import com.dalrinor.hr.controller.adapter.PositionTemplateAdapter;
import com.dalrinor.hr.model.bean.PositionTemplate;

class TemplateSelectListener implements PositionTemplateAdapter.onItemClickListener {

    final PositionSelectTemplateFragment fragment;

    TemplateSelectListener(PositionSelectTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.selectedTemplate = fragment.templates.get(position);
        // Storing the id lets PositionTemplateLoadCallback select the same template again after a
        // reload.
        fragment.defaultTemplateId = fragment.selectedTemplate.getId();
    }
}
