/*
 * Binds the filter header of the customer log list with a time button, a sort button and a delete
 * icon, each handled by a separate listener class given this type and the holder. Filter state
 * lives in time, where 0 means none, and in sortOption, where null means none. convert colors the
 * buttons from that state, and showFilterText shows the chosen text and reports both values to the
 * listener.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.constant.CustomerLogSortModelOption;
import com.dalrinor.crm2.sale.model.vo.LogConditionHeadModel;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

public class CustomerDetailLogFilterType implements ItemViewDelegate<Object> {
    public enum FilterType implements Serializable {
        SALE,
        SERVICE,
        BUSINESS
    }

    Context context;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_crm_fragment_filter_head;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return  item instanceof LogConditionHeadModel;
    }
    String dateFormat = "yyyy.MM.dd";

    FilterType filterType = FilterType.SALE;
    long time;
    CustomerLogSortModelOption sortOption;
    CRMListDialog dialog;
    List<ListDialogModel> dialogModels;


    public CustomerDetailLogFilterType(Context context, OnCustomerLogSortConditionChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        holder.setText(R.id.tv_filter_module_content_1,"时间");
        holder.setText(R.id.tv_filter_module_content_2,"类型");
        // Colors are recomputed from state on every bind, so a rebound header matches the current
        // filter.
        holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor(time == 0 ? "#4d4d56" : "#0096F5"));
        holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor(sortOption != null ? "#0096F5" : "#4d4d56"));
        // Fresh listeners on every bind tie each click to this type's shared state and to the
        // holder just bound.
        holder.setOnClickListener(R.id.layout_filter_module_1,new LogTimeFilterClickListener(CustomerDetailLogFilterType.this,holder));
        holder.setOnClickListener(R.id.layout_filter_module_2,new LogSortFilterClickListener(CustomerDetailLogFilterType.this,holder));
        holder.setOnClickListener(R.id.iv_condition_del,new LogFilterResetClickListener(CustomerDetailLogFilterType.this,holder));

    }
    public void setFilterType(FilterType filterType){
        this.filterType = filterType;
    }


    void showFilterText(ViewHolder holder, String text) {
        // Empty text hides the tips and skips the report; otherwise the quoted text is shown and
        // the current time and sortOption are reported.
        if(TextUtils.isEmpty(text)) {
            holder.setVisible(R.id.layout_sort_tips, false);
            return;
        }
        holder.setVisible(R.id.layout_sort_tips, true);
        holder.setText(R.id.tv_condition_text,String.format("\"%s\" 筛选",text));
        notifyConditionChange(time,sortOption);
    }




    public interface OnCustomerLogSortConditionChangeListener  {
        void onCustomerLogSortConditionChange(long time, CustomerLogSortModelOption sortOption);
    }
    private OnCustomerLogSortConditionChangeListener listener;
    /**
     * With no listener set, changes are kept but not reported.
     */
    void notifyConditionChange(long timestamp, CustomerLogSortModelOption sort) {
        if(listener != null){
            listener.onCustomerLogSortConditionChange(timestamp,sort);
        }
    }
}
