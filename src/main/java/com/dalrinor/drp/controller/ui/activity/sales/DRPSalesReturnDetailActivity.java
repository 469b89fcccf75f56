/*
 * Shows one sales return record, using the id passed in the launching intent under "sales_id".
 * Loading goes through the presenter with a callback object built on this activity, and showDetail
 * takes the loaded bean. The activity registers with SalesDataManager when its layout is created
 * and unregisters in onDestroy; between the two, each onEvent reloads the record. showDetail fills
 * the header texts, lets the presenter fill the base view, links to the original sales order, and
 * adds an edit action only when the edit permission is allowed.
 */
package com.dalrinor.drp.controller.ui.activity.sales;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.manager.dataManager.SalesDataManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPSalesReturnDetaileBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.model.UserDataManager;

public class DRPSalesReturnDetailActivity extends EasyActionBarActivity implements DRPEditListener {

    DRPBaseView drpBaseView;
    TextView order;
    TextView customer;

    TextView tv_origin_order_no;

    TextView origin_order_no;

    View relative_origin_order;
    private long salesId;

    private SalesReturnPresenter presenter;

    @Override
    public void initData() {
        salesId = getLong("sales_id");
        presenter = new SalesReturnPresenter();
    }

    @Override
    public void initView() {
        setTitle("销售退货单");
        tv_origin_order_no.setText("原销售单号");
        drpBaseView.setSaleReturn(false);
        loadDetail();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int onCreateView() {
        // Registration sits here, before the layout id is returned, and is paired with the
        // unregister in onDestroy.
        SalesDataManager.getInstance().register(this);
        return R.layout.activity_drpsales_return_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SalesDataManager.getInstance().unregister(this);
    }

    @Override
    public void onEvent() {
        loadDetail();
    }

    private void loadDetail() {
        // showDetail does not dismiss this loading indicator; that is left to whatever receives
        // the result.
        showLoading();
        presenter.loadReturnDetail(salesId, new ReturnDetailCallback(this));
    }

    final void showDetail(final DRPSalesReturnDetaileBean data) {
        // A null bean leaves every view unchanged, including the action-bar items.
        if (data != null) {
            order.setText(data.getOrder_no());
            // Long-pressing the order number copies its text to the clipboard. Returning false
            // leaves the long click unconsumed.
            order.setOnLongClickListener(v -> {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(order.getText());
                ToastUtils.showToast("复制成功");
                return false;
            });
            showOriginOrder(data);
            String insertTime = TimeUtils2.formatWithPattern(data.getInsert_time(), "yyyy.MM.dd HH:mm:ss");
            // The caption is the creator's username, then the formatted insert time, then the
            // suffix, joined with no separators.
            customer.setText(UserDataManager.getInstance().getUserInfo(data.getInsert_uid()).getUsername() + insertTime + "创建");
            presenter.fillReturnView(drpBaseView, data);
            // When permission 7167 is allowed, an edit action is added. Otherwise, any custom
            // action-bar items already present are cleared.
            if (PermissionDataManager.getInstance().hasOperationPermissionForId(7167L) == PermissionDataManager.sPermissionAllow) {
                addRightItemText("编辑", view -> {
                    Intent intent = new Intent(this, DRPEditSalesReturnActivity.class);
                    // The bean goes into the intent whole, which requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra("data", data);
                    startActivity(intent);
                });
            } else {
                getCustomItemsView().removeAllViews();
            }
        }
    }

    private void showOriginOrder(DRPSalesReturnDetaileBean data) {
        if (data != null) {
            origin_order_no.setText(data.getSales_order_no());
            // The original-order row opens the sales detail screen, passing the original order id
            // under the same "sales_id" key that this screen reads.
            relative_origin_order.setOnClickListener(v -> {
                Intent intent = new Intent(this, DRPSalesDetailActivity.class);
                intent.putExtra("sales_id", data.getSales_order_id());
                startActivity(intent);
            });
        }

    }
}
