/*
 * Shows a horizontal row of tag chips, one inflated view_theme_tag layout per ThemeTagModel, with
 * only its description set as text. Each setModels call drops all previous chips and hides the
 * view when the list is null or empty.
 */
package com.dalrinor.crm2.sale.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.ThemeTagModel;

import java.util.List;

public class ThemeTagView extends LinearLayout {
    private Context context;

    public ThemeTagView(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void setModels(List<ThemeTagModel> tagModels) {
        // Old chips are removed rather than reused, so each call rebuilds the whole row.
        removeAllViews();
        if (tagModels != null && tagModels.size() != 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }

        for (int i = 0; i < tagModels.size(); i++) {
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 15 px right margin separates the chips.
            params.setMargins(0, 0, 15, 0);
            // The layout is inflated without a parent, so the params passed to addView decide its
            // size.
            View view = LayoutInflater.from(context).inflate(R.layout.view_theme_tag, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_theme_tag_content);
            // Only the description is applied. The model's other fields are not used here.
            textView.setText(tagModels.get(i).getDes());
            this.addView(view, params);
        }
    }

    public ThemeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ThemeTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }
}
