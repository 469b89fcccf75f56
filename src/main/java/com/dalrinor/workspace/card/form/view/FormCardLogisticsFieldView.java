/*
 * Text form row that adds a second label after the usual text: right-aligned, single-line and
 * blue. The label is kept in mSubTextView so other code can reach it, for example to attach a tap
 * handler.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormCardLogisticsFieldView extends FormTxtFieldView {
    public TextView mSubTextView;

    public FormCardLogisticsFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    @Override
    public void setupTextView(LinearLayout vertLayout) {
        super.setupTextView(vertLayout);
        // Switching the parent to horizontal after the base setup puts the new label beside the
        // base text instead of below it.
        vertLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView subTextView = new TextView(mContext);
        subTextView.setTextSize(14);
        subTextView.setSingleLine(true);
        subTextView.setHorizontallyScrolling(true);
        subTextView.setTextColor(getResources().getColor(R.color.blue_dark));
        subTextView.setGravity(Gravity.END);
        subTextView.setPadding(0, 0, SizeUtils.dp2px(getContext(), 15), 0);
        // Full width combined with end gravity pushes the text to the right edge, and the right
        // padding keeps it 15dp in from that edge.
        subTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        subTextView.setText("查看物流");
        vertLayout.addView(subTextView);
        this.mSubTextView = subTextView;
    }
}
