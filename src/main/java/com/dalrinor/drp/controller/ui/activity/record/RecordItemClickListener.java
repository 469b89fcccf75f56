/*
 * Opens the detail screen for a tapped row in a DRPRecordListBaseActivity. The row is read from
 * the activity's dataList at the clicked position, so that list must hold rows in adapter order.
 * The row's class picks sales, purchase, payment or transfer handling, and for sales and purchase
 * rows relation_type then chooses between the normal and the return detail screen. Rows of any
 * other class, or relation_type codes not listed, open nothing.
 */
package com.dalrinor.drp.controller.ui.activity.record;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrinor.drp.controller.ui.activity.inventory.DRPTransferDetailActivity;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPaymentDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesDetailActivity;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnDetailActivity;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPPurchaseBean;
import com.dalrinor.drp.model.bean.DRPSalesListBean;
import com.dalrinor.drp.model.bean.DRPTransferListResponse;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

class RecordItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {

    final DRPRecordListBaseActivity activity;

    RecordItemClickListener(DRPRecordListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Object data = activity.dataList.get(position);
        if (data instanceof DRPSalesListBean.DataBean) {
            DRPSalesListBean.DataBean bean = (DRPSalesListBean.DataBean) data;
            // 3 opens the sales detail and 4 the sales return detail, both given relation_id under
            // "sales_id"; other codes open nothing.
            switch (bean.getRelation_type()) {
                case 3:
                    Intent salesIntent = new Intent(activity, DRPSalesDetailActivity.class);
                    salesIntent.putExtra("sales_id", bean.getRelation_id());
                    activity.startActivity(salesIntent);
                    break;
                case 4:
                    Intent salesRefIntent = new Intent(activity, DRPSalesReturnDetailActivity.class);
                    salesRefIntent.putExtra("sales_id", bean.getRelation_id());
                    activity.startActivity(salesRefIntent);
                    break;
            }
        } else if (data instanceof DRPPurchaseBean.DataBean) {
            DRPPurchaseBean.DataBean bean = (DRPPurchaseBean.DataBean) data;
            // 1 opens the purchase detail and 2 the purchase return detail, both given relation_id
            // under "purchase_id".
            switch (bean.getRelation_type()) {
                case 1:
                    Intent pirchaseIntent = new Intent(activity, DRPPurchaseDetailActivity.class);
                    pirchaseIntent.putExtra("purchase_id", bean.getRelation_id());
                    activity.startActivity(pirchaseIntent);
                    break;
                case 2:
                    Intent purchaseRefIntent = new Intent(activity, DRPPurchaseReturnDetailActivity.class);
                    purchaseRefIntent.putExtra("purchase_id", bean.getRelation_id());
                    activity.startActivity(purchaseRefIntent);
                    break;
            }
        } else if (data instanceof DRPPaymentListBean.DataBean) {
            Intent paymentIntent = new Intent(activity, DRPPaymentDetailActivity.class);
            // The payment row is passed whole as the "data" extra, so the bean must be Parcelable
            // or Serializable for putExtra to accept it.
            paymentIntent.putExtra("data", (DRPPaymentListBean.DataBean) data);
            activity.startActivity(paymentIntent);
        } else if (data instanceof DRPTransferListResponse.TransferBean) {
            Intent transferIntent = new Intent(activity, DRPTransferDetailActivity.class);
            // Transfer rows pass only their transfer id, under the key the detail activity
            // defines.
            transferIntent.putExtra(DRPTransferDetailActivity.transferIdKey, ((DRPTransferListResponse.TransferBean) data).getTransfer_id());
            activity.startActivity(transferIntent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
