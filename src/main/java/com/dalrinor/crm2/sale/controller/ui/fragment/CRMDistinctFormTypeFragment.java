/*
 * Adds uniqueness checks to a CRM form. The constructor requests the distinct-field definitions
 * from CustomerDataManager through CRMDistinctFormCallback. Each saved value for a field that has
 * a definition is split into entries, and each entry is sent for a remote distinct check through
 * DistinctFieldCallback. Empty entries, entries equal to one of the field's defaults, and keys
 * already in pendingValues show the field's error view instead of sending a query.
 * resetDistinctField puts a field in skippedIdentifiers, so later saves of that field send no
 * remote check.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.TextUtils;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.DistinctFieldBean;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.utils.CommonUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CRMDistinctFormTypeFragment extends CRMFormTypeFragment {

    /**
     * Keys have the form identifier + "_" + value. If a key is present, checkUniqueValue shows the
     * error without sending another request, and resetDistinctField drops the entry for that
     * identifier.
     */
    protected Map<String, String> pendingValues = new HashMap<>();

    /**
     * Keyed by the form field model id (mId), not by the field name. While it is null,
     * saveValueForIdentifier skips every distinct check.
     */
    protected Map<Long, DistinctFieldBean> distinctFieldBeans;
    /**
     * Private to this class and only ever added to, so a skipped field stays skipped for the life
     * of the fragment.
     */
    private Set<String> skippedIdentifiers = new HashSet<>();

    private Long relatedId;

    public CRMDistinctFormTypeFragment() {
        this.registerDataListener();
    }

    /**
     * Looks up the field class and the view for the identifier's position. It applies the field's
     * error string only when both lookups are non-null and the view still carries that identifier.
     */
    final void setupErrorForIdentifier(String identifier) {
        FormBaseField formBaseField = fetchFormFieldForClass(fetchFormFieldClassAtPosition(getPositionForIdentifier(identifier)));
        BaseFormFieldView fieldView = getViewForIdentifier(identifier);
        if (formBaseField != null && fieldView != null) {
            if (fieldView.mIdentifier.equals(identifier)) {
                formBaseField.setupErrorStringForView(getViewForIdentifier(identifier));
            }
        }
    }

    /**
     * Marks the field as skipped, drops its pending key by the bare identifier, and clears its
     * error.
     */
    public void resetDistinctField(String identifier) {
        skippedIdentifiers.add(identifier);
        pendingValues.remove(identifier);
        removeErrorForIdentifier(identifier);
    }


    /**
     * Called from the constructor, so the request starts before any view or field models exist.
     */
    public void registerDataListener() {
        CustomerDataManager.getInstance().getDistinctFields(new CRMDistinctFormCallback(this));
    }


    @Override
    public void saveValueForIdentifier(Object value, String identifier) {
        super.saveValueForIdentifier(value, identifier);
        if (distinctFieldBeans == null) {
            return;
        }
        DistinctFieldBean fieldBean = null;
        // Finds the model whose field name matches, then uses its id to look up the distinct
        // definition. A field without a definition gets no check at all.
        for (FormFieldModel formFieldModel : fieldModels) {
            if (formFieldModel.mFieldName.equals(identifier)) {
                fieldBean = distinctFieldBeans.get(formFieldModel.mId);
                break;
            }
        }
        if (fieldBean != null) {
            if (value == null) {
                setupErrorForIdentifier(identifier);
            }else {
                List<String> names = null;
                // A String is split by CommonUtils.splitToList and a List is used as it is
                // (unchecked cast). Any other type leaves names null.
                if (value instanceof String){
                    names = CommonUtils.splitToList((String) value);
                }else if (value instanceof List){
                    names = (List<String>) value;
                }
                if (ListUtils.isEmpty(names)){
                    setupErrorForIdentifier(identifier);
                } else {
                    if (!skippedIdentifiers.contains(identifier)) {
                        for (int i = 0; i < names.size(); i++) {
                            // Each entry is trimmed and checked on its own, so a value that splits
                            // into two entries can start two requests.
                            checkUniqueValue(identifier, fieldBean.getField_id(), names.get(i).trim());
                        }
                    }
                }
            }
        }
    }

    public void setRelatedId(long relatedId){
        this.relatedId = relatedId;
    }
    /**
     * Returns early with the error view when the entry matches a default or a pending key, or when
     * it is empty. Only otherwise does it query the server.
     */
    private void checkUniqueValue(String identifier, long fieldId, String value) {
        Object defaultValue = defaultValueForIdentifier(identifier);
        if (defaultValue != null){
            List<String> defaults = null;
            if (defaultValue instanceof String){
                defaults = CommonUtils.splitToList((String) defaultValue);
            }else if (defaultValue instanceof List){
                defaults = (List<String>) defaultValue;
            }
            // a value equal to one of the defaults needs no remote check
            for (int i = 0; defaults != null && i< defaults.size(); i++){
                if (value.equals(defaults.get(i))){
                    setupErrorForIdentifier(identifier);
                    return;
                }
            }
        }
        // Clears the error first and then applies it again, so an empty entry always ends with the
        // field's error view refreshed.
        if (TextUtils.isEmpty(value)) {
            removeErrorForIdentifier(identifier);
            setupErrorForIdentifier(identifier);
            return;
        }
        // For example, identifier "phone" and entry "123" give the key "phone_123".
        String key = identifier + "_" + value;
        if (this.pendingValues.containsKey(key)) {
            setupErrorForIdentifier(identifier);
            return;
        }
        // relatedId is whatever setRelatedId last stored and stays null if it was never called.
        CustomerDataManager.getInstance().fetchFieldDistinct(fieldId, value, relatedId,new DistinctFieldCallback(this, identifier, value));
    }

}
