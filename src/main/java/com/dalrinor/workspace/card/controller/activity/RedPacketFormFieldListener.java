/*
 * Turns form field records loaded from the database into the field models of the red packet form.
 * Each range field is expanded into two money fields, and the finished list is handed to the
 * activity's fragment.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单配置加载监听器
 */
class RedPacketFormFieldListener implements DMListener<List<DBFormField>> {

    final RedPacketAddActivity activity;

    RedPacketFormFieldListener(RedPacketAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBFormField> dbFormFields) {
        // A result that ListUtils reports as empty returns early, so the fragment keeps whatever
        // fields it had.
        if (ListUtils.isEmpty(dbFormFields))
            return;
        List<FormFieldModel> fieldModels = new ArrayList<>();
        for (DBFormField dbField : dbFormFields) {
            FormFieldModel field = FormUtils.dbFormFieldToFormFieldModel(dbField);
            // 转换区间类型
            if (dbField.getField_type().equals("money_between")) {
                // Requires at least one sub-field. The range field and its first sub-field both
                // become money fields, in that order, e.g. [A, B(range)] gives [A, B, B's first
                // sub-field].
                FormFieldModel from = field.subFields.get(0);
                from.mFieldType = "money";
                field.mFieldType = "money";
                fieldModels.add(field);
                fieldModels.add(from);
            } else {
                fieldModels.add(field);
            }
        }
        activity.fragment.setFieldModels(fieldModels);
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
