/*
 * Lists the documents of one order. Each row shows the document's type label, amount, customer,
 * creator, date and an approval-status icon. Type and approval status are used as indices into
 * arrays from CRMConstant, so both must fall inside those arrays. The customer name comes once
 * from the constructor and is the same on every row.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.crm.bean.Order;
import com.dalrinor.crm.bean.OrderDocument;
import com.dalrinor.crm.constant.CRMConstant;
import com.dalrinor.crm.utils.CrmUtils;
import com.dalrinor.im2.utils.tools.TimeUtil;
import com.dalrinor.user.model.database.entity.DBUserInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderDocumentListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDocument> orderDocumentList;
    private Order order;
    /**
     * One name is shared by all rows; getView turns a null or empty value into "" on the first
     * bind.
     */
    private String customerName;
    public OrderDocumentListAdapter(Context context, List<OrderDocument> orderDocumentList,Order order,String customerName) {
        // This empty list is replaced two lines below by the caller's list, so the adapter reads
        // the passed list directly.
        this.orderDocumentList = new ArrayList<>();
        this.context = context;
        this.orderDocumentList = orderDocumentList;
        this.order = order;
        this.customerName = customerName;
    }

    /**
     * 类的描述:listView中每一项的view
     *
     */

    class OrderDocumentViewHolder {
        TextView tvOrderDocumentCreator, tvMoneyKey, tvMoney, tvCustomer, tvTime;
        ImageView ivApproveStatus;
    }

    @Override
    public int getCount() {
        return orderDocumentList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDocumentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        OrderDocumentViewHolder holder;

        // A new row looks up its views once and keeps them in the holder tag, and recycled rows
        // reuse it.
        if (view == null) {
            holder = new OrderDocumentViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_order_document_list, null);
            holder.tvMoneyKey = (TextView) view.findViewById(R.id.tv_order_document_money_key);
            holder.tvMoney = (TextView) view.findViewById(R.id.tv_order_document_money_value);
            holder.tvCustomer = (TextView) view.findViewById(R.id.tv_order_document_customer_owner_value);
            holder.tvOrderDocumentCreator = (TextView) view.findViewById(R.id.tv_order_document_creator_value);
            holder.tvTime = (TextView) view.findViewById(R.id.tv_order_document_time_value);
            holder.ivApproveStatus = (ImageView) view.findViewById(R.id.tv_order_document_approve_status_icon);
            view.setTag(holder);
        } else {
            holder = (OrderDocumentViewHolder) view.getTag();
        }
        final OrderDocument orderDocument = orderDocumentList.get(position);
        // The type is an index into the label array, so type 1 shows the second label and a value
        // outside the array throws ArrayIndexOutOfBoundsException.
        holder.tvMoneyKey.setText(CRMConstant.orderDocumentType()[orderDocument.getType()]);

        final OrderDocumentViewHolder finalHolder = holder;
        // The creator name is filled in by a callback on the captured holder. A null user or a
        // null username shows empty.
        CrmUtils.getUserInFo(orderDocument.getCreate_uid(), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo data) {
                if(data != null){
                    finalHolder.tvOrderDocumentCreator.setText(data.getUsername()!=null?data.getUsername():"");
                } else {
                    finalHolder.tvOrderDocumentCreator.setText("");
                }

            }
        });
        // TextUtils.isEmpty is true for both null and "", and overwriting the field means setText
        // never receives null.
        if (TextUtils.isEmpty(customerName)) {
            customerName = "";
        }
        holder.tvCustomer.setText(customerName);
        // The approval status indexes an array of drawable resource ids, with the same bounds rule
        // as the type label.
        holder.ivApproveStatus.setImageResource(CRMConstant.orderApproveStatus()[orderDocument.getApprove_status()]);
        // %s prints the amount in its string form, so 1200.5 shows as "1200.5".
        holder.tvMoney.setText(String.format("%s",orderDocument.getAmount()));
        // Only year, month and day of the document time are shown.
        holder.tvTime.setText(TimeUtil.getYearMonthAndDay(orderDocument.getTime()));

        return view;
    }

}
