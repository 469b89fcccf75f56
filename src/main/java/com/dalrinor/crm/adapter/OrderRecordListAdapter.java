/*
 * Shows orders with the same item_order_list row layout as OrderListAdapter, but every text comes
 * straight from the Order itself. The exception is the order type, which FieldManager turns into a
 * display name in a callback. Nothing is looked up in local tables or loaded through a presenter.
 * Taps on the summary and totals areas go to an optional OrderItemClickListener along with the
 * row's order.
 */
package com.dalrinor.crm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.FieldManager;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.im2.utils.tools.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held as given, so changes made to it show only after
     * notifyDataSetChanged.
     */
    private List<Order> orderList = new ArrayList<>();
    private OrderItemClickListener itemClickListener;

    public OrderRecordListAdapter(Context _context, List<Order> _orderList){
        this.context = _context;
        this.orderList = _orderList;
    }

    public void setItemClickListener(OrderItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookups happen only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, null);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_order_money_value);
            holder.tvCustomerOwner = (TextView) convertView.findViewById(R.id.tv_order_customer_owner_value);
            holder.tvCreator = (TextView) convertView.findViewById(R.id.tv_order_creator_value);
            holder.tvCompletionTime = (TextView) convertView.findViewById(R.id.tv_order_time_value);
            holder.tvProduct = (TextView) convertView.findViewById(R.id.tv_order_product_value);
            holder.tvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type_value);
            holder.tvInvoiceMoney = (TextView) convertView.findViewById(R.id.tv_order_total_invoice_value);
            holder.tvReceiveMoney = (TextView) convertView.findViewById(R.id.tv_order_total_receive_value);
            holder.tvRefuseMoney = (TextView) convertView.findViewById(R.id.tv_order_total_refund_value);
            holder.ivApproveStatus = (ImageView) convertView.findViewById(R.id.iv_approve_status_icon);
            holder.lyOrder = (LinearLayout) convertView.findViewById(R.id.lr_order_left);
            holder.lyTotal = (LinearLayout) convertView.findViewById(R.id.ly_total);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Order order = orderList.get(position);
        // An amount of 1200 is shown as "1200元".
        holder.tvMoney.setText(String.format("%s元", order.getAmount()));
        // Customer, creator and product names are read from the order, so no lookups delay these
        // fields.
        holder.tvCustomerOwner.setText(order.getCustomer_name());
        holder.tvCreator.setText(order.getCreate_username());
        // The insert time is formatted as year, month and day only.
        holder.tvCompletionTime.setText(TimeUtil.getYearMonthAndDay(order.getInsertTime()));
        holder.tvProduct.setText(order.getProduct_name());
        final ViewHolder finalHolder = holder;
        // The only value filled in later; a null name leaves the previous text in place.
        FieldManager.getInstance().optionsName(order.getOrderType(), new DMListener<String>() {
            @Override
            public void onFinish(String data) {
                if (data != null) {
                    finalHolder.tvOrderType.setText(data);
                }
            }
        });
        holder.tvReceiveMoney.setText(String.format("%s", order.getReciveTotal()));
        holder.tvInvoiceMoney.setText(String.format("%s", order.getInvoiceTotal()));
        holder.tvRefuseMoney.setText(String.format("%s", order.getRefundTotal()));
        // The approval status indexes the icon array directly and must be within its bounds.
        holder.ivApproveStatus.setImageResource(CRMConstant.orderApproveStatus()[order.getApproveStatus()]);
        // Set again on each bind so the click carries this position's order; a null listener makes
        // the tap do nothing.
        holder.lyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onOrderSummeryClick(order);
                }
            }
        });
        holder.lyTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    itemClickListener.onOrderTotalClick(order);
                }
            }
        });
        return convertView;
    }

    /**
     * 列表的点击监听
     */
    public interface  OrderItemClickListener{
        /**
         * Called on a tap of the summary area.
         */
        void onOrderSummeryClick(Order order);
        /**
         * Called on a tap of the totals area.
         */
        void onOrderTotalClick(Order order);
    }

    /**
     * Holds the row's child views between recycles.
     */
    private class ViewHolder{
        TextView tvMoney;
        TextView tvCustomerOwner;
        TextView tvCreator;
        TextView tvCompletionTime;
        TextView tvProduct;
        TextView tvOrderType;
        TextView tvInvoiceMoney;
        TextView tvReceiveMoney;
        TextView tvRefuseMoney;
        ImageView ivApproveStatus;
        LinearLayout lyOrder;
        LinearLayout lyTotal;
    }
}
