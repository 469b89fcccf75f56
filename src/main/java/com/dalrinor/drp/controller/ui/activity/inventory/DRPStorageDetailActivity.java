/*
 * Shows one warehouse record read-only and offers edit and delete actions according to the user's
 * permissions. The store id comes from the launching intent. loadStore fetches the record through
 * InventoryManager and pushes it into the form fragment as default values, and it runs again
 * whenever the manager reports a store increase. A confirmed delete is sent to InventoryManager,
 * and the screen closes when a DELETE change for this same id is reported to onStoreChange.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.manager.notify.DRPStoreIncreaseListener;
import com.dalrinor.drp.manager.notify.DRPStoreOperateListener;
import com.dalrinor.drp.model.db.bean.DBDRPStore;
import com.dalrinor.form.controller.activity.CommonFormTypeActivity;
import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.utils.ModelUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DRPStorageDetailActivity extends CommonFormTypeActivity implements DRPStoreIncreaseListener, DRPStoreOperateListener {
    private DBDRPStore store;
    private CommonFormTypeFragment formFragment;

    private long storeId;

    private final String editLabel = "编辑";
    private final String deleteLabel = "删除";
    private final String cancelLabel = "取消";
    CRMListDialog moreDialog;
    List<String> actionLabels = new ArrayList<>();
    private boolean canEdit;
    private boolean canDelete;

    /**
     * Permissions are checked once per instance, so a permission change made while the screen is
     * open has no effect until the activity is recreated.
     */
    public DRPStorageDetailActivity() {
        canEdit = PermissionDataManager.getInstance().permissionAllow(7365L);
        canDelete = PermissionDataManager.getInstance().permissionAllow(7375L);
    }

    final void showDeleteConfirm() {
        NormalDialog dialog = CommonUtils.showMessageDialog(this, getString(R.string.text_delete_sure));
        dialog.isTitleShow(false);
        dialog.contentGravity(Gravity.CENTER);
        dialog.btnText(new String[]{"取消", "确定"});
        // The first listener belongs to the first button label and only dismisses; the second
        // dismisses, shows the loading state and starts the delete with a callback bound to this
        // activity.
        dialog.setOnBtnClickL(new OnBtnClickL[]{dialog::dismiss, () -> {
            dialog.dismiss();
            showLoading();
            InventoryManager.getInstance().deleteStore(storeId, new StorageDetailCallback(this));
        }});
    }

    /**
     * Items keep the order of actionLabels, so positions shift with permissions: with only delete
     * allowed the list is delete then cancel, and position 0 is delete rather than edit.
     */
    private List<ListDialogModel> buildMoreDialogItems() {
        List<ListDialogModel> items = new ArrayList<>();
        for (int i = 0; i < actionLabels.size(); i++) {
            String title = actionLabels.get(i);
            if (actionLabels.get(i).equals(deleteLabel)) {
                items.add(new ListDialogModel(title, R.color.red_dark));
            } else if (actionLabels.get(i).equals(cancelLabel)) {
                items.add(new ListDialogModel(title, true));
            } else {
                items.add(new ListDialogModel(title));
            }
        }
        return items;
    }

    private void loadStore() {
        // Runs on first load and again after each store increase, so the form is refilled with the
        // record the manager returns.
        InventoryManager.getInstance().loadStore(storeId, store -> {
            if (store != null)
                this.store = store;
            Map<String, Object> values = ModelUtils.objectToMap(store);
            formFragment.setDefaultValues(values);
        });
    }

    public void startEditActivity() {
        Intent intent = new Intent(this, DRPStorageEditActivity.class);
        intent.putExtra("store_id", storeId);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        loadStore();
    }

    @Override
    protected void initFields() {
        List<FormFieldModel> models = DRPInventoryPresenter.getFormFields();
        formFragment.setFieldModels(models);
    }

    @Override
    protected void initFragment() {
        formFragment = (CommonFormTypeFragment) getFormFragment();
        // Clearing mEditable keeps the shared form fragment in display mode for this screen.
        formFragment.mEditable = false;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // -1 is the fallback when the extra is missing; the same store_id key is written by
        // startEditActivity and by the manage list.
        storeId = getIntent().getLongExtra("store_id", -1);
    }

    @Override
    protected void initTitle() {
        this.setTitle("仓库详情");
        // Without either permission the custom item area is emptied, so no more button appears.
        if (canEdit || canDelete) {
            addRightItemText("更多", this::showMoreMenu);
        } else {
            getCustomItemsView().removeAllViews();
        }
    }

    @Override
    public void onStoreChange(Type type, Long storeId) {
        // Only a deletion of the store shown here closes the screen; other change types and other
        // ids are ignored.
        if (type == Type.DELETE && this.storeId == storeId) {
            this.finish();
        }
    }

    @Override
    public void onStoreIncreaseSuccess() {
        loadStore();
    }

    @Override
    protected void register() {
        InventoryManager.getInstance().register(this);
    }

    @Override
    protected void unregister() {
        InventoryManager.getInstance().unregister(this);
    }

    private void showMoreMenu(View v) {
        // The action list is built once, from the user's permissions
        if (actionLabels.isEmpty()) {
            if (canEdit) {
                actionLabels.add(editLabel);
            }
            if (canDelete) {
                actionLabels.add(deleteLabel);
            }
            actionLabels.add(cancelLabel);
        }
        // The dialog and its items are created on the first tap and reused, so later taps show the
        // same list.
        if (moreDialog == null) {
            moreDialog = new CRMListDialog(this);
            moreDialog.setItemClickListener(new StorageDetailMenuListener(this));
            moreDialog.setItems(buildMoreDialogItems());
        }
        moreDialog.show();
    }


}
