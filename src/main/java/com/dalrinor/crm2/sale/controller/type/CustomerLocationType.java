/*
 * Binds a customer row that includes a location strip. Items are claimed only while
 * locationEnabled is true. Status 1 shows the address panel, wires child click listeners and
 * paints the row with the highlight colour. Any other status hides the panel, makes the detail
 * view non-clickable and paints it white. The icon and tip switch between "add address" and "go
 * here" depending on whether both coordinates are present.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.dalrinor.form.model.FormAddressFieldModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerLocationType extends BaseItemViewType implements ItemViewDelegate<Object> {

    MultiItemTypeAdapter mMultiItemTypeAdapter;
    /**
     * When false, isForViewType rejects every item, so this delegate never binds a row.
     */
    private boolean locationEnabled;

    public CustomerLocationType(MultiItemTypeAdapter multiItemTypeAdapter) {
        // Location rows are enabled by default.
        this(multiItemTypeAdapter, true);
    }

    public CustomerLocationType(MultiItemTypeAdapter multiItemTypeAdapter, boolean enabled) {
        this.mMultiItemTypeAdapter = multiItemTypeAdapter;
        this.locationEnabled = enabled;
    }

    /**
     * Takes effect for rows bound after the change; rows already on screen stay as they are.
     */
    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_location;
    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        return bean instanceof BaseCustomerModel && locationEnabled;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        BaseCustomerModel customer = (BaseCustomerModel) bean;
        // Stores the customer on the item view so click handlers can reach it through getTag.
        holder.itemView.setTag(customer);
        Context context = holder.getConvertView().getContext();

        //地址视图面板
        RelativeLayout rlAddressPanel = (RelativeLayout) holder.getView(R.id.rl_crm_location_panel);
        // Only status 1 shows the address panel.
        rlAddressPanel.setVisibility(customer.status == 1 ? View.VISIBLE : View.GONE);


        //详情视图
        CustomerView normalView = (CustomerView) holder.getView(R.id.cv_customer);
        RelativeLayout newAddressView = (RelativeLayout) holder.getView(R.id.rl_crm_location_des);

        FormAddressFieldModel address = customer.customerAddress;

        // The address counts as missing when it is null or lacks latitude or longitude; one
        // coordinate alone is not enough.
        if (address == null || address.latitude == null || address.longitude == null) {
            holder.setImageResource(R.id.tv_crm_location_icon, R.drawable.add_adress);
            holder.setText(R.id.tv_location_tip, "添加地址");
        } else {
            holder.setImageResource(R.id.tv_crm_location_icon, R.drawable.icon_here);
            holder.setText(R.id.tv_location_tip, "到这里");
        }

        //点击打开
        holder.getConvertView().setOnClickListener(new BaseCustomerClickListener(this, bean, position));

        //子点击打开
        if (customer.status == 1) {
            // Child click listeners are attached only for status 1.
            normalView.setOnClickListener(new BaseCustomerChildClickListener(this, customer, position));
            newAddressView.setOnClickListener(new CustomerDetailChildClickListener(this, customer, position));
        } else {
            // Any other status gets no child listener, and the detail view is made non-clickable.
            normalView.setClickable(false);
        }

        // Status 1 uses the highlight colour, and every other status uses white. The same colour
        // is given to the view's content and to its background.
        int color = ContextCompat.getColor(context, customer.status == 1 ? R.color.crm_location_click : R.color.white);
        normalView.setColor(color);
        normalView.setBackgroundColor(color);

        // Fills the detail view's fields from the customer, passing true.
        normalView.setNormalCustomerValue(customer,true);
    }
}
