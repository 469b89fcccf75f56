/*
 * Error bubble: a FormBeyondView that holds a single small red TextView. The TextView is created
 * hidden when the view is built, and the beyond layout raises it 23 pixels above the top edge.
 * Callers show it and set its text through mErrorTextView. setupErrorRight moves the bubble to the
 * right edge and gives it the background facing the other way.
 */
package com.dalrinor.form.view.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;

public class FormErrorLineView extends FormBeyondView {
    public TextView mErrorTextView;
    public FormErrorLineView(Context context) {
        super(context);
        setupUI();
    }

    public FormErrorLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public FormErrorLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    private void setupUI() {
        // Each constructor calls a single super constructor, so exactly one error TextView is
        // added.
        setupErrorLayout(this);
    }

    private void setupErrorLayout(ViewGroup superView) {
        TextView errorTextView = createErrorTextView(R.drawable.error_right_bg);
        superView.addView(errorTextView);
        // Starts GONE; nothing here shows it, so callers must change its visibility and text.
        errorTextView.setVisibility(GONE);
        mErrorTextView = errorTextView;
    }

    private TextView createErrorTextView(@DrawableRes int bgResourceId) {
        TextView errorTextView = new TextView(getContext());
        // setTextSize(float) is in scaled pixels, while the padding below is in raw pixels.
        errorTextView.setTextSize(10);
        errorTextView.setBackground(ContextCompat.getDrawable(getContext(), bgResourceId));
        errorTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.red_hint));
        errorTextView.setPadding(20, 13, 20, 5);
        return errorTextView;
    }

    public void setupErrorRight() {
        // Only affects the next layout pass; this method does not request one itself.
        mGravityEnd = true;
        TextView errorTextView = mErrorTextView;
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.error_left_bg);
        errorTextView.setBackground(drawable);
    }
}
