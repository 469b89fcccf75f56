/*
 * Template for transfer screens: onCreate sets the transfer layout and binds views through
 * ButterKnife, then calls initView and initData in that order. initView inflates the subclass's
 * bottom layout into the bottom frame and puts the transfer view into create or view mode from
 * isCreateMode. It also routes product list emptiness changes to onProductListEmpty, which
 * subclasses may override. fillTransferView copies a loaded transfer model into the view's own
 * bean and hands it to the view.
 */
package com.dalrinor.drp.controller.ui.activity.inventory;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.drp.model.bean.TransferBean;
import com.dalrinor.drp.view.DRPTransferBaseView;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

public abstract class DRPTransferBaseActivity extends BasicBarActivity {
    DRPTransferBaseView transferBaseView;
    NestedScrollView nestedScroView;
    FrameLayout drpTransferLayoutBottomMenu;

    protected abstract boolean isCreateMode();

    protected abstract int getBottomLayoutRes();

    protected void fillTransferView(TransferBean db) {
        DRPTransferBaseView.TransferBean bean = new DRPTransferBaseView.TransferBean();
        bean.setProducts(db.getProduct_list());
        bean.setFormId(db.getForm_id());
        bean.setFromStorage(db.getStorage());
        bean.setToStorage(db.getTo_storage());
        bean.setApproverId(db.getTo_uid());
        bean.setComment(db.getComment());
        bean.setTransferNo(db.getOrder_no());
        bean.setWorkspaceId(db.getInsert_uid());
        bean.setCreateTime(db.getInsert_time());
        bean.setStatus(db.getOrder_status());
        bean.setDefaultValues(db.getCustom_fields());
        bean.setFormRules(db.getForm_rule());
        transferBaseView.setViewData(bean);
    }

    protected void initView() {
        // A resource id of 0 or less skips inflation, leaving the bottom frame empty.
        if (getBottomLayoutRes() > 0)
            LayoutInflater.from(this).inflate(getBottomLayoutRes(), drpTransferLayoutBottomMenu);
        transferBaseView.setViewStatus(isCreateMode());
        transferBaseView.setProductListEmptyListener(this::onProductListEmpty);
    }

    protected void initData() {

    }

    protected void onProductListEmpty(final Boolean isEmpty) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drp_create_transfer);
        // Binding must precede initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }
}
