/*
 * Screen for creating a storage location. Its form fragment is filled with the name, address and
 * description fields from DRPInventoryPresenter.getFormFields, and StorageAddSubmitListener
 * handles the save item in the title bar.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.view.View;

import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;

import java.util.List;

public class DRPStorageAddActivity extends CommonFormTypeActivity {
    CommonFormTypeFragment formFragment;

    @Override
    protected void initFields() {
        List<FormFieldModel> fieldModels = DRPInventoryPresenter.getFormFields();
        // Relies on formFragment having been set by initFragment, whose cast assumes the base form
        // fragment is a CommonFormTypeFragment.
        formFragment.setFieldModels(fieldModels);
    }

    @Override
    protected void initFragment() {
        formFragment = (CommonFormTypeFragment) getFormFragment();
    }

    @Override
    protected void initTitle() {
        setTitle("新建仓库");
        addRightItemText("保存", saveClickListener);
    }


    private View.OnClickListener saveClickListener = new StorageAddSubmitListener(this);
}
