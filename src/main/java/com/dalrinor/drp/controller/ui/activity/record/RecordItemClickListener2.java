/*
 * Opens the detail screen for a tapped row of the record search results. The row's object is taken
 * from the activity's records list at the clicked position, and its bean class picks the target
 * screen. For sales and purchase rows, the relation type then picks between the order and its
 * return. Sales and purchase rows pass the relation id, transfers pass the transfer id under the
 * detail screen's own key, and payments pass the whole bean.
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

class RecordItemClickListener2 implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Owning screen, used both as the Intent context and as the source of the records list. That
     * list must stay in the same order as the adapter's rows, because positions index it directly.
     */
    final DRPRecordSearchActivity activity;

    RecordItemClickListener2(DRPRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A row of any class not tested below matches no branch, and the tap does nothing.
        Object o = activity.records.get(position);
        if (o instanceof DRPSalesListBean.DataBean) {
            DRPSalesListBean.DataBean salesBean = (DRPSalesListBean.DataBean) o;
            int type = salesBean.getRelation_type();
            // Relation type 3 opens the sales order and 4 opens the sales return; any other value
            // opens nothing.
            switch (type) {
                case 3:
                    Intent intent = new Intent(activity, DRPSalesDetailActivity.class);
                    intent.putExtra("sales_id", salesBean.getRelation_id());
                    activity.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(activity, DRPSalesReturnDetailActivity.class);
                    intent.putExtra("sales_id", salesBean.getRelation_id());
                    activity.startActivity(intent);
                    break;
            }
        } else if (o instanceof DRPPurchaseBean.DataBean) {
            DRPPurchaseBean.DataBean purchaseBean = (DRPPurchaseBean.DataBean) o;
            int type = purchaseBean.getRelation_type();
            // Relation type 1 opens the purchase order and 2 opens the purchase return; other
            // values are ignored.
            switch (type) {
                case 1:
                    Intent intent = new Intent(activity, DRPPurchaseDetailActivity.class);
                    intent.putExtra("purchase_id", purchaseBean.getRelation_id());
                    activity.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(activity, DRPPurchaseReturnDetailActivity.class);
                    intent.putExtra("purchase_id", purchaseBean.getRelation_id());
                    activity.startActivity(intent);
                    break;
            }
        } else if (o instanceof DRPPaymentListBean.DataBean) {
            DRPPaymentListBean.DataBean paymentBean = (DRPPaymentListBean.DataBean) o;
            Intent intent = new Intent(activity, DRPPaymentDetailActivity.class);
            // Unlike the other branches, the whole bean goes under "data" instead of an id.
            intent.putExtra("data", paymentBean);
            activity.startActivity(intent);
        } else if (o instanceof DRPTransferListResponse.TransferBean) {
            DRPTransferListResponse.TransferBean transferBean = (DRPTransferListResponse.TransferBean) o;
            Intent intent = new Intent(activity, DRPTransferDetailActivity.class);
            intent.putExtra(DRPTransferDetailActivity.transferIdKey, transferBean.getTransfer_id());
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed, so they have no effect here.
        return false;
    }
}
