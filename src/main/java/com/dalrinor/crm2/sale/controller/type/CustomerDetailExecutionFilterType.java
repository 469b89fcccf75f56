/*
 * Binds the filter header of the customer execution list: one button opens a date picker, another
 * loads the form for formClassId to offer its types, and a delete icon clears both. The picks are
 * handled by ExecutionFilterTimeListener and ExecutionFilterFormListener, which receive this type
 * and the holder. showFilterText and resetFilter report the shared condition to the listener,
 * stamped with the current formClassId.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.CusDelExecutionFilterModel;
import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;
import com.dalrinor.crm2.sale.view.dialog.ListDialogModel;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.telnozo.view.pickerview.NewTimePickerView;

import java.util.ArrayList;
import java.util.List;

public class CustomerDetailExecutionFilterType implements ItemViewDelegate<Object> {
    final Context context;

    CRMListDialog dialog;
    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_crm_fragment_filter_head;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return  item instanceof CusDelExecutionFilterModel;
    }
    /**
     * Last holder given to convert; it stays null until the header is first bound.
     */
    private  ViewHolder holder;
    String dateFormat = "yyyy.MM.dd";
    private int formClassId;
    List<ListDialogModel> dialogModels = new ArrayList<>();
    private ExecutionFilterConditionChangeListener listener;
    /**
     * resetFilter swaps in a new object instead of clearing fields, so code holding the old
     * condition keeps its old values.
     */
    ExecutionFilterCondition condition = new ExecutionFilterCondition();

    /**
     * A timestamp of 0 means no date is picked; formClassId is filled in only when the condition
     * is reported.
     */
    public class ExecutionFilterCondition{
        public long timestamp;
        public Integer extraId;
        public int formClassId;
        public String text;
    }

    public interface ExecutionFilterConditionChangeListener{
        void onExecutionFilterConditionChange(ExecutionFilterCondition condition);
    }


    public CustomerDetailExecutionFilterType(Context context, ExecutionFilterConditionChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        this.holder = holder;
        holder.setText(R.id.tv_filter_module_content_1,"时间");
        holder.setText(R.id.tv_filter_module_content_2,"类型");
        holder.setOnClickListener(R.id.layout_filter_module_1,(View view)->{
            holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor("#0096F5"));
            holder.setImageResource(R.id.iv_filter_module_icon_1, R.drawable.log_arrow_down);
            // The picker opens at the picked date, or at the current time while timestamp is 0.
            NewTimePickerView timePickerView = NewTimePickerView.show(context, condition.timestamp == 0 ? System.currentTimeMillis():condition.timestamp,
                    true,  dateFormat, new ExecutionFilterTimeListener(CustomerDetailExecutionFilterType.this,holder));
            timePickerView.setOnDismissListener(o -> {
                // After the picker closes, the button keeps the active color only if a date is
                // set; the arrow is always turned back.
                if(condition.timestamp == 0){
                    holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor("#4d4d56"));
                }
                holder.setImageResource(R.id.iv_filter_module_icon_1, R.drawable.log_arrow_up);
            });
            timePickerView.setOnClearListener(()->{
                // Clearing the date keeps the type text. If there is no type text, showFilterText
                // hides the tips and returns without reporting, so the listener is not told about
                // this clear.
                condition.timestamp = 0;
                showFilterText(holder,condition.text == null ? "" : condition.text);
            });
        });
        holder.setOnClickListener(R.id.layout_filter_module_2,(View view)->{
            holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#0096F5"));
            holder.setImageResource(R.id.iv_filter_module_icon_2, R.drawable.log_arrow_down);
            // formClassId must be set before this tap, since the type list comes from that form.
            FormDataManager.getInstance().getFormByFormClassId(formClassId,new ExecutionFilterFormListener(CustomerDetailExecutionFilterType.this, holder));
        });

        holder.setOnClickListener(R.id.iv_condition_del,(View v)->{
            resetFilter(holder);
        });
    }



    /**
     * 设置formClassId
     */
    public void setFormClassId(int formClassId){
        this.formClassId = formClassId;
    }

    private void resetFilter(ViewHolder holder) {
        condition = new ExecutionFilterCondition();
        // holder is null when setFormClassIdAndRefresh runs before the first bind; the listener is
        // still notified.
        if (holder != null) {
            holder.setVisible(R.id.layout_sort_tips, false);
            holder.setTextColor(R.id.tv_filter_module_content_1, Color.parseColor("#4d4d56"));
            holder.setTextColor(R.id.tv_filter_module_content_2, Color.parseColor("#4d4d56"));
        }
        notifyConditionChange(condition);
    }


      final void showFilterText(ViewHolder holder,String text) {
        // Empty text hides the tips and skips the report; otherwise the text is shown in quotes
        // and the whole condition is reported.
        if(TextUtils.isEmpty(text)) {
            holder.setVisible(R.id.layout_sort_tips, false);
            return;
        }
        holder.setVisible(R.id.layout_sort_tips, true);
        holder.setText(R.id.tv_condition_text,String.format("\"%s\" 筛选",text));
        notifyConditionChange(condition);
    }

    public void setFormClassIdAndRefresh(int formClassId){
        this.setFormClassId(formClassId);
        resetFilter(this.holder);
    }
    private void notifyConditionChange(ExecutionFilterCondition condition) {
        if(listener != null) {
            condition.formClassId = formClassId;
            listener.onExecutionFilterConditionChange(condition);
        }
    }
}
