/*
 * Binds one contact row for choosing a contact: name, mobile number and a selection check tied to
 * the model's selected flag. Each bind attaches a BizChanceContactClickListener, which always
 * behaves as single choice, using selectedModel and this class's own adapter field.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BizChanceContactChooseModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BizChanceContactChooseType extends BaseItemViewType implements ItemViewDelegate<Object> {

    /**
     * Contact currently chosen; the click listener updates it.
     */
    BizChanceContactChooseModel selectedModel;
    /**
     * Declared here, so the listener's owner.mMultiItemTypeAdapter reads this field, set by the
     * constructor.
     */
    MultiItemTypeAdapter mMultiItemTypeAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_contact_choose;
    }

    public BizChanceContactChooseType(MultiItemTypeAdapter adapter) {
        this.mMultiItemTypeAdapter = adapter;
    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        return bean instanceof BizChanceContactChooseModel;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        final BizChanceContactChooseModel model = (BizChanceContactChooseModel) bean;
        holder.setText(R.id.tv_crm2_contact_name, model.getName());
        holder.setText(R.id.tv_crm_contact_value2, model.getMobile());
        // Only a selected value of 1 shows the check.
        holder.getView(R.id.img_contact_select).setSelected(model.getSelected() == 1);
        holder.getConvertView().setOnClickListener(new BizChanceContactClickListener(this, model, bean, position));
    }
}
