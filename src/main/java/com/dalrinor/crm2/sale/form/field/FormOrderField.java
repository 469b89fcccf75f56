/*
 * Shows an order field as the order's number. The stored value is converted to a Long id and the
 * order is fetched asynchronously through OrderManager. On success its order number replaces the
 * text; failures are only logged.
 */
package com.dalrinor.crm2.sale.form.field;

import app.log.LogUtil2;

import com.dalrinor.crm2.sale.form.itemview.FormOrderFieldView;
import com.dalrinor.crm2.sale.manager.dataManager.OrderManager;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

public class FormOrderField extends FormTxtField {

    public FormOrderField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormOrderFieldView.class;
    }

    @Override
    protected void setupTxtView(BaseFormFieldView fieldView, FormFieldModel formFieldModel) {
        FormOrderFieldView fieldOrderView = (FormOrderFieldView)fieldView;
        FormFragment crmActivity = fieldView.fetchFormFragment();
        Object object = crmActivity.valueForIdentifier(formFieldModel.mFieldName);
        // A null id means no order is linked, so no fetch is made and the text is not touched
        // here.
        Long orderId =  FormUtils.typeObjectToLong(object);
        if(orderId != null){
            OrderManager.getInstance().getOrder(orderId, new ResultCallBack<DBOrder>() {
                @Override
                public void onFail(String errorMsg) {
                    super.onFail(errorMsg);
                    LogUtil2.logError(errorMsg);
                }
                @Override
                public void onSuccess(DBOrder data) {
                    // A null record also leaves the text unchanged.
                    if (data != null) {
                        fieldOrderView.mText.setText(data.getOrder_no());
                    }
                }
            });
        }
    }
}
