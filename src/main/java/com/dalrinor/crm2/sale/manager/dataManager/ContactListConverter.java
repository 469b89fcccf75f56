/*
 * Database listener that converts each loaded DBContact with ModelConverter.toContactModel, in the
 * same order, and passes the list to the wrapped ResultCallBack. Database errors go to
 * DatabaseCallbackUtils.notifyError rather than to that callback.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.ModelConverter;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

class ContactListConverter implements DMListener<List<DBContact>> {
    final ContactManager manager;
    final ResultCallBack callback;

    ContactListConverter(ContactManager manager, ResultCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFinish(List<DBContact> models) {
        // Untyped list to match the untyped callback; an empty input still reaches onSuccess, as
        // an empty list.
        List result = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            result.add(ModelConverter.toContactModel(models.get(i)));
        }
        callback.onSuccess(result);
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
