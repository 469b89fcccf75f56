/*
 * Backs a form field that stores a sale-process id and shows the process name. setupTxtView
 * resolves the stored id to a name with a synchronous lookup and records the id on the view. A tap
 * loads the processes from BizChanceDataManager.queryUsingSaleProcesses and opens a single-column
 * picker preselected on that recorded id. On selection it reports the new id, stores it on the
 * view and shows its name. The processId kept on the view is the state that links the two paths.
 */
package com.dalrinor.crm2.sale.form.field;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.form.itemview.FormProcessFieldView;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBSaleProcess;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormTxtField;
import com.dalrinor.form.view.field.baseFields.FormBaseField;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.telnozo.view.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class FormProcessField extends FormTxtField {

    public FormProcessField(FormFragment fragment) {
        super(fragment);
    }

    public static Class fieldViewClass() {
        return FormProcessFieldView.class;
    }

    @Override
    public void holderViewOnClickDidComplete(BaseFormFieldView fieldView, FormBaseField.FormOnClickCompleteInterface completeInterface) {
        KeyboardUtils.hideSoftInput(mFormFragment.getActivity());
        FormProcessFieldView formProcessFieldView = (FormProcessFieldView)fieldView;
        BizChanceDataManager.getInstance().queryUsingSaleProcesses(new DMListener<List<DBSaleProcess>>() {
            @Override
            public void onFinish(List<DBSaleProcess> dbSaleProcess) {
                List<String> stringList = new ArrayList<>();
                // An empty or null result shows a no-options toast, and no picker opens.
                if(ListUtils.isEmpty(dbSaleProcess)){
                    ToastUtils.showToast("无选项！");
                    return;
                }

                // Index of the row matching the view's current processId, or 0 when none matches;
                // for ids [3, 8, 12] and processId 8 it becomes 1. Names are added in the same
                // order, so picker rows and list indices line up.
                int defaultIndex = 0;
                for(int idx = 0; idx < dbSaleProcess.size(); idx ++){
                    DBSaleProcess process = dbSaleProcess.get(idx);
                    if(formProcessFieldView.processId != null && process.getId() == formProcessFieldView.processId){
                        defaultIndex = idx;
                    }
                    stringList.add(process.getName());
                }

                OptionsPickerView pickerView = new OptionsPickerView<String>(mFormFragment.getActivity());
                pickerView.setPicker(stringList,
                        null,
                        null,
                        true);
                pickerView.setCyclic(false, false, false);
                pickerView.setSelectOptions(defaultIndex, 0, 0);
                pickerView.setOnOptionsSelectListener((options1, option2, options3) -> {
                    pickerView.setSelectOptions(options1, 0, 0);
                    DBSaleProcess value = dbSaleProcess.get(options1);
                    completeInterface.formOnClickComplete(value.getId());
                    // Updating processId makes the next picker opening preselect this choice.
                    formProcessFieldView.processId = value.getId();
                    formProcessFieldView.mText.setText(value.getName());
                });
                pickerView.show();
            }

            @Override
            public void onError(String cause) {
                DatabaseCallbackUtils.notifyError(this, cause);
            }
        });
    }

    @Override
    protected void setupTxtView(BaseFormFieldView fieldView, FormFieldModel formFieldModel) {
        FormProcessFieldView formProcessFieldView = (FormProcessFieldView)fieldView;
        final Long value = (Long) mFormFragment.valueForIdentifier(formFieldModel.mFieldName);
        if(value != null){
            // Synchronous lookup; an unknown id leaves the text unchanged, but processId is still
            // recorded below.
            DBSaleProcess dbSaleProcess =  BizChanceDataManager.getInstance().loadSaleProcess(value);
            if(dbSaleProcess != null){
                formProcessFieldView.mText.setText(dbSaleProcess.getName());
            }
        }
        // Set even when value is null, so a field with no process opens the picker on the first
        // row.
        formProcessFieldView.processId = value;
    }
}
