/*
 * A customer picker variant whose stored value is a JSON string holding an id and a name, rather
 * than a bare id. Reading parses that string, records the id and name in stringMap, and returns
 * the id. If the value is not a string or does not parse, it falls back to the parent's lookup.
 * Saving serializes the picked customer the same way, and the preview returns the stored name.
 */
package com.dalrinor.form.view.field;

import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.model.bean.FormDetailIdNameBean;

import java.util.HashMap;

public class FormDetailCustomerSelectField extends FormCustomerSelectField{

    public FormDetailCustomerSelectField(FormFragment formFragment) {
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
    protected void saveValueForModel(BaseCustomerModel model, FormOnClickCompleteInterface complete) {
        FormDetailIdNameBean bean = new FormDetailIdNameBean();
        bean.setId(model.id);
        bean.setName(model.name);
        // The callback receives JSON text, the same form that fetchValueIdForIdentifier and the
        // preview parse back.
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
