/*
 * Creates a stock transfer. The shared transfer view collects the storages, receiver, products and
 * comment. The create button checks these in order before it sends an add request through
 * InventoryManager. The bottom menu that holds the button is hidden at start and shown only while
 * the product list is not empty.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.request.DRPAddTransferRequest;
import com.dalrinor.drp.view.DRPTransferBaseView;
import com.dalrinor.foundation.utils.ToastUtils;

public class DRPTransferAddActivity extends DRPTransferBaseActivity {
    LinearLayout createBottomMenu;

    @Override
    protected boolean isCreateMode() {
        return true;
    }

    @Override
    protected void onProductListEmpty(Boolean isEmpty) {
        drpTransferLayoutBottomMenu.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("添加调拨单");
        // The base initView has already inflated the create bottom layout into this frame, so the
        // menu can be found inside it.
        createBottomMenu = (LinearLayout) drpTransferLayoutBottomMenu.findViewById(R.id.layout_drp_transfer_create_bottom_menu);
        drpTransferLayoutBottomMenu.setVisibility(View.GONE);
        createBottomMenu.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        DRPTransferBaseView.TransferBean bean = transferBaseView.getTransferBean();
        // Checks stop at the first missing value with a toast, so only one message appears per
        // tap.
        if (bean.getFromStorage() == null) {
            ToastUtils.showToast("请选择发货仓库");
            return;
        }

        if (bean.getToStorage() == null) {
            ToastUtils.showToast("请选择收货仓库");
            return;
        }

        // An approver id of 0 means no receiver has been picked.
        if (bean.getApproverId() == 0) {
            ToastUtils.showToast("请选择收货人");
            return;
        }

        if (ListUtils.isEmpty(bean.getProducts())) {
            ToastUtils.showToast("请选择调拨产品");
            return;
        }

        DRPAddTransferRequest request = new DRPAddTransferRequest();
        request.setStorage_id(bean.getFromStorage().getId());
        request.setTo_storage_id(bean.getToStorage().getId());
        request.setTo_uid(bean.getApproverId());
        request.setComment(bean.getComment());
        request.setProduct_list(bean.getProducts());
        // Custom fields go with the request only when a form id is set; with form id 0 both are
        // left unset.
        if (bean.getFormId() != 0) {
            request.setForm_id(bean.getFormId());
            request.setCustom_fields(bean.getDefaultValues());
        }
        showLoading();
        InventoryManager.getInstance().addTransfer(request, new TransferAddCallback(this));
    }


    @Override
    protected int getBottomLayoutRes() {
        return R.layout.view_drp_product_transfer_create_bottom;
    }
}
