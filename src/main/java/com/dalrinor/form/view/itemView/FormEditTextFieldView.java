/*
 * Single-line text entry field. setupBottomLayout pads the base view's bottom area and then calls
 * setupEditView, which inflates the text layout and binds and styles the FormEditText and its
 * icon. setTextWatcher keeps at most one watcher that it added, removing the previous one, so
 * re-registering does not stack listeners.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.customView.FormEditText;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;

public class FormEditTextFieldView extends BaseFormFieldView {

    private TextWatcher mTextWatcher;
    public FormEditText mEditText;
    public ImageView mIvIcon;
    public RelativeLayout mLayout_1;

    public LinearLayout mFormLayout;

    public FormEditTextFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
        // Set after super, so it overrides whatever the base constructor left in mEditable.
        mEditable = false;
    }

    public void removeTextWatcher() {
        // mTextWatcher is not cleared after removal. A later setTextWatcher replaces it, and
        // removing the same listener again is a no-op.
        if (mTextWatcher != null) {
            mEditText.removeTextChangedListener(mTextWatcher);
        }
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        // Needs setupEditView to have bound mEditText first.
        removeTextWatcher();
        mEditText.addTextChangedListener(textWatcher);
        mTextWatcher = textWatcher;
    }

    @Override
    public void setupBottomLayout(LinearLayout mBackLayout) {
        super.setupBottomLayout(mBackLayout);
        mBackLayout.setMinimumHeight(SizeUtils.dp2px(mContext, 25));
        int normalPadding = SizeUtils.dp2px(mContext, 10);
        // marginWidth() is read as dp, so both side paddings follow the base view's margin. The
        // top padding is 0 and the bottom 10dp.
        int horizontalPadding = SizeUtils.dp2px(mContext, marginWidth());
        mBackLayout.setPadding(horizontalPadding, 0, horizontalPadding, normalPadding);
        setupEditView(mBackLayout);
    }

    public void setupEditView(LinearLayout mBackLayout) {
        LayoutInflater inflater = mContext.getLayoutInflater();
        View view = inflater.inflate(R.layout.view_form_text, mBackLayout, true);

        mFormLayout = (LinearLayout) view.findViewById(R.id.lly_form_layout);
        mLayout_1 =  (RelativeLayout) view.findViewById(R.id.layout_1);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mEditText = (FormEditText) view.findViewById(R.id.et_content);
        mEditText.setTextSize(14);
        mEditText.setTextColor(getResources().getColor(R.color.form_content_text));
        mEditText.setHintTextColor(getResources().getColor(R.color.form_content_hint));
        mEditText.setEnabled(true);
        mEditText.setSingleLine(true);
        // Together with single-line mode, long text scrolls sideways inside the field instead of
        // wrapping.
        mEditText.setHorizontallyScrolling(true);
    }
}
