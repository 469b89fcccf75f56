/*
 * Shows a form for creating a supplier and submits it. onCreate registers for form field updates,
 * sets the title and the save action, takes the form fragment, and only then requests the fields
 * of form 13. That order matters because FormFieldsCallback writes the loaded fields into
 * formFragment. SaveSupplierClickListener builds the request and calls submitSupplier. Leaving the
 * screen first asks for confirmation.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.common.callback2.DrpUtils;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.drp.controller.ui.fragment.DRPFormTypeBaseFragment;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.model.request.DRPAddSupplierRequest;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.dalrinor.foundation.controller.interfaces.BasicActivityInterfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DRPSupplierCreateActivity extends FormTypeActivity implements FormFieldIncrementListener {
    /**
     * Set from getFormFragment in initFragment; both the fields callback and the save listener
     * read it.
     */
    DRPFormTypeBaseFragment formFragment;
    HashMap<String, Object> formValues;
    /**
     * Replaced by FormFieldsCallback with the loaded fields; the save listener maps the entered
     * values against them.
     */
    List<DBFormField> formFields = new ArrayList<>();
    /**
     * One listener is shared by the first load and by reloads after a field increment, so both
     * update the same fragment.
     */
    private DMListener<List<DBFormField>> fieldsListener = new FormFieldsCallback(this);
    private View.OnClickListener saveClickListener = new SaveSupplierClickListener(this);

    private void loadFormFields() {
        FormDataManager.getInstance().getFieldByFormId(13L, fieldsListener);
    }

    private void registerFormListener() {
        FormDataManager.getInstance().register(this);
    }

    private void initFragment() {
        formFragment = (DRPFormTypeBaseFragment) getFormFragment();
    }

    private void initTitle() {
        setTitle("新建供应商");
        addRightItemText("保存", saveClickListener);
    }

    @Override
    protected void activityWillDidFinish(BasicActivityInterfaces.ActivityDidFinish activityDidFinishInterface) {
        // The two handlers given to the dialog pass false and true, respectively, to
        // onActivityDidFinish.
        DrpUtils.showConfirmDialog(this, "是否放弃新建供应商？", (o) -> activityDidFinishInterface.onActivityDidFinish(false), (o) -> activityDidFinishInterface.onActivityDidFinish(true));
    }

    @Override
    protected FormFragment createFormFragment() {
        return new DRPFormTypeBaseFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSwipeBackEnable(false);

        // Registered here and unregistered in onDestroy, so field increments only reach a live
        // screen.
        registerFormListener();
        initTitle();
        initFragment();
        loadFormFields();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FormDataManager.getInstance().unregister(this);
    }

    /**
     * When form fields are incremented, form 13 is fetched again with the extra false argument,
     * and the result goes through the same fieldsListener.
     */
    @Override
    public void onFormFieldIncrementSuccess(Long typeId) {
        //加载表单
        FormDataManager.getInstance().getFieldByFormId(13L, false, fieldsListener);
    }

    public void submitSupplier(DRPAddSupplierRequest request) {
        // Shows loading before the add call; CreateSupplierCallback receives the result.
        showLoading();
        SupplierDataManager.getInstance().addSupplier(request, new CreateSupplierCallback(this));
    }

}
