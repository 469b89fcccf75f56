/*
 * Read-only detail screen for one purchase return, identified by the purchase_id extra. loadDetail
 * asks PurchaseReturnViewHelper for the return, and showDetail fills the header and DRPBaseView
 * from it. showDetail also starts a second load for the linked original purchase order and looks
 * up the creator's user info. The activity is registered with PurchaseManager from onCreateView
 * until onDestroy, and every onEvent call reloads the whole detail.
 */
package com.dalrinor.drp.controller.ui.activity.purchase;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.drp.manager.dataManager.PurchaseManager;
import com.dalrinor.drp.manager.notify.DRPEditListener;
import com.dalrinor.drp.model.bean.DRPPurchaseDetailBean;
import com.dalrinor.drp.model.bean.DRPPurchaseReturnDetailBean;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.model.UserDataManager;
import com.dalrinor.user.model.database.entity.DBUserInfo;

public class DRPPurchaseReturnDetailActivity extends EasyActionBarActivity implements DRPEditListener {
    
    /**
     * These view fields are package-visible so DRPPurchaseReturnDetailActivity_ViewBinding can
     * assign and clear them; they are null before binding and after unbind.
     */
    TextView order;
    TextView customer;
    DRPBaseView drpBaseView;

    TextView origin_order_no;
    TextView tv_origin_order_no;//原订单号
    View relative_origin_order;

    /**
     * Read from the purchase_id extra in initData and sent with every detail load and with the
     * edit screen's intent.
     */
    private long purchaseId;
    private PurchaseReturnViewHelper presenter;

    // 供同包回调访问私有方法
    static void deliverOriginOrder(DRPPurchaseReturnDetailActivity activity, DRPPurchaseDetailBean detailBean, long purchaseId) {
        activity.showOriginOrder(detailBean, purchaseId);
    }

    @Override public void initListener() {
    }

    /**
     * Called on first display and on every PurchaseManager event, so each reload fetches the whole
     * return again; PurchaseReturnDetailCallback receives the result.
     */
    private void loadDetail() {
        showLoading();
        presenter.loadReturnDetail(purchaseId, new PurchaseReturnDetailCallback(this));
    }
    
    @Override
    public void initData() {
        presenter = new PurchaseReturnViewHelper();
        purchaseId = getLong("purchase_id");
    }
    
    @Override
    public void initView() {
        this.setTitle("进货退货单");
        tv_origin_order_no.setText("原进货单号");
        drpBaseView.setSaleReturn(false);
        loadDetail();
    }
    
    @Override
    public int onCreateView() {
        // Balanced by unregister in onDestroy, so onEvent reloads only while the activity is
        // alive.
        PurchaseManager.getInstance().register(this);
        return R.layout.activity_drpsales_return_detail;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PurchaseManager.getInstance().unregister(this);
    }
    
    @Override
    public void onEvent() {
        loadDetail();
    }
    
    final void showDetail(DRPPurchaseReturnDetailBean data) {
        // A null result leaves every view as it was, including the right-hand items.
        if (data != null) {
            // The original order is requested by the return's purchase_order_id, and
            // PurchaseDetailLoadCallback receives it.
            presenter.loadPurchaseDetail(data.getPurchase_order_id(),
                    new PurchaseDetailLoadCallback(this, data)
            );//关联原订单号
            order.setText(data.getOrder_no());//订单号
            // Returning false leaves the long-click unconsumed after the text is copied.
            order.setOnLongClickListener(v -> {//订单号长按复制
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(order.getText());
                ToastUtils.showToast("复制成功");
                return false;
            });
            // Formatted here and given to PurchaseUserInfoListener, which needs it together with
            // the creator's record.
            String createTime = TimeUtils2.formatWithPattern(data.getInsert_time(), "yyyy.MM.dd HH:mm:ss");

            UserDataManager.getInstance().getUserInfo(data.getInsert_uid(),
                    new PurchaseUserInfoListener(this, createTime)
            );
            presenter.fillView(drpBaseView, data);
            // Every custom right-hand item is removed on each load, not just the edit item; with 7169 the edit item is added again.
            if (PermissionDataManager.getInstance()
                    .hasOperationPermissionForId(7169L) == PermissionDataManager.sPermissionAllow) {
                getCustomItemsView().removeAllViews();
                addRightItemText("编辑", view -> {
                    // The edit screen receives the whole return bean plus this activity's purchase
                    // id.
                    Intent editIntent = new Intent(this, DRPEditPurchaseReturnActivity.class);
                    editIntent.putExtra("data", data);
                    editIntent.putExtra("id", purchaseId);
                    startActivity(editIntent);
                });
            } else {
                ViewGroup customItemsView = getCustomItemsView();
                customItemsView.removeAllViews();
            }
        }
    }
    
    /**
     * Name and time are joined with no separator before the fixed suffix; a null user fails here.
     */
    public void showCreator(String createTime, DBUserInfo user) {
        customer.setText(user.getUsername() + createTime + "创建");
    }
    
    /**
     * The purchaseId parameter shadows the field and is what the click sends as the original
     * order's id; each call replaces the earlier click listener.
     */
    void showOriginOrder(DRPPurchaseDetailBean detailBean, long purchaseId) {
        origin_order_no.setText(detailBean.getOrder_no());
        relative_origin_order.setOnClickListener(v -> {
            //原订单跳转
            Intent intent = new Intent(this, DRPPurchaseDetailActivity.class);
            intent.putExtra("purchase_id", purchaseId);//原订单id
            startActivity(intent);
        });
        
    }
    
}
