/*
 * Plain AppCompatTextView that carries three public values for whoever builds it: a field model,
 * an original value and a vertical position.
 */
package com.dalrinor.form.view.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrinor.form.model.FormFieldModel;

public class FormDetailItemView  extends AppCompatTextView{
    public FormFieldModel mFieldModel;
    public Object mOriginValue;
    /**
     * Nothing in this class reads or writes it; it stays 0 until set from outside.
     */
    public int mPositionY;

    public FormDetailItemView(Context context) {
        super(context);
    }

    public FormDetailItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormDetailItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
