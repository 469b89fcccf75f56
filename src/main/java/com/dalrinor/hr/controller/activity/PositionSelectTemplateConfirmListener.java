/*
 * Confirms the template choice in PositionSelectTemplateActivity. A selected template is returned
 * in the result intent and the screen closes; with none selected, a toast is shown and the screen
 * stays open.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.bean.PositionTemplate;

class PositionSelectTemplateConfirmListener implements View.OnClickListener {
    final PositionSelectTemplateActivity activity;

    PositionSelectTemplateConfirmListener(PositionSelectTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PositionTemplate template = activity.templateFragment.getSelectedTemplate();
        if (template != null) {
            Intent data = new Intent();
            // The whole PositionTemplate object goes under this extra key, not just its id.
            data.putExtra(PositionSelectTemplateActivity.EXTRA_POSITION_TEMPLATE_ID, template);
            // REQUEST_CODE is passed as the result code, so the caller has to compare against that
            // value.
            activity.setResult(PositionSelectTemplateActivity.REQUEST_CODE, data);
            activity.finish();
        } else {
            ToastUtils.showToast("请选择模板");
        }
    }
}
