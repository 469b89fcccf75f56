/*
 * Extends the text field with a clear icon and a loading spinner for select-type fields.
 * setupTextView adds the icon (mArrowImageView) and a hidden progress layout after the inherited
 * text view. It also attaches a TextWatcher, so every text change reruns setupClearListener, which
 * shows the icon only when the field is editable and non-empty. Tapping the icon runs the caller's
 * listener or, by default, clear. clear hides the icon, removes the form value for this field's
 * identifier, empties the text and reports true to mDefaultClearListener.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.utils.CommonUtils;

/**
 * Description:表单SELECT类型的基类
 */
public class FormSelectFieldView extends FormTxtFieldView {

    protected ImageView mArrowImageView;
    protected RelativeLayout mLayoutLoading;
    /**
     * An optional callback that receives true after clear has wiped the field.
     */
    public DMListener<Boolean> mDefaultClearListener;
    /**
     * Holds whichever listener addClearView last received, so later text changes reinstall it
     * instead of building a new default.
     */
    private View.OnClickListener mClearListener;
    private String mHintString;

    public FormSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);

    }

    public void addClearView(View.OnClickListener listener) {
        mArrowImageView.setVisibility(View.VISIBLE);
        mArrowImageView.setOnClickListener(listener);
        mClearListener = listener;
    }

    public void clear() {
        mArrowImageView.setVisibility(View.GONE);
        // The stored value is removed first. The setText("") that follows fires the watcher, which
        // calls removeClearView again because the text is now empty.
        mFormFragment.removeValueForIdentifier(mIdentifier);
        mText.setText("");
        if (mDefaultClearListener != null) {
            mDefaultClearListener.onFinish(true);
        }
    }

    @NonNull
    public ImageView getArrow() {
        ImageView arrowIMG = new ImageView(getContext());
        // This padding is in raw pixels, not dp.
        arrowIMG.setPadding(10, 10, 10, 10);
        arrowIMG.setImageDrawable(getArrowDrawable());
        return arrowIMG;
    }

    public Drawable getArrowDrawable() {
        return getContext().getResources().getDrawable(R.drawable.cancellation_1);
    }

    @NonNull
    public RelativeLayout getProgressLayout() {
        ProgressBar bar = new ProgressBar(getContext());
        // A 20x20 dp spinner pinned to the right edge of a RelativeLayout that fills its parent.
        RelativeLayout.LayoutParams rightParent = new RelativeLayout.LayoutParams(CommonUtils.dipToPx(20), CommonUtils.dipToPx(20));
        rightParent.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.setLayoutParams(rightParent);
        bar.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.loading_progress));
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(bar);
        return layout;
    }

    public void removeClearView() {
        mArrowImageView.setVisibility(View.GONE);
    }

    public void setupClearListener() {
        // For example, an editable field holding "abc" shows the icon. After clear, the length is
        // 0, so the else branch hides it.
        if (mActionEditable && mText.getText().length() > 0) {
            // addClearView stores the listener it gets. The default handler is therefore created
            // on the first call and reused on every later one.
            if (mClearListener == null) {
                addClearView(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clear();
                    }
                });
            } else {
                addClearView(mClearListener);
            }
        } else {
            removeClearView();
        }
    }

    @Override
    public void setupTextView(LinearLayout layout) {
        super.setupTextView(layout);
        mText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setupClearListener();
            }
        });

        // Two margins passed through dp2px, plus the drawable width, which is already in pixels.
        // For example, margin 15 and width 20 give dp2px(30) + 20.
        int arrowWidth = SizeUtils.dp2px(getContext(), marginWidth() * 2) + getArrowDrawable().getMinimumWidth();

        // The text's width is capped so the icon stays on screen. For example, a 1080px screen
        // with an arrowWidth of 110 allows 970px.
        mText.setMaxWidth(ScreenUtils.getScreenWidth(getContext()) - arrowWidth);
        mArrowImageView = getArrow();
        layout.addView(mArrowImageView);
        mLayoutLoading = getProgressLayout();
        layout.addView(mLayoutLoading);
        // The spinner starts hidden; showLoading reveals it.
        dismissLoading();
    }


    public void showLoading() {
        // The null checks make showLoading and dismissLoading no-ops before setupTextView has run.
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.VISIBLE);
        }
    }

    public void dismissLoading() {
        if (mLayoutLoading != null) {
            mLayoutLoading.setVisibility(View.GONE);
        }
    }


}
