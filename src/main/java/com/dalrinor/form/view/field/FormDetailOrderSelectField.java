/*
 * An order picker variant that stores a JSON string holding the order id and, in the name slot,
 * the order number. Reading parses it, records the id and order number in stringMap, and returns
 * the id. If the value is not a string or does not parse, it falls back to the parent's lookup.
 * The preview returns the stored order number.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.bean.OrderSingleBean;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.bean.FormDetailIdNameBean;

import java.util.HashMap;

public class FormDetailOrderSelectField extends FormOrderSelectField{

    public FormDetailOrderSelectField(FormFragment formFragment) {
        super(formFragment);
    }

    @Override
    protected Long fetchValueIdForIdentifier(String identifier) {
        Object value = mFormFragment.valueForIdentifier(identifier);
        if (value != null && (value instanceof String)) {
            FormDetailIdNameBean bean = JSONUtils.fromJson((String)value,FormDetailIdNameBean.class);
            if (bean != null){
                stringMap.put(bean.getId(),bean.getName());
                return bean.getId();
            }else {
                return super.fetchValueIdForIdentifier(identifier);
            }
        }
        return super.fetchValueIdForIdentifier(identifier);
    }

    @Override
    protected void saveValueForModel(OrderSingleBean model, FormOnClickCompleteInterface complete) {
        FormDetailIdNameBean bean = new FormDetailIdNameBean();
        bean.setId(model.getId());
        // The order number fills the name slot, so stringMap and the preview show it as the
        // order's label.
        bean.setName(model.getOrder_no());
        complete.formOnClickComplete(JSONUtils.toJson(bean));
    }

    public static String previewValueForModelAndValues(FormFieldModel fieldModel, HashMap formMap) {
        Object value = formMap.get(fieldModel.mFieldName);
        if (value != null && (value instanceof String)) {
            FormDetailIdNameBean bean = JSONUtils.fromJson((String)value,FormDetailIdNameBean.class);
            if (bean != null) {
                return bean.getName();
            }
        }
        return "";
    }
}
