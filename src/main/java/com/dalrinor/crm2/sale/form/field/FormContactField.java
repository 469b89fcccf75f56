/*
 * A form field for choosing one contact of the form's current customer, storing the contact id. A
 * click opens CusContactSelectActivity for that customer, preselecting the contact already on the
 * view, and a result listener shows the chosen name, caches it, records the id on the view and
 * saves it through the completion interface. setupTxtView clears the value if the customer
 * changed, otherwise copies the stored id onto the view and shows the cached name or loads it
 * through ContactManager.
 */
package com.dalrinor.crm2.sale.form.field;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalrinor.crm2.sale.controller.ui.activity.CusContactSelectActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.crm2.sale.form.itemview.FormContactFieldView;
import com.dalrinor.crm2.sale.manager.dataManager.ContactManager;
import com.dalrinor.crm2.sale.model.db.bean.DBContact;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.form.controller.activity.FormResultCallActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.interfaces.ActivityResultListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormSelectField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FormContactField extends FormSelectField {

    /**
     * Used both to start the picker and to key its result listener, so both calls must agree.
     */
    private static int REQUEST_CODE = 10001;
    /**
     * Contact names keyed by id, filled on selection and on successful lookups.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormContactField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormContactFieldView.class;
    }

    /**
     * Only the two known fragment types supply a customer id; any other controller gives null.
     */
    private Long getCustomerId(FormFragment controller) {
        Long customerId = null;
        if (controller instanceof CRMFormTypeFragment) {
            customerId = ((CRMFormTypeFragment) controller).getCustomerId();
        } else if (controller instanceof FormPreviewFragment) {
            customerId = ((FormPreviewFragment) controller).getCustomerId();
        }
        return customerId;
    }


    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView viewHolder, final FormBaseField.FormOnClickCompleteInterface completeInterface) {

        final FormFragment controller = viewHolder.fetchFormFragment();
        final FormContactFieldView orderView = (FormContactFieldView) viewHolder;
        Long customerId = getCustomerId(controller);
        // Without a customer the picker is not opened and only a toast is shown.
        if (customerId == null) {
            ToastUtils.showToast("");
            return;
        }
        orderView.setCustomerId(customerId);

        Activity activity = mFormFragment.mContent;
        // The result comes back through FormResultCallActivity; under any other host the click
        // stops here.
        if (activity instanceof FormResultCallActivity) {
            Intent intent = new Intent(activity, CusContactSelectActivity.class);
            intent.putExtra("", customerId);
            // The view's current contact is passed under DEFAULT_ID only when set, so the picker
            // can preselect it.
            if(orderView.getContactId()!=null)intent.putExtra("DEFAULT_ID",orderView.getContactId());
            activity.startActivityForResult(intent, REQUEST_CODE);

            FormResultCallActivity resultCallActivity = (FormResultCallActivity) activity;

            // The listener runs only for RESULT_OK on this request code, and a result without a
            // contact changes nothing.
            resultCallActivity.addResultForCode(REQUEST_CODE, Activity.RESULT_OK, new ActivityResultListener() {
                @Override
                public void activityResult(Intent data) {
                    DBContact contact = (DBContact) data.getSerializableExtra(CusContactSelectActivity.EXTRA_RESULT_CONTACT);
                    if (contact != null) {
                        orderView.mText.setText(contact.getName());
                        stringMap.put(contact.getId(), contact.getName());
                        // The id kept on the view is what the next click passes as the default
                        // selection.
                        orderView.setContactId(contact.getId());
                        completeInterface.formOnClickComplete(contact.getId());
                    }
                }
            });
        }
    }

    protected void setupTxtView(BaseFormFieldView viewHolder, FormFieldModel formFieldModel) {
        final FormContactFieldView formOpportunityContactView = (FormContactFieldView) viewHolder;
        FormFragment controller = viewHolder.fetchFormFragment();
        Long customerId = getCustomerId(controller);
        // A view customer that differs from the form's customer means the stored contact belongs
        // to the old customer, so the value is cleared and the label emptied.
        if (customerId != null && formOpportunityContactView.getCustomerId() != null && customerId.longValue() != formOpportunityContactView.getCustomerId().longValue()) {
            saveValueForView(null, viewHolder);
            formOpportunityContactView.mText.setText("");
            return;
        }
        Object value = controller.valueForIdentifier(formFieldModel.mFieldName);
        Long fieldId = FormUtils.typeObjectToLong(value);
        // The view's contact id follows the stored value even when it is null, which drops any
        // preselection on the next click.
        formOpportunityContactView.setContactId(fieldId);
        if (fieldId != null) {
            // A cached name is shown at once; otherwise a loading indicator stays up until either
            // lookup callback dismisses it.
            String str = stringMap.get(fieldId);
            if (!TextUtils.isEmpty(str)) {
                formOpportunityContactView.mText.setText(str);
            } else {
                formOpportunityContactView.showLoading();
                ContactManager.getInstance().getContact(fieldId, new ResultCallBack<DBContact>() {
                    @Override
                    public void onFail(String result) {
                        super.onFail(result);
                        formOpportunityContactView.dismissLoading();
                    }

                    @Override
                    public void onSuccess(DBContact dbContact) {
                        formOpportunityContactView.dismissLoading();
                        if (dbContact != null) {
                            stringMap.put(dbContact.getId(), dbContact.getName());
                            formOpportunityContactView.mText.setText(dbContact.getName());
                        }
                    }
                });
            }
        }
    }
}
