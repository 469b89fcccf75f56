/*
 * Binds each ListDialogModel to one row of the list dialog: the model's text, size and color go to
 * a single TextView, and a separate head view is toggled by the model's footer flag.
 */
package com.dalrinor.crm2.sale.view.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CRMListDialogAdapter extends CommonAdapter<ListDialogModel> {
    public CRMListDialogAdapter(Context context, List<ListDialogModel> datas) {
        super(context, R.layout.item_crm2_list_dialog_style, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ListDialogModel dialogModel, int position) {
        TextView tvContent = holder.getView(R.id.tv_crm2_list_dialog_content);
        tvContent.setText(dialogModel.textContent);
        // textSize is read as scaled pixels, so the default of 15 becomes 15 sp.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, dialogModel.textSize);
        // textColor holds a color resource id, which ContextCompat resolves to a color value here.
        tvContent.setTextColor(ContextCompat.getColor(mContext, dialogModel.textColor));
        holder.getView(R.id.dialog_empty_head).setVisibility(dialogModel.isFooter ? View.VISIBLE : View.GONE);
    }
}
