/*
 * Binds selectable customer rows: the name is shown with keyword matches highlighted, and an icon
 * shows disabled, selected or unselected from disabledIds and selectedIds. Taps go to a
 * CustomerSelectClickListener, which edits this type's selection lists and refreshes
 * mMultiItemTypeAdapter, so those lists are the state shared by the two classes.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.text.SpannableString;

import com.dalrinor.R;
import com.dalrinor.core.utils.BaseItemViewType;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.view.CustomerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CustomerSelectType  extends BaseItemViewType implements ItemViewDelegate<Object> {

    MultiItemTypeAdapter mMultiItemTypeAdapter;
    private boolean selectable;

    private String keyword = "";
    /**
     * False by default, so taps toggle several rows.
     */
    boolean singleSelect;

    /**
     * Package-visible so the click listener edits it directly; getSelectedIds returns this same
     * list.
     */
    List<Long> selectedIds = new ArrayList<>();
    private List<Long> disabledIds = new ArrayList<>();
    /**
     * Only the click listener keeps this in step with selectedIds; setSelectedIds replaces the ids
     * without touching this list.
     */
    protected List<BaseCustomerModel> selectedModels = new ArrayList<>();



    public CustomerSelectType(MultiItemTypeAdapter adapter){
        this(adapter,true);
    }

    public CustomerSelectType(MultiItemTypeAdapter mMultiItemTypeAdapter, boolean selectable) {
        this.mMultiItemTypeAdapter = mMultiItemTypeAdapter;
        this.selectable = selectable;
    }
    public void setDisabledIds(List<Long> disabledIds){
        // Null becomes an empty list, so the contains checks in convert never see null.
        this.disabledIds = disabledIds == null ? new ArrayList<>() : disabledIds;
    }

    public List<Long>  getSelectedIds(){
        return selectedIds;
    }
    public void setSelectedIds(List<Long> selectedIds){
        // The given list is kept, not copied, so later taps change the caller's list.
        this.selectedIds = selectedIds == null  ? new ArrayList<>():selectedIds;
    }

    public List<BaseCustomerModel> getSelectedModels() {
        return selectedModels;
    }
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_select;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof BaseCustomerModel && selectable;
    }

    @Override
    public void convert(final ViewHolder holder, Object item, final int position) {
        final BaseCustomerModel model = (BaseCustomerModel) item;
        CustomerView customerView = (CustomerView)holder.getView(R.id.cv_customer);
        // Matches of keyword in the name get the crm_tag_text_red color; the keyword starts empty.
        SpannableString  mainInfo = matcherString(holder.getConvertView().getContext(), R.color.crm_tag_text_red, model.name,keyword);
        customerView.setNormalCustomerValue(model,true,mainInfo);
        holder.itemView.setTag(model);
        // Disabled wins over selected: an id in both lists shows the disabled icon. A disabled row
        // gets no click listener below, so it cannot be toggled.
        if (disabledIds.contains(model.id)) {
            holder.setImageResource(R.id.img_select, R.drawable.cannotselected);
        } else {
            if (selectedIds.contains(model.id)) {
                holder.setImageResource(R.id.img_select, R.drawable.selected);
            } else {
                holder.setImageResource(R.id.img_select, R.drawable.weixuan);
            }
        }

        // Passing null clears a listener left on a recycled row that is now disabled.
        holder.getConvertView().setOnClickListener(disabledIds.contains(model.id) ? null : new CustomerSelectClickListener(CustomerSelectType.this,model, item, position));
    }

    public void setKeyword(String keyword) {
        // Takes effect on the next bind, so the adapter must be refreshed to show it.
        this.keyword = keyword;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }
}
