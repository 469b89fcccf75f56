/*
 * Wraps an inflated selection-box layout that holds a title text and a CloudEditText. All three
 * constructors run initView, which adds the layout as the only child and turns off long press on
 * the edit field. A tap on the surrounding region goes to SelectionBoxClickListener, which reaches
 * the field through the package-private editText.
 */
package com.dalrinor.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.CloudEditText;

public class SelectionBox extends RelativeLayout {
    private View contentView;
    CloudEditText editText;
    private TextView titleText;

    public SelectionBox(Context context) {
        super(context);
        initView();
    }

    public SelectionBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectionBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void getSpans() {
        editText.getAllReturnStringList();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    private void initView() {
        // Inflated without a parent, so the layout's root params are dropped and addView applies
        // default params.
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.mail_selection_box, null);
        titleText = (TextView) contentView.findViewById(R.id.tv_title);
        editText = (CloudEditText) contentView.findViewById(R.id.cet_selection_box);
        RelativeLayout rl = (RelativeLayout) contentView.findViewById(R.id.rl_selection_box);
        rl.setOnClickListener(new SelectionBoxClickListener(this));
        // With long press off, the field does not respond to long clicks.
        editText.setLongClickable(false);
        this.addView(contentView);
    }

}
