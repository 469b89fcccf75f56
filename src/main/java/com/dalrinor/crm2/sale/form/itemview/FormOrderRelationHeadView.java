/*
 * A form header for an order's related record. It inflates its own layout and binds seven views: a
 * status tag container, the approval process row with its text and key label, the creator name,
 * the create time and a count. The getters hand these views to callers, which set their content.
 * ButterKnife.bind must run after inflation for the lookups to find the views.
 */
package com.dalrinor.crm2.sale.form.itemview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;

public class FormOrderRelationHeadView extends FormHeaderView {

    LinearLayout layoutStatusTag;
    TextView tvApprovalProcess;
    RelativeLayout layoutApprovalProcess;
    TextView tvCreatorName;
    TextView tvCreateTime;
    TextView tvCount;
    TextView tvApprovalKey;


    public FormOrderRelationHeadView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
        LayoutInflater.from(getContext()).inflate(R.layout.view_crm2_order_relation_head_view, this, true);
        ButterKnife.bind(this);
    }

    public LinearLayout getLayoutStatusTag() {
        return layoutStatusTag;
    }

    public TextView getTvApprovalProcess() {
        return tvApprovalProcess;
    }

    public RelativeLayout getLayoutApprovalProcess() {
        return layoutApprovalProcess;
    }

    public TextView getTvCreatorName() {
        return tvCreatorName;
    }

    public TextView getTvCreateTime() {
        return tvCreateTime;
    }

    public TextView getTvCount() {
        return tvCount;
    }

    public TextView getTvApprovalKey() {
        return tvApprovalKey;
    }
}
