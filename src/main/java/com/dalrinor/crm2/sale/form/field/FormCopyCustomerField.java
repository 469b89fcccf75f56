/*
 * A text field for a customer name that offers to copy an existing customer with the same name.
 * Each saved value is checked by CustomerDataManager.checkCopyCustomer; when a match arrives and
 * the field still holds that text, a copy icon and click handler appear. The click asks for
 * confirmation, then loads the customer, resets the distinct field when the controller supports
 * it, and fills the form's defaults from that customer. needCheckCopy decides both whether saving
 * runs the check and whether the field is editable at all.
 */
package com.dalrinor.crm2.sale.form.field;

import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMDistinctFormTypeFragment;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.crm2.sale.form.itemview.FormCopyCustomerView;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.Customer;
import com.dalrinor.crm2.sale.model.bean.CustomerIdBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormEditTextField;
import com.dalrinor.form.view.itemView.FormEditTextFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.MessageDialogs;
import com.dalrinor.foundation.utils.ToastUtils;

import java.util.Map;

public class FormCopyCustomerField extends FormEditTextField
{
    public FormCopyCustomerField(FormFragment controller) {
        super(controller);
    }

    /**
     * Only the second button has a listener; it closes the dialog and starts the copy.
     */
    private void checkCopyCustomerId(final Long customer_id,final String identifier) {
        final NormalDialog confirm = MessageDialogs.showMessageDialog(mFormFragment.getActivity(), "");
        confirm.btnText(new String[]{"",""});
        confirm.setOnBtnClickL(new OnBtnClickL[]{null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                confirm.dismiss();
                requestCustomerIdForCopy(customer_id,identifier);
            }
        }});
    }

    public static Class fieldViewClass()
    {
        return FormCopyCustomerView.class;
    }

    /**
     * True only while one particular form value is null; once the form holds it the copy check is
     * off and the field is locked.
     */
    private Boolean needCheckCopy()
    {
        if (mFormFragment.valueForIdentifier("") == null) return true;
        else return false;
    }

    /**
     * On success the controller's distinct-field state for this identifier is reset before the
     * defaults are applied.
     */
    private void requestCustomerIdForCopy(Long customer_id, final String identifier)
    {
        CustomerDataManager.getInstance().getSystemCustomer(customer_id, new DMListener<Customer>() {
            @Override
            public void onError(String error) {
                ToastUtils.showLongToast(error);
            }

            @Override
            public void onFinish(Customer customer) {
                FormFragment controller = mFormFragment;
                if (controller instanceof CRMDistinctFormTypeFragment) {
                    ((CRMDistinctFormTypeFragment)controller).resetDistinctField(identifier);
                }

                DBCustomer copyCustomer = customer.transferToDBCustomer();

                // The loaded customer is turned into a field-name map that becomes the form's
                // default values; its id is added under a separate key when present.
                Map<String, Object> formModelMap = copyCustomer.toFormFieldModelMap();
                if (copyCustomer.getId() != null) {
                    formModelMap.put("", copyCustomer.getId());
                }
                mFormFragment.setupDefaultValues(formModelMap);
            }
        });
    }

    /**
     * The value is saved by the parent first, so the form already holds it when the check's reply
     * compares against it.
     */
    public void saveValueForView(Object newValue,BaseFormFieldView viewHolder)
    {
        super.saveValueForView(newValue,viewHolder);
        // Each save hides the copy icon first, so an older match's icon vanishes while the new
        // text is checked.
        if (needCheckCopy())
        {
            ((FormCopyCustomerView)viewHolder).mRightIcon.setVisibility(View.GONE);
            // Only text values are checked, and only under a CRMFormTypeFragment, whose module is
            // passed with the name.
            if (newValue instanceof String) {
                String name = (String)newValue;
                FormFragment controller = this.mFormFragment;
                if (controller instanceof CRMFormTypeFragment) {
                    final int module = ((CRMFormTypeFragment)controller).getModule();
                    CustomerDataManager.getInstance().checkCopyCustomer(module,name, new DMListener<CustomerIdBean>() {
                        @Override
                        public void onFinish(final CustomerIdBean data) {
                            // A customer id of null or 0 means no matching customer.
                            if (data.getCustomer_id() != null && data.getCustomer_id() != 0) {
                                // The reply is asynchronous, so the icon and handler are installed
                                // only if the field still holds the exact text that was checked; a
                                // reply for earlier input is ignored.
                                Object newestValue = FormCopyCustomerField.this.mFormFragment.valueForIdentifier(viewHolder.mIdentifier);
                                if ((newestValue!= null) && newestValue.equals(newValue)) {
                                    ((FormCopyCustomerView)viewHolder).mRightIcon.setVisibility(View.VISIBLE);
                                    viewHolder.setOnClickListener(new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            checkCopyCustomerId(data.getCustomer_id(), viewHolder.mIdentifier);
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // Errors are passed to DatabaseCallbackUtils rather than shown here.
                            DatabaseCallbackUtils.notifyError(this, error);
                        }
                    });
                }
            }
        }
    }

    public void setupHolderViewForFieldModel(BaseFormFieldView viewHolder,FormFieldModel fieldModel)
    {
        super.setupHolderViewForFieldModel(viewHolder,fieldModel);

        // The disclosure arrow is always hidden; the copy icon is the only right-side indicator.
        viewHolder.setupDisclosureIndicatorHidden(true);
        // When the check is off the mask is shown and the edit text loses focus and is disabled,
        // so the field cannot be edited.
        if (!needCheckCopy())
        {
            viewHolder.mMaskView.setVisibility(View.VISIBLE);
            FormEditTextFieldView textFieldView = (FormEditTextFieldView)viewHolder;
            textFieldView.mEditText.clearFocus();
            textFieldView.mEditText.setFocusable(false);
            textFieldView.mEditText.setEnabled(false);
        }
        else {
            viewHolder.mMaskView.setVisibility(View.GONE);
        }
    }
}
