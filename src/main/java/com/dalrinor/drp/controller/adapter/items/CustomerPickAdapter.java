/*
 * Binds a customer row with its name and arrears amount, and decides what a tap does. In select
 * mode the tapped customer goes to the callback once and the hosting Activity closes. Otherwise
 * the customer's detail screen opens with the customer id. selectMode and callback are public
 * fields that the owner sets directly.
 */
package com.dalrinor.drp.controller.adapter.items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.controller.ui.activity.customer.DRPCustomerDetailActivity;
import com.dalrinor.drp.model.bean.DRPCustomerListResponse;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import rx.functions.Action1;

public class CustomerPickAdapter implements ItemViewDelegate<DRPCustomerListResponse.DataBean>
{
    private Context context;
    /**
     * Set to null after its first use, so at most one pick is delivered.
     */
    public Action1<DRPCustomerListResponse.DataBean> callback;

    public boolean selectMode = false;

    public CustomerPickAdapter(Context context, Action1<DRPCustomerListResponse.DataBean> listener)
    {
        this.context = context;
        callback = listener;
    }

    @Override
    public void convert(ViewHolder holder, DRPCustomerListResponse.DataBean dataBean, int position)
    {
        holder.getConvertView().setOnClickListener(v->{
            // The mode is read when the tap happens, not when the row is bound, so changing
            // selectMode takes effect without rebinding.
            if(selectMode)
            {
                if(callback == null) return;
                callback.call(dataBean);
                // Clearing the callback makes a second tap before the Activity closes return early
                // instead of delivering the pick twice. The cast below requires the context to be
                // an Activity.
                callback = null;
                ((Activity)context).finish();
            }
            else
            {
                Intent intent = new Intent(context, DRPCustomerDetailActivity.class);
                intent.putExtra("customer_id", dataBean.getCustomer().getId());
                context.startActivity(intent);
            }
        });
        // A row without a customer shows an empty title, so a recycled holder does not keep the
        // previous name.
        holder.setText(R.id.tv_drp_customer_title,  dataBean.getCustomer() !=null  ?  dataBean.getCustomer().getName() : "" );
        // The arrears amount is formatted by StringUtils.decimal and prefixed with the yuan sign.
        holder.setText(R.id.tv_drp_customer_should_receipt, "￥"+ StringUtils.decimal(dataBean.getArrears_amount()));
    }

    @Override
    public boolean isForViewType(DRPCustomerListResponse.DataBean dataBean, int position)
    {
        // Accepts every item of its type and never checks the item type.
        return true;
    }

    @Override
    public int getItemViewLayoutId()
    {
        return R.layout.item_drp_customer;
    }
}
