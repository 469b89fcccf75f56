/*
 * Read-only form view of one supplier. onCreate reads the supplier id from the intent, marks the
 * form fragment non-editable, then loads the supplier record and the field definitions of form 13;
 * their callbacks fill formValues and formFragment. Registration with both data managers keeps the
 * view current: a field-definition increment reloads the fields, and a change notice for this
 * supplier reloads its record.
 */
package com.dalrinor.drp.controller.ui.activity.supplier;

import android.os.Bundle;
import android.view.View;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.drp.controller.ui.fragment.DRPFormTypeBaseFragment;
import com.dalrinor.drp.manager.dataManager.SupplierDataManager;
import com.dalrinor.drp.manager.notify.SupplierInfoChangeListener;
import com.dalrinor.form.controller.activity.FormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.interfaces.FormFieldIncrementListener;
import com.dalrinor.form.manager.dataManager.FormDataManager;

import java.util.HashMap;
import java.util.List;

public class DRPSupplierFormDetailActivity extends FormTypeActivity implements SupplierInfoChangeListener, FormFieldIncrementListener {

    long supplierId;
    DRPFormTypeBaseFragment formFragment;
    HashMap<String, Object> formValues;


    private DMListener<List<DBFormField>> fieldsCallback = new FormDetailFieldsCallback(this);

    /**************************************** init method ***************************************************/
    private void loadSupplier(){
        SupplierDataManager.getInstance().findSupplierAsync(supplierId,new FormDetailSupplierCallback(this));
    }

    private void registerListeners() {
        SupplierDataManager.getInstance().register(this);
        FormDataManager.getInstance().register(this);
    }

    private void initData() {
        loadSupplier();
        loadFormFields();
    }


    private void loadFormFields(){
        FormDataManager.getInstance().getFieldByFormId(13, fieldsCallback);
    }

    private void initFragment(){
        formFragment = (DRPFormTypeBaseFragment) getFormFragment();
        // Set before initData, so it is in place before any field models arrive.
        formFragment.mEditable = false;
    }

    private void initIntent() {
        // Reads the "supplier_id" extra, not DRPSupplierEditActivity.SUPPLIER_ID_EXTRA_KEY; a
        // missing extra gives -1.
        supplierId = getIntent().getLongExtra("supplier_id",-1);
    }

    private void initTitle(){
        setTitle("供应商详情");
    }

    /**************************************** init close ***************************************************/

    @Override
    protected FormFragment createFormFragment(){
        return new DRPFormTypeBaseFragment();
    }

    /**
     * Opens DRPSupplierEditActivity for this activity's supplierId when clicked.
     */
    private View.OnClickListener editClickListener = new FormDetailEditClickListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        registerListeners();
        initIntent();
        initTitle();
        initFragment();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        SupplierDataManager.getInstance().unregister(this);
        FormDataManager.getInstance().unregister(this);
    }

    @Override
    public void onFormFieldIncrementSuccess(Long version) {
        loadFormFields();
    }

    @Override
    public void onSupplierInfoChange(Long supplierId) {
        // The parameter shadows the field; the null check comes before the comparison with the
        // long field unboxes it, and only a notice for this screen's supplier triggers a reload.
        if (supplierId != null && this.supplierId == supplierId)
            loadSupplier();
    }
}
