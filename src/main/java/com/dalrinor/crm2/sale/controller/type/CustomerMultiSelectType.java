/*
 * Renders selectable customer rows for a multi-type adapter and shares its selection state with
 * CustomerSelectClickListener2. Each bind highlights the current keyword in the customer name and
 * stores the model as the row's tag. It also shows the check mark when model.status == 1 and
 * attaches a click listener that flips the status and refreshes the whole adapter. In
 * single-choice mode, selectedModel remembers the chosen model so the listener can clear it when
 * another row is picked.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CustomerMultiSelectType extends BaseItemViewType implements ItemViewDelegate<Object> {

    /**
     * While this is false, isForViewType rejects every item, so the adapter uses its other
     * delegates for customer models.
     */
    private boolean enabled; //是否启用

    private String keyword = "";

    /**
     * Package-visible so the click listener can call notifyDataSetChanged after a toggle.
     */
    MultiItemTypeAdapter mMultiItemTypeAdapter;

    boolean singleSelect; //是否单选
    /**
     * Package-visible because the click listener reads and replaces it; bind also sets it.
     */
    BaseCustomerModel selectedModel; //单选model

    public CustomerMultiSelectType(MultiItemTypeAdapter adapter, boolean enabled) {
        mMultiItemTypeAdapter = adapter;
        this.enabled = enabled;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_multi;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof BaseCustomerModel && enabled;
    }

    @Override
    public void convert(ViewHolder holder, final Object item, final int position) {
        BaseCustomerModel model = (BaseCustomerModel) item;
        ((CustomerView) holder.getView(R.id.cv_customer)).setNormalCustomerValue(model,
                true, matcherString(holder.getConvertView().getContext(), R.color.crm_tag_text_red, model.name, keyword));

        // The click listener reads the model back from this tag, not from the item it captured.
        holder.itemView.setTag(model);

        ImageView checkView = holder.getView(R.id.img_select);
        checkView.setSelected(model.status == 1);

        // Bind records the selected model too, so a model whose status was already 1 before any
        // tap is still cleared when another row is chosen.
        if(singleSelect && model.status == 1) { //单选
            selectedModel = model;
        }

        //条目选中
        holder.getConvertView().setOnClickListener(new CustomerSelectClickListener2(this, item, position));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleSelect = singleChoice;
    }

    /**
     * Takes effect on the next bind; a null keyword is kept as empty.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }
}
