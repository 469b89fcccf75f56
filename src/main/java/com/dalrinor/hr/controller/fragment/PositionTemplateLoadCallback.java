/*
 * Replaces the fragment's template list with templates loaded over HTTP and restores the previous
 * selection by id. The adapter is then redrawn. On failure, the message is shown as a toast.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.PositionTemplate;

import java.util.List;

class PositionTemplateLoadCallback implements HttpInterface<List<PositionTemplate>> {

    final PositionSelectTemplateFragment fragment;

    PositionTemplateLoadCallback(PositionSelectTemplateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<PositionTemplate> templates) {
        fragment.templates.clear();
        fragment.templates.addAll(templates);

        // Selection is restored only for ids above 0. The loop does not stop at the first match,
        // so the last template with that id wins. With no match, the earlier selection is kept.
        if (fragment.defaultTemplateId > 0) {
            for (int i = 0; i < fragment.templates.size(); i++) {
                PositionTemplate template = fragment.templates.get(i);
                if (template.getId() == fragment.defaultTemplateId) {
                    fragment.selectedTemplate = template;
                    fragment.adapter.setSelectedPosition(i);
                }
            }
        }

        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showToast(message);
    }
}
