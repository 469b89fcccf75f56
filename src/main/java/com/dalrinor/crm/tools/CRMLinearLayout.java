/*
 * Shows a section header for CRM screens. It inflates a layout holding a pipeline title and a
 * divider line and adds it as its child; callers can set the title or hide the divider.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;

public class CRMLinearLayout extends LinearLayout {

    private TextView tvPipeline;
    private View carve;


    public CRMLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public CRMLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CRMLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context _context) {

        View myView = LayoutInflater.from(_context).inflate(R.layout.view_crm_customer_linearlayout, null);
        tvPipeline = (TextView) myView.findViewById(R.id.tv_pipeline_name);
        carve = myView.findViewById(R.id.v_fengeline_crm_main);
        addView(myView);
    }

    public void setTitle(String title) {
        // A null title clears the text rather than showing "null".
        if (title != null) {
            tvPipeline.setText(title);
        }else {
            tvPipeline.setText("");
        }
    }

    public void hideCarve() {
        carve.setVisibility(GONE);
    }

}
