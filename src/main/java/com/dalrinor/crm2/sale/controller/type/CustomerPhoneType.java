/*
 * Binds customer rows that show a customer view and a phone icon. This one instance serves as the
 * click and long-click listener for every row, finding the customer through the model stored in
 * the row's tag. Each phone icon gets its own PhoneClickListener carrying the model. The icon's
 * layout drawable is cached on the view, so recycled rows can switch between it and the no-mobile
 * icon.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerPhoneType  implements ItemViewDelegate<Object>, View.OnClickListener, View.OnLongClickListener {
    private MultiItemTypeAdapter adapter;
    /**
     * When false, isForViewType rejects every item, so this delegate claims no rows.
     */
    private boolean selectable;

    public interface OnCustomerItemClickListener {
        void onItemClick(BaseCustomerModel model);
        void onPhoneClick(String phone);
        void onLongClick();

    }
    
    /**
     * Optional; without it, row taps are ignored and long presses are still consumed.
     */
    OnCustomerItemClickListener listener;

    public void setListener(OnCustomerItemClickListener listener) {
        this.listener = listener;
    }

    public CustomerPhoneType(MultiItemTypeAdapter adapter) {
        this(adapter, true);
    }

    public CustomerPhoneType(MultiItemTypeAdapter adapter, boolean selectable) {
        this.adapter = adapter;
        this.selectable = selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_phone;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof BaseCustomerModel && selectable;
    }

    @Override
    public void convert(final ViewHolder holder, Object fitem, final int position) {
        final BaseCustomerModel model = (BaseCustomerModel) fitem;

        ((CustomerView) holder.getView(R.id.cv_customer))
                .setNormalCustomerValue(model, true);

        // The tag is how the shared onClick finds this row's customer.
        holder.itemView.setTag(model);
        holder.itemView.setOnClickListener(CustomerPhoneType.this);
        holder.itemView.setOnLongClickListener(CustomerPhoneType.this);
        //没电话号码的情况
        ImageView phoneIcon = holder.getView(R.id.img_crm2_customer_item_phone);
        // Caches the drawable from the layout once per view. For example, a row without a mobile
        // shows tel_list_pressed, and when that view is recycled for a customer with a mobile, the
        // cached drawable is put back.
        if (phoneIcon.getTag(R.id.img_crm2_customer_item_phone) == null) phoneIcon.setTag(R.id.img_crm2_customer_item_phone, phoneIcon.getDrawable());
        if (TextUtils.isEmpty(model.primaryContactMobile)) holder.setImageResource(R.id.img_crm2_customer_item_phone,R.drawable.tel_list_pressed);
        else phoneIcon.setImageDrawable((Drawable) phoneIcon.getTag(R.id.img_crm2_customer_item_phone));
        holder.getView(R.id.img_crm2_customer_item_phone).setOnClickListener(new PhoneClickListener(CustomerPhoneType.this,model));
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null && view.getTag() instanceof BaseCustomerModel) {
            BaseCustomerModel customer = (BaseCustomerModel) view.getTag();
            if(listener != null) listener.onItemClick(customer);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no normal click follows it.
        if(listener == null) return true;
        listener.onLongClick();
        return true;
    }
}
