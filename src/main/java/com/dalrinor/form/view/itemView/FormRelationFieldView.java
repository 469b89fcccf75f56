/*
 * Form field view that lists related records and opens a detail screen for the one tapped.
 * setupBottomLayout keeps the parent's bottom layout. setRelationInfo later clears it and inflates
 * one row per relation, showing an icon and title chosen by target type plus the target title.
 * setupBottomLayout must therefore run before setRelationInfo, or layout is still null. Each row's
 * click handler switches on the target type to start the matching detail activity.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CustomerInfoDetailActivity;
import com.dalrinor.crm2.service.controller.activity.ServiceCustomerInfoDetailActivity;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.workspace.oa.controller.activity.ApprovalDetailActivity;
import com.dalrinor.workspace.report.controller.activity.WorkReportDetailActivity;
import com.dalrinor.common.relation.RelationTypeUtil;
import com.dalrinor.workspace.task.controller.activity.TaskDetailActivity;
import com.dalrinor.common.relation.Relation;

import java.util.List;

public class FormRelationFieldView extends BaseFormFieldView {
    private LinearLayout layout;

    public FormRelationFieldView(Activity mContext, FormFragment fragment) {
        super(mContext, fragment);
    }

    @Override
    public void setupBottomLayout(LinearLayout baseLayout) {
        super.setupBottomLayout(baseLayout);
        layout = baseLayout;
    }

    public void setRelationInfo(Relation relationInfo) {
        // Clearing first means a repeated call replaces the rows instead of appending to them.
        layout.removeAllViews();
        List<Relation.RelationBean> relation = relationInfo.getRelation();
        // A null relation list leaves the layout empty, but relationInfo itself must not be null.
        if (null != relation) {
            for (int i = 0; i < relation.size(); i++) {
                // Final so each row's click listener keeps its own bean rather than one from a
                // later iteration.
                final Relation.RelationBean relationBean = relation.get(i);
                // Inflated with a null parent, so layout params from the row's root element are
                // not applied before addView.
                View view = mContext.getLayoutInflater().inflate(R.layout.item_relate_info, null);
                ImageView relateHead = (ImageView) view.findViewById(R.id.iv_relate_head);
                TextView relateTitle = (TextView) view.findViewById(R.id.tv_relate_title);
                TextView relateContent = (TextView) view.findViewById(R.id.tv_relate_info_content);
                relateHead.setImageResource(RelationTypeUtil.getRelationIcon(relationBean.getTarget_type()));
                relateTitle.setText(RelationTypeUtil.getRelationTitle(relationBean.getTarget_type()));
                relateContent.setText(relationBean.getTarget_title());

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int targetType = relationBean.getTarget_type();
                        // A target type with no case below does nothing when its row is tapped.
                        switch (targetType) {
                            //工作汇报
                            case 130:
                                // The id is turned into a string and parsed as an int, so a value
                                // outside int range throws NumberFormatException.
                                WorkReportDetailActivity.start(mContext, Integer.parseInt(""+relationBean.getTarget_id()));
                                break;
                            //任务
                            case 110:
                                TaskDetailActivity.start(mContext, relationBean.getTarget_id());
                                break;
                            //客户
                            case 111:
                                // Parsed through its string form as a long, so the id's text must
                                // be a plain whole number.
                                CustomerInfoDetailActivity.start(mContext, Long.parseLong("" + relationBean.getTarget_id()));
                                break;
                            //审批
                            case 112:
                                ApprovalDetailActivity.startDetail(mContext,relationBean.getTarget_id());
                                break;
                            case 128:
                                ServiceCustomerInfoDetailActivity.start(mContext,Long.parseLong(""+relationBean.getTarget_id()));
                                break;
                        }
                    }
                });
                layout.addView(view);
            }
        }

    }
}
