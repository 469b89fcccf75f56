/*
 * Binds one customer row in the recycle list. The enabled flag from CustomerDetailTypeHelper
 * switches between selection mode, which shows a check bound to status 1, and normal mode. In
 * normal mode the recover button may show, and taps and long presses go to the item listener.
 * Three listener classes carry the click, long-press and recover actions back through this owner's
 * fields.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.CustomerModel4Recycle;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerRecycleType extends CustomerDetailTypeHelper implements ItemViewDelegate<Object> {

    /**
     * The int is passed to CustomerDetailTypeHelper, which provides the enabled flag, the adapter
     * and the listeners read below.
     */
    public CustomerRecycleType(MultiItemTypeAdapter adapter, int enabled) {
        super(adapter, enabled);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_recycle_single;
    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        return bean instanceof CustomerModel4Recycle;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        final CustomerModel4Recycle customer = (CustomerModel4Recycle) bean;
        holder.itemView.setTag(customer);

        //视图
        CustomerView normalView = (CustomerView) holder.getView(R.id.cv_customer);
        ImageView imgSelect = (ImageView) holder.getView(R.id.img_select);
        LinearLayout layoutRecover = (LinearLayout) holder.getView(R.id.layout_customer_recover);

        //赋值
        normalView.setRecycleCustomerValue(customer);
        // The check icon is visible only in selection mode.
        imgSelect.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // Status 1 means the row is checked. RecycleCustomerClickListener flips it.
        imgSelect.setSelected(customer.status == 1);

        //隐藏或显示恢复按钮布局
        if (isTypeMatched()) {
            // When the type matches, the recover button shows only outside selection mode.
            layoutRecover.setVisibility(this.enabled ? View.GONE : View.VISIBLE);
        } else {
            // Otherwise the recover button stays hidden.
            layoutRecover.setVisibility(View.GONE);
        }

        // The long-press listener is attached only when the type is supported.
        if (isTypeSupported()) holder.itemView.setOnLongClickListener(new RecycleLongClickListener2(this));
        // A listener is recreated on every bind so that it captures the current position and
        // customer.
        holder.itemView.setOnClickListener(new RecycleCustomerClickListener(this, position, customer));
        // The recover listener is set even while the layout is hidden; hidden views get no taps.
        layoutRecover.setOnClickListener(new RecycleRecoverClickListener(this, customer));
    }

}
