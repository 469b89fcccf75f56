/*
 * Edits one warehouse record. It loads the store named by the store_id extra into an editable
 * fragment. When the save button is tapped, it turns the form values into an update request and
 * sends it through InventoryManager. The edit fragment is created in createFormFragment and cast
 * back in initFragment, so both must name the same class.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.view.View;

import com.dalrinor.drp.controller.ui.fragment.DRPStoreEditFragment;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.drp.model.request.DRPStoreUpdateRequest;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DRPStorageEditActivity extends CommonFormTypeActivity implements View.OnClickListener {
    private DBDRPStore store;
    private DRPStoreEditFragment editFragment;
    private long storeId;

    @Override
    protected FormFragment createFormFragment() {
        return new DRPStoreEditFragment();
    }

    @Override
    protected void initData() {
        super.initData();
        InventoryManager.getInstance().loadStore(storeId, store -> {
            // Values are applied only when a store comes back, so a failed load leaves the form
            // empty.
            if (store != null) {
                this.store = store;
                Map<String, Object> values = ModelUtils.objectToMap(store);
                editFragment.setDefaultValues(values);
            }
        });
    }

    @Override
    protected void initFields() {
        List<FormFieldModel> models = DRPInventoryPresenter.getFormFields();
        editFragment.setFieldModels(models);
    }

    @Override
    protected void initFragment() {
        editFragment = (DRPStoreEditFragment) getFormFragment();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        storeId = getIntent().getLongExtra("store_id", -1);
    }

    @Override
    protected void initTitle() {
        this.setTitle("编辑仓库");
        addRightItemText("保存", this);
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> values = editFragment.getValues();
        // A null map stops the save without any request; otherwise the id is taken from the
        // intent, not from the form.
        if (values != null) {
            DRPStoreUpdateRequest createRequest = CommonUtils.mapToObject(values, DRPStoreUpdateRequest.class);
            createRequest.setId(storeId);
            InventoryManager.getInstance().updateStore(createRequest, new StorageEditCallback(this));
        }
    }
}
