/*
 * A TextView whose text is the menu title for a tab id, taken from the secondary manager of
 * CustomStageManager. A nonzero id in attribute index 0 of its styleable sets the title during
 * inflation, and setTitleModuleId does the same at run time.
 */
package com.dalrinor.customstage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.CustomStageManager;

@SuppressLint("AppCompatCustomView")
public class StageTitleTextView extends TextView {
    public StageTitleTextView(Context context) {
        // Built in code, so the text stays as the base view leaves it until setTitleModuleId is
        // called.
        super(context);
    }

    public StageTitleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StageTitleTextView, 0, 0);
        applyAttributes(a);
        a.recycle();
    }

    public StageTitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StageTitleTextView, defStyleAttr, 0);
        applyAttributes(a);
        a.recycle();
    }

    public StageTitleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StageTitleTextView, defStyleAttr, defStyleRes);
        applyAttributes(a);
        a.recycle();
    }

    private void applyAttributes(TypedArray a){
        // Index 0 of R.styleable.StageTitleTextView holds the id. The default 0 means no lookup is
        // made, so any text from XML is kept.
        int moduleId = a.getInteger(0,0);
        if(moduleId !=0){
            setTitleModuleId(moduleId);
        }
    }

    /**
     * 设置标题模块ID
     */
    public void setTitleModuleId(long tabId){
        // The int id from XML widens to long here. Whatever getMenuTitle returns replaces the
        // current text.
        setText(CustomStageManager.getInstance().getSecondaryManager().getMenuTitle(tabId));
    }
}
