/*
 * Turns a tap on the create form's confirm button into a customer creation request. It reads the
 * id, values and contacts from the activity's form fragment. Custom fields are split out of the
 * values, and the rest become a CustomerDataModel. Group, open-sea and wechat relation fields are
 * then set according to the activity's create mode, and the finished request goes to submitCreate.
 * Nothing is submitted when the form returns null values.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CustomerCreateClickListener implements View.OnClickListener {
    final CustomerCreateActivity activity;

    CustomerCreateClickListener(CustomerCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 确定按钮点击
        Object idValue = activity.createFragment.valueForIdentifier("id");
        // The result is stored on the activity before the null check, so a null result also
        // replaces any earlier values.
        activity.formValues =  activity.createFragment.getValues() ;
        List<ContactDataModel> contactDataModels = activity.createFragment.getContacts();

        if (activity.formValues != null) {
            HashMap<String, Object> formValuesCopy = new HashMap<>() ;

            List<CustomFields> customFields = new ArrayList<>() ;
            CrmSaleUtils.collectCustomFields(activity.formValues, activity.formFields, customFields, formValuesCopy);

            // Custom fields are flattened into one key-to-value map and stored under the
            // custom_fields name as a single nested entry. When a key repeats, the later field's
            // value wins.
            HashMap<String, Object> fieldsMap = new HashMap<>();
            for(CustomFields customField : customFields) { fieldsMap.put(customField.getKey(), customField.getValue()); }
            formValuesCopy.put(CustomerDataModel.FieldName.custom_fields.getName(), fieldsMap);

            CustomerDataModel customerDataModel = (CustomerDataModel) CrmSaleUtils.createFromMap(formValuesCopy, CustomerDataModel.class);

            // Only a Long id other than 0 is copied into the model. A missing, non-Long or zero id
            // leaves the id that createFromMap produced.
            if (idValue != null && idValue instanceof Long) {
                Long id = (Long)idValue;
                if (id != 0) customerDataModel.id = id ;
            }

            CustomerCreateRequest createRequest = activity.buildCreateRequest(activity.fromType, customerDataModel, contactDataModels);
            // In NORMAL mode a group id of -1 sends no group. Any other id is sent as a string, so
            // 42 becomes "42".
            if (activity.createMode == CustomerCreateActivity.CreateMode.NORMAL && activity.groupId != -1) { createRequest.customer_data.group_ids =  String.valueOf(activity.groupId); }
            if (activity.createMode == CustomerCreateActivity.CreateMode.SEA)
            {
                //公海新建 owner_uid = -1
                createRequest.customer_data.owner_uid = -1L;
                // An open sea id of -1 leaves open_sea_id unset. Any other value is copied into
                // the request.
                if(activity.openSeaId!=-1)
                    createRequest.customer_data.open_sea_id = activity.openSeaId;
            }
            // 请求参数添加WechatRelationId
            if (activity.wechatRelationId > 0) createRequest.customer_data.wechat_relation_id = activity.wechatRelationId;

            // The request is submitted only after every mode-specific field has been applied.
            activity.submitCreate(createRequest);
        }
    }
}
