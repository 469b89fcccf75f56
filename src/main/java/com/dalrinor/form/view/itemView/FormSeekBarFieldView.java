/*
 * Builds a form field with a horizontal slider and a percentage label. setupBottomLayout pads the
 * row and then calls setSeekBarLayout, which adds a SeekBar with a range of 0 to 100 starting at
 * 50, and a label reading "50%". setText and setProgress update the label and the bar separately,
 * so callers must keep the two in step themselves. Both methods need setupBottomLayout to have
 * run, because the views are null until then.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormSeekBarFieldView extends BaseFormFieldView {


    public SeekBar seekBar;
    public TextView textView;


    public FormSeekBarFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }


    private void setSeekBarLayout(LinearLayout layout) {
        LinearLayout.LayoutParams seekBarLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekBarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Weight 1 lets the bar take whatever width the label leaves; the label's weight of 0
        // keeps it at its wrapped width.
        seekBarLayoutParams.weight = 1;
        // The layout is inflated only to obtain the SeekBar, which is then added to the given row.
        View seekBarLayout = View.inflate(mContext, R.layout.seek_bar, null);
        seekBar = (SeekBar) seekBarLayout.findViewById(R.id._seek_bar);
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setLayoutParams(seekBarLayoutParams);
        layout.addView(seekBar);

        LinearLayout.LayoutParams labelLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLayout.weight = 0;
        labelLayout.gravity = Gravity.CENTER_VERTICAL;
        textView = new TextView(mContext);
        textView.setLayoutParams(labelLayout);
        textView.setTextColor(getResources().getColor(R.color.form_content_text));
        textView.setTextSize(14);
        // setText writes to textView, so this call must come after textView is assigned.
        setText("50%");
        layout.addView(textView);
    }

    @Override
    public void setupBottomLayout(LinearLayout layout) {
        super.setupBottomLayout(layout);
        // The row gets 10dp of bottom padding, marginWidth dp on both sides and no top padding.
        int bottomPadding = SizeUtils.dp2px(mContext, 10);
        int marginWidth = SizeUtils.dp2px(mContext, marginWidth());
        layout.setPadding(marginWidth, 0, marginWidth, bottomPadding);
        setSeekBarLayout(layout);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
