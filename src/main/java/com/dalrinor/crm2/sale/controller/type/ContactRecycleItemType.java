/*
 * Renders one ContactModel4Recycle row in the contact recycle bin and wires its long-press,
 * row-click and recover handlers. State inherited from CustomerDetailTypeHelper (enabled, the
 * adapter and the listener fields) decides what each row shows and how the handlers act, so
 * changing enabled and rebinding switches rows between selection mode and normal mode. The model
 * is stored as the row view's tag, which the click handler reads back to toggle its status.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.ContactModel4Recycle;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 联系人回收站的ItemType
 */

public class ContactRecycleItemType extends CustomerDetailTypeHelper implements ItemViewDelegate {
    public ContactRecycleItemType(MultiItemTypeAdapter adapter, int crmType) {
        super(adapter, crmType);
    }

    @Override
    public void convert(ViewHolder holder, Object model, final int position) {
        final ContactModel4Recycle recycle = (ContactModel4Recycle)model;
        // This must stay: ContactRecycleItemClickListener reads this tag and ignores clicks on
        // rows without it.
        holder.itemView.setTag(recycle);

        ImageView img_select = (ImageView) holder.getView(R.id.img_select);
        LinearLayout layout_recover = (LinearLayout) holder.getView(R.id.layout_follow_recover);
        View line = holder.getView(R.id.line);
        View tv_crm_contact_value2 = holder.getView(R.id.tv_crm_contact_value2);
        //分割线，第一个item不显示
        line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        tv_crm_contact_value2.setVisibility(View.GONE);
        //删除和恢复的可见性
        img_select.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // A status of 1 marks the checkbox selected; any other value leaves it unselected.
        img_select.setSelected(recycle.status == 1);
        // The recover area shows only when isTypeMatched() holds and selection mode is off;
        // otherwise it is GONE.
        layout_recover.setVisibility(isTypeMatched() ? (enabled ? View.GONE : View.VISIBLE) : View.GONE);

        holder.setText(R.id.tv_crm2_contact_name, recycle.name);
        holder.setText(R.id.tv_crm_contact_value1, recycle.customer_name);

        //设置点击事件
        if (isTypeSupported()) {//支持长按
            // The long-press handler forwards to itemClickListener only while selection mode is
            // off.
            holder.itemView.setOnLongClickListener(new ContactRecycleLongClickListener(this));
        }
        // Listeners are recreated on every bind because they capture the position and model of the
        // row now bound to this reused view.
        holder.itemView.setOnClickListener(new ContactRecycleItemClickListener(this, position, recycle));
        layout_recover.setOnClickListener(new ContactRecycleRecoverClickListener(this, recycle));
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ContactModel4Recycle;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_contact_recycle;
    }
}
