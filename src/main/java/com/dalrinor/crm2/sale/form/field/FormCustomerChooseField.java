/*
 * Backs a form field that holds one customer id and shows that customer's name. A tap opens a
 * single-choice customer picker chosen by the host CRMFormTypeFragment's module. The pick is
 * written to the field view, reported through the completion callback, cached, and pushed into the
 * fragment before the form reloads. When the form is drawn, setupTxtView turns the stored value
 * into a customer id and shows the cached name if there is one; otherwise it fetches the customer
 * asynchronously from the module's data manager. The id-to-name cache is shared by both paths and
 * lives as long as this field object.
 */
package com.dalrinor.crm2.sale.form.field;

import app.log.LogUtil2;

import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerPermissionActivity;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.crm2.sale.form.itemview.FormCustomerChooseFieldView;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerList4ChooseActivity;
import com.dalrinor.crm2.service.model.manager.ServiceCustomerDataManager;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.controller.fragment.FormPreviewFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormCustomerChooseField extends FormTxtField{

    /**
     * Cache of customer id to display name, filled after each pick and each successful lookup;
     * setupTxtView reads it first, so a known id is shown without asking a data manager again.
     */
    protected Map<Long, String> stringMap = new HashMap<>();

    public FormCustomerChooseField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormCustomerChooseFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView fieldView, FormBaseField.FormOnClickCompleteInterface completeInterface) {
        // The cast assumes this field is always bound to a FormCustomerChooseFieldView.
        FormCustomerChooseFieldView formCustomerChooseFieldView = (FormCustomerChooseFieldView)fieldView;
        BaseCustomerModel customerModel = new BaseCustomerModel();
        // Stays null when the view has no customer yet; otherwise it becomes a one-element list
        // holding the current id and name, which is passed to the picker as the existing
        // selection.
        List<BaseCustomerModel> list = null;
        if(formCustomerChooseFieldView.getCustomerId() != null){
            list = new ArrayList<>();
            customerModel.id = formCustomerChooseFieldView.getCustomerId();
            customerModel.name = formCustomerChooseFieldView.getCustomerName();
            list.add(customerModel);
        }

        FormFragment fragment = fieldView.mFormFragment;

        // Only a CRMFormTypeFragment host opens a picker; any other fragment type, or a module
        // other than 1 or 2, makes the tap do nothing.
        if(fragment instanceof CRMFormTypeFragment){
            CRMFormTypeFragment crmFormTypeFragment = (CRMFormTypeFragment)fragment;
            switch (crmFormTypeFragment.getModule()){
                case 1:
                    // Module 1 uses the CRM customer list in single-choice mode.
                    CRMCustomerList4SelectActivity.start(formCustomerChooseFieldView.mContext, CRMCustomerList4SelectActivity.ChooseType.SINGLE,list,new CRMCustomerList4SelectActivity.CustomerChooseListener() {
                        @Override
                        public void onChoose(List<BaseCustomerModel> customerModels) {
                            // A cancelled or empty pick leaves the field unchanged; otherwise only
                            // the first model is used.
                            if(customerModels == null || customerModels.isEmpty()){
                                return;
                            }
                            BaseCustomerModel customerModel = customerModels.get(0);
                            formCustomerChooseFieldView.setCustomerId(customerModel.id);
                            formCustomerChooseFieldView.mText.setText(customerModel.name);
                            completeInterface.formOnClickComplete(customerModel.id);
                            // The name is cached before the reload so that setupTxtView can show
                            // it straight from stringMap instead of fetching the customer again.
                            stringMap.put(customerModel.id,customerModel.name);
                            notifyFragmentData(crmFormTypeFragment, customerModel.id);
                            mFormFragment.reloadFormView();
                        }
                    });
                    break;
                case 2:
                    // Module 2 uses the service customer list with the same single-choice type and
                    // the same handling of the result as module 1.
                    ServiceCustomerList4ChooseActivity.choose(formCustomerChooseFieldView.mContext,CRMCustomerList4SelectActivity.ChooseType.SINGLE,list
                            ,new CRMCustomerList4SelectActivity.CustomerChooseListener() {
                                @Override
                                public void onChoose(List<BaseCustomerModel> customerModels) {
                                    if(customerModels == null || customerModels.isEmpty()){
                                        return;
                                    }
                                    BaseCustomerModel customerModel = customerModels.get(0);
                                    formCustomerChooseFieldView.setCustomerId(customerModel.id);
                                    formCustomerChooseFieldView.mText.setText(customerModel.name);
                                    completeInterface.formOnClickComplete(customerModel.id);
                                    stringMap.put(customerModel.id,customerModel.name);
                                    notifyFragmentData(crmFormTypeFragment, customerModel.id);
                                    mFormFragment.reloadFormView();
                                }
                            });
                    break;
            }
        }
    }

    /**
     * 设置 fragment.customerId
     */
    protected void notifyFragmentData(FormFragment fragment, Long customerId){
        // The two checks are independent, so each fragment type receives the id, and a fragment of
        // any other type is left untouched.
        if(fragment instanceof FormPreviewFragment){
            ((FormPreviewFragment)fragment).setCustomerId(customerId);
        }
        if(fragment instanceof CRMFormTypeFragment){
            ((CRMFormTypeFragment)fragment).setCustomerId(customerId);
        }
    }

    @Override
    protected void setupTxtView(BaseFormFieldView fieldView, FormFieldModel formFieldModel) {
        FormCustomerChooseFieldView chooseFieldView = (FormCustomerChooseFieldView)fieldView;
        FormFragment crmActivity = fieldView.fetchFormFragment();
        Object object = crmActivity.valueForIdentifier(formFieldModel.mFieldName);
        // The stored value need not already be a Long, so FormUtils converts it; a null result
        // means no customer is set, and the branch below is skipped.
        Long customerId =  FormUtils.typeObjectToLong(object);

        // Runs before the null check, so the fragment's customer id follows the field's value even
        // when that value is null.
        notifyFragmentData(crmActivity, customerId);

        if(customerId != null){
            // A cached non-empty name is shown at once; an empty or missing name falls through to
            // a lookup.
            final String customerName = stringMap.get(customerId);
            if(!TextUtils.isEmpty(customerName)){
                chooseFieldView.mText.setText(customerName);
                chooseFieldView.setCustomerId(customerId);
                chooseFieldView.setCustomerName(customerName);
            }
            else{
                // 不存在，加载加载
                FormPreviewFragment fragment = crmActivity instanceof FormPreviewFragment ? (FormPreviewFragment)crmActivity : null;
                CRMFormTypeFragment formTypeFragment = crmActivity instanceof CRMFormTypeFragment ? (CRMFormTypeFragment)crmActivity : null;
                // The module can come from either a FormPreviewFragment or a CRMFormTypeFragment
                // host. For example, a preview fragment with module 2 makes isServiceModule true
                // and isCRMModule false, so only the service lookup runs.
                boolean isCRMModule = (fragment != null && fragment.module == 1) ||
                        (formTypeFragment != null && formTypeFragment.getModule() == 1);
                boolean isServiceModule = (fragment != null && fragment.module == 2) ||
                        (formTypeFragment != null && formTypeFragment.getModule() == 2);

                if(isCRMModule){
                    // The lookup is asynchronous. On success the name is cached under the id the
                    // record reports and the view is filled in; a failure is only logged and
                    // leaves the text as it was.
                    CustomerDataManager.getInstance().getCustomer(customerId, new ResultCallBack<DBCustomer>() {
                        @Override
                        public void onFail(String errorMsg) {
                            super.onFail(errorMsg);
                            LogUtil2.logError(errorMsg);
                        }
                        @Override
                        public void onSuccess(DBCustomer data) {
                            if (data != null) {
                                stringMap.put(data.getId(), data.getName());
                                chooseFieldView.mText.setText(data.getName());
                                chooseFieldView.setCustomerId(customerId);
                                chooseFieldView.setCustomerName(data.getName());
                            }
                        }
                    });
                }

                if(isServiceModule){
                    // Same handling as the CRM lookup, run against the service customer data.
                    ServiceCustomerDataManager.getInstance().getCustomer(customerId, new ResultCallBack<DBCustomer>() {
                        @Override
                        public void onFail(String errorMsg) {
                            super.onFail(errorMsg);
                            LogUtil2.logError(errorMsg);
                        }
                        @Override
                        public void onSuccess(DBCustomer data) {
                            if (data != null) {
                                stringMap.put(data.getId(), data.getName());
                                chooseFieldView.mText.setText(data.getName());
                                chooseFieldView.setCustomerId(customerId);
                                chooseFieldView.setCustomerName(data.getName());
                            }
                        }
                    });
                }

                // In a read-only form the name is styled as a link that opens the customer's
                // permission screen, passing 1 or 2 for the module. This branch sits inside the
                // cache-miss path, so it runs only when the name had to be fetched.
                if(!crmActivity.mEditable){
                    chooseFieldView.mText.setTextColor(fieldView.mContext.getResources().getColor(R.color.blue_light));
                    final boolean crmModuleCopy = isCRMModule;
                    final boolean serviceModuleCopy = isServiceModule;
                    // If neither module flag is set, the listener is still installed but does
                    // nothing when tapped.
                    chooseFieldView.mText.setOnClickListener(v -> {
                        if(crmModuleCopy){
                            CustomerPermissionActivity.startPermission(fieldView.mContext,customerId,1);
                        }else if(serviceModuleCopy){
                            CustomerPermissionActivity.startPermission(fieldView.mContext,customerId,2);
                        }
                    });
                }
            }
        }
    }
}
