/*
 * Backs a form field that stores the id of an open-sea rule and shows its title. A tap hides the
 * keyboard and loads the rule list from the database of the manager that matches the
 * CRMFormTypeFragment module. It keeps only the rules the current user may use and shows them in a
 * single-column picker; a selection fills the text and reports the rule id. setupTxtView resolves
 * a stored id back to a title with a synchronous lookup in the same module's manager.
 */
package com.dalrinor.crm2.sale.form.field;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.controller.ui.fragment.CRMFormTypeFragment;
import com.dalrinor.crm2.sale.form.itemview.FormOpenSeaFieldView;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.CrmSaleUtils;
import com.dalrinor.crm2.service.model.manager.ServiceSeaDataManager;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class FormOpenSeaField extends FormTxtField {

    public FormOpenSeaField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormOpenSeaFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView fieldView, FormBaseField.FormOnClickCompleteInterface completeInterface) {
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
        FormOpenSeaFieldView formOpenSeaFieldView = (FormOpenSeaFieldView) fieldView;
        FormFragment crmActivity = mFormFragment;
        // Only a CRMFormTypeFragment host with module 1 or 2 loads anything; other hosts or
        // modules make the tap a no-op.
        if(crmActivity instanceof CRMFormTypeFragment){
            CRMFormTypeFragment crmFormTypeFragment = (CRMFormTypeFragment) crmActivity;
            switch (crmFormTypeFragment.getModule()){
                case 1:
                    OpenSeaManager.getInstance().loadOpenSeaListFromDb(new DMListener<List<DBRuleOpenSea>>() {
                        @Override
                        public void onFinish(List<DBRuleOpenSea> dbOpeanSea) {
                            List<DBRuleOpenSea> dbOpeanSeaScreen = collect2Screen(dbOpeanSea);
                            setData(dbOpeanSeaScreen,formOpenSeaFieldView,completeInterface);
                        }

                        @Override
                        public void onError(String cause) {
                            // Load errors are handed to DatabaseCallbackUtils, and no picker is
                            // shown because setData is reached only from onFinish.
                            DatabaseCallbackUtils.notifyError(this, cause);
                        }
                    });
                    break;
                case 2:
                    ServiceSeaDataManager.getInstance().loadOpenSeaListFromDb(new DMListener<List<DBRuleOpenSea>>() {
                        @Override
                        public void onFinish(List<DBRuleOpenSea> dbOpeanSea) {
                            List<DBRuleOpenSea> dbOpeanSeaScreen = collect2Screen(dbOpeanSea);
                            setData(dbOpeanSeaScreen, formOpenSeaFieldView, completeInterface);
                        }
                        @Override
                        public void onError(String cause) {
                            DatabaseCallbackUtils.notifyError(this, cause);
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Keeps a rule, in loaded order, when it is a system rule or when getUsers() contains the
     * current user's id. A system rule is kept even with a null user list; a non-system rule whose
     * users lack the current id is dropped.
     */
    private List<DBRuleOpenSea> collect2Screen(List<DBRuleOpenSea> dbOpeanSea){
        List<DBRuleOpenSea> list = new ArrayList<>();
        for(DBRuleOpenSea openSea: dbOpeanSea){
            boolean isPublicAndNotUserId = openSea.getIs_system();
            boolean isPublicAndHaveUserId = false;
            if(openSea.getUsers() != null && openSea.getUsers().contains(CrmSaleUtils.getUserManager().getUserId())){
                isPublicAndHaveUserId = true;
            }
            if(!isPublicAndNotUserId && !isPublicAndHaveUserId){
                continue;
            }
            list.add(openSea);
        }
        return list;
    }

    private void setData(List<DBRuleOpenSea> dbOpeanSea,  FormOpenSeaFieldView formOpenSeaFieldView, FormBaseField.FormOnClickCompleteInterface completeInterface){
        // An empty filtered list shows a toast saying there are no open-sea options, and no picker
        // opens.
        if(ListUtils.isEmpty(dbOpeanSea)){
            ToastUtils.showToast("无公海选项！");
            return;
        }

        // Titles are added in list order, so the picker index options1 maps directly back to the
        // same rule in dbOpeanSea.
        List<String> stringList = new ArrayList<>();
        for(DBRuleOpenSea ruleOpenSea : dbOpeanSea){
            stringList.add(ruleOpenSea.getTitle());
        }

        OptionsPickerView pickerView = new OptionsPickerView<String>(mFormFragment.getActivity());
        // One column of titles, with no second or third option list.
        pickerView.setPicker(stringList,
                null,
                null,
                true);
        pickerView.setCyclic(false, false, false);
        pickerView.setOnOptionsSelectListener((options1, option2, options3) -> {
            // Remembers the chosen row on the picker, then shows the rule title and reports the
            // rule's id as the field value.
            pickerView.setSelectOptions(options1, 0, 0);
            formOpenSeaFieldView.mText.setText(dbOpeanSea.get(options1).getTitle());
            completeInterface.formOnClickComplete(dbOpeanSea.get(options1).getId());
        });
        pickerView.show();
    }

    @Override
    protected void setupTxtView(BaseFormFieldView fieldView, FormFieldModel formFieldModel) {
        FormTxtFieldView formTxtFieldView = (FormOpenSeaFieldView)fieldView;

        // The stored value is cast straight to Long, so this field expects its value to be held as
        // a Long id.
        final Long value = (Long) mFormFragment.valueForIdentifier(formFieldModel.mFieldName);
        if(value != null){

            if(mFormFragment instanceof CRMFormTypeFragment) {
                CRMFormTypeFragment crmFormTypeFragment = (CRMFormTypeFragment)mFormFragment;
                switch (crmFormTypeFragment.getModule()) {
                    case 1:
                        // The lookup is synchronous; an id that matches no rule leaves the text
                        // unchanged.
                        DBRuleOpenSea dbRuleOpenSea = OpenSeaManager.getInstance().loadOpenSeaRuleFromDbById(value);
                        if(dbRuleOpenSea != null){
                            formTxtFieldView.mText.setText(dbRuleOpenSea.getTitle());
                        }
                        break;
                    case 2:
                        DBRuleOpenSea dbRuleOpenSea1 = ServiceSeaDataManager.getInstance().loadOpenSeaRuleFromDbById(value);
                        if(dbRuleOpenSea1 != null){
                            formTxtFieldView.mText.setText(dbRuleOpenSea1.getTitle());
                        }
                        break;
                }
            }
        }
    }
}
