/*
 * Wraps a CheckBox inflated from widget_checkbox and keeps its button drawable matched to its
 * state. The drawable is selected when checked, weixuan when unchecked, and cannotselected after
 * setDisabled.
 */
package com.dalrinor.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalrinor.R;

public class WidgetCheckBox extends LinearLayout
{
    private CheckBox checkBox;
    public WidgetCheckBox(Context context) {
        super(context);
        initView();
    }

    public WidgetCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WidgetCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.widget_checkbox,this);
        checkBox = (CheckBox) findViewById(R.id.check_box);
        // Called here so the unchecked drawable is shown before any caller sets a state.
        setChecked(false);
    }

    public boolean isChecked()
    {
        // Reads the inner CheckBox, so after setDisabled this returns false.
        return checkBox.isChecked();
    }

    /**
     * 设置选中状态
     */
    public void setChecked(boolean checked)
    {
        checkBox.setChecked(checked);
        if (checked)
        {
            checkBox.setButtonDrawable(R.drawable.selected);
        }
        else
        {
            checkBox.setButtonDrawable(R.drawable.weixuan);
        }
    }

    /**
     * 设置为禁止点击
     */
    public void setDisabled()
    {
        // Only the checked state and the drawable change here; a later setChecked call replaces
        // the cannotselected drawable again.
        checkBox.setChecked(false);
        checkBox.setButtonDrawable(R.drawable.cannotselected);
    }

}
