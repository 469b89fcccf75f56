/*
 * Builds the save request for a candidate edit from the edit fragment's values and hands it to the
 * activity's submitEdit.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.crm2.sale.model.bean.CustomFields;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CandidateSaveClickListener implements View.OnClickListener {
  final CandidateEditActivity activity;

  CandidateSaveClickListener(CandidateEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    HashMap<String, Object> values = activity.editFragment.getValues();
    // When the fragment returns null, nothing is submitted and no request is built.
    if (values != null) {
      HashMap<String, Object> requestData = new HashMap<>();
      List<CustomFields> customFields = new ArrayList<>();
      // Both output containers are filled here, using the raw values and the activity's form field
      // definitions.
      CrmSaleUtils.collectCustomFields(values, activity.formFields, customFields, requestData);

      HashMap<String, Object> customFieldsMap = new HashMap<>();
      for (CustomFields customField : customFields) {
        customFieldsMap.put(customField.getKey(), customField.getValue());
      }
      // Custom fields go out as one nested key-to-value map under this key; if two fields share a
      // key, the later one wins.
      requestData.put("custom_fields", customFieldsMap);
      activity.submitEdit(requestData);
    }
  }
}
