/*
 * Renders one group of supplier purchase bills as a card: the header shows the first bill's date,
 * and one row per bill is inflated into the data_list container. The paid flag chooses between
 * paid and payable wording. It also chooses where a click on a row leads. With paid set, the click
 * opens the payment detail screen with a payment bean built by toPaymentBean, named with
 * supplierName. Otherwise it opens the purchase or purchase-return detail screen with only the
 * relation id. Both fields are read when rows are bound or clicked, not at construction.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.payment.DRPPaymentDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseDetailActivity;
import com.dalrinor.drp.controller.ui.activity.purchase.DRPPurchaseReturnDetailActivity;
import com.dalrinor.drp.model.bean.DRPPaymentListBean;
import com.dalrinor.drp.model.bean.DRPSupplierPurchaseBillBean;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PurchaseBillItemConverter implements ItemViewDelegate {
    private Context context;
    /**
     * Copied into each payment bean as its name when a paid row is clicked, so a later change also
     * affects rows already on screen.
     */
    public String supplierName;
    /**
     * true为显示已付款，false显示应付款
     */
    public boolean paid;

    public PurchaseBillItemConverter(Context context) {
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        // The item must be a non-empty list of these bill beans, since the header date comes from
        // the first entry. isForViewType accepts any List, so only lists of these beans may reach
        // this delegate.
        List<DRPSupplierPurchaseBillBean.DataBean> dataBeans = (List<DRPSupplierPurchaseBillBean.DataBean>) data;
        holder.setText(R.id.tab_time, TimeUtils2.formatYearMonthDay(dataBeans.get(0).getInsert_time()));
        LinearLayout dataListLayout = (LinearLayout) holder.getView(R.id.data_list);
        // The holder may be recycled from another group, so earlier rows are cleared first;
        // without this, rows from each bind would pile up.
        dataListLayout.removeAllViews();
        for (int i = 0; i < dataBeans.size(); i++) {
            final DRPSupplierPurchaseBillBean.DataBean bean = dataBeans.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.drp_rvitem_purchasebill, null);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_type);
            TextView tvType = (TextView) view.findViewById(R.id.tv_type);
            TextView tvMoneyType = (TextView) view.findViewById(R.id.tv_money);

            // Relation type 1 is a purchase (进货) and 2 a purchase return (进货退货). Any other value
            // leaves the icon, the labels and the click listener as the freshly inflated layout
            // has them.
            switch (bean.getRelation_type()) {
                case 1://进货
                    icon.setImageResource(R.mipmap.icon_purchase_invoicing);
                    tvType.setText("进货");
                    tvMoneyType.setText(paid ? "已付金额" : "应付金额");
                    if (paid) {
                        // In paid mode the click opens the payment detail screen with a payment
                        // bean that is built at click time.
                        view.setOnClickListener(v -> {
                            Intent in = new Intent(context, DRPPaymentDetailActivity.class);
                            in.putExtra("data", toPaymentBean(bean));
                            context.startActivity(in);
                        });
                    }else {
                        // In payable mode the click opens the purchase detail screen, keyed only
                        // by the relation id under "purchase_id".
                        view.setOnClickListener(v -> {
                            Intent in = new Intent(context, DRPPurchaseDetailActivity.class);
                            in.putExtra("purchase_id", bean.getRelation_id());
                            context.startActivity(in);
                        });
                    }
                    break;
                case 2://进货退货
                    icon.setImageResource(R.mipmap.icon_return_invoicing);
                    tvType.setText("进货退货");
                    tvMoneyType.setText(paid ? "已退金额" : "应退金额");
                    if (paid) {
                        view.setOnClickListener(v -> {
                            Intent in = new Intent(context, DRPPaymentDetailActivity.class);
                            in.putExtra("data", toPaymentBean(bean));
                            context.startActivity(in);
                        });
                    }else {
                        view.setOnClickListener(v -> {
                            // The return detail screen reads the same "purchase_id" extra key,
                            // here carrying the relation id of the return.
                            Intent in = new Intent(context, DRPPurchaseReturnDetailActivity.class);
                            in.putExtra("purchase_id", bean.getRelation_id());
                            context.startActivity(in);
                        });
                    }
                    break;
            }

            TextView orderNo = (TextView) view.findViewById(R.id.order_no);
            orderNo.setText(bean.getOrder_no());
            TextView money = (TextView) view.findViewById(R.id.money);
            // Shows the received amount, formatted by StringUtils.decimal, after a yuan sign and a
            // space.
            money.setText("￥ " + StringUtils.decimal(bean.getReceived_amount()));
            View line = view.findViewById(R.id.line);

            // The divider is hidden under the last row only; with three bills, rows 0 and 1 show
            // it and row 2 does not.
            if (i == dataBeans.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            dataListLayout.addView(view);
        }
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Any List is claimed, whatever its element type, so an adapter using this delegate must
        // not hold lists meant for another delegate.
        if (item instanceof List) {
            return true;
        }
        return false;
    }


    /**
     * Copies the bill's id, comment, time, order number, creator, pay way, amount, relation and
     * source fields into a new payment bean, then adds supplierName as the name. The result is
     * what the payment detail screen receives under the "data" extra.
     */
    private DRPPaymentListBean.DataBean toPaymentBean(DRPSupplierPurchaseBillBean.DataBean bean) {
        DRPPaymentListBean.DataBean dataBean = new DRPPaymentListBean.DataBean();
        dataBean.setId(bean.getId());
        dataBean.setComment(bean.getComment());
        dataBean.setInsert_time(bean.getInsert_time());
        dataBean.setOrder_no(bean.getOrder_no());
        dataBean.setInsert_uid(bean.getInsert_uid());
        dataBean.setPay_way(bean.getPay_way());
        dataBean.setReceived_amount(bean.getReceived_amount());
        dataBean.setRelation_id(bean.getRelation_id());
        dataBean.setRelation_type(bean.getRelation_type());
        dataBean.setSource_id(bean.getSource_id());
        dataBean.setName(supplierName);
        return dataBean;
    }

    @Override
    public int getItemViewLayoutId() {
        // The outer card layout, holding the tab_time header and the data_list container that
        // convert fills.
        return R.layout.drp_rvitem_supplierdetail;
    }
}
