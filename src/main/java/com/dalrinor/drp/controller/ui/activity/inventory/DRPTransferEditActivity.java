/*
 * Edits an existing stock transfer order. The order id comes from the launching Intent, and its
 * detail is requested as soon as data is initialised. A tap on the bottom menu validates the form
 * held by the shared transfer base view and sends an edit request. Both network calls show a
 * loading indicator first and hand their replies to callbacks that are given this activity.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.TransferBean;
import com.dalrinor.drp.model.request.DRPEditTransferRequest;
import com.dalrinor.drp.view.DRPTransferBaseView;
import com.dalrinor.foundation.utils.ToastUtils;

public class DRPTransferEditActivity extends DRPTransferBaseActivity {

    /**
     * Intent extra key under which callers pass the id of the order to edit.
     */
    public static String transferIdKey = "transferId";
    private long transferId;
    LinearLayout editBottomMenu;
    TransferBean transfer;

    @Override
    protected void initData() {
        super.initData();
        // Falls back to -1 when the extra is absent, and loadTransfer then requests that id
        // unchanged.
        transferId = getIntent().getLongExtra(transferIdKey, -1);
        loadTransfer();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("编辑调拨单");
        transferBaseView.setViewStatus(true);
        transferBaseView.setTransferItem1Clickable(false);
        // If the inflated bottom layout lacks this id, findViewById returns null and the next line
        // throws a NullPointerException.
        editBottomMenu = (LinearLayout) drpTransferLayoutBottomMenu.findViewById(R.id.layout_drp_transfer_edit_bottom_menu);
        editBottomMenu.setOnClickListener(this::onViewClicked);
    }

    private void loadTransfer() {
        showLoading();
        InventoryManager.getInstance().getTransferDetail(transferId, new TransferEditLoadCallback(this));
    }

    public void onViewClicked(View view) {
        DRPTransferBaseView.TransferBean transferBean = transferBaseView.getTransferBean();
        // Checks run in a fixed order and stop at the first failure with a toast: sending
        // warehouse, receiving warehouse, receiver, then products. An approver id of 0 counts as
        // no receiver chosen.
        if (transferBean.getFromStorage() == null){
            ToastUtils.showToast("请选择发货仓库");
            return;
        }
        if (transferBean.getToStorage() == null){
            ToastUtils.showToast("请选择收货仓库");
            return;
        }
        if (transferBean.getApproverId() == 0){
            ToastUtils.showToast("请选择收货人");
            return;
        }
        if (ListUtils.isEmpty(transferBean.getProducts())){
            ToastUtils.showToast("请选择调拨产品");
            return;
        }
        DRPEditTransferRequest transfer = new DRPEditTransferRequest();
        transfer.setTransfer_order_id(transferId);
        transfer.setStorage_id(transferBean.getFromStorage().getId());
        transfer.setTo_storage_id(transferBean.getToStorage().getId());
        transfer.setTo_uid(transferBean.getApproverId());
        transfer.setComment(transferBean.getComment());
        transfer.setProduct_list(transferBean.getProducts());
        // Custom form data is sent only when a form id is set. With a form id of 0, the request
        // carries neither form_id nor custom_fields.
        if (transferBean.getFormId() != 0) {
            transfer.setForm_id(transferBean.getFormId());
            transfer.setCustom_fields(transferBean.getDefaultValues());
        }
        showLoading();
        InventoryManager.getInstance().editTransfer(transfer, new TransferEditSaveCallback(this));
    }

    @Override
    protected int getBottomLayoutRes() {
        return R.layout.view_drp_product_transfer_edit_bottom;
    }

    @Override
    protected boolean isCreateMode() {
        return true;
    }
}
