/*
 * Gson TypeToken subclass that captures the generic type List<DBFormField>, so Gson can
 * deserialize JSON into a list of form fields rather than raw maps.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;

import java.util.List;

class FormFieldListTypeToken extends TypeToken<List<DBFormField>> {
    final BizChanceStateListActivity activity;

    FormFieldListTypeToken(BizChanceStateListActivity bizChanceStateListActivity) {
        this.activity = bizChanceStateListActivity;
    }
}
