/*
 * Supplies the field list, item count, draft key, spacing, footer and header hint for a
 * report-creation form built on FormTypeFragment. setFieldModels stores the field list and then
 * runs the inherited refresh steps. numberItemCount, formFieldModelAtPosition and
 * sectionBottomHeightAtPosition read that stored list by position. The header gets a dismissible
 * hint whose close icon is wired to HintCloseClickListener, and the footer is styled once and then
 * kept. The draft key depends on the report id of the hosting ReportCreateActivity.
 */
package com.dalrinor.workspace.report.controller.fragment;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.report.controller.activity.ReportCreateActivity;

import java.util.List;

public class ReportCreateFragment extends FormTypeFragment {

    private List<FormFieldModel> formFieldModels;
    private FormFooterView footerView;

    @Override
    public Class fetchFormFooterClass() {
        return FormFooterView.class;
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int i) {
        return this.formFieldModels.get(i);
    }

    /**
     * Prefers getActivity() and falls back to the inherited mContent; returns null when both are
     * missing, which saveDraftKey checks for.
     */
    public Activity resolveActivity() {
        if (getActivity() != null){
            return getActivity();
        }else if (this.mContent != null){
            return this.mContent;
        }else {
            return null;
        }
    }

    @Override
    public int numberItemCount() {
        // Until setFieldModels is called the list is null, so the form reports zero items.
        if (this.formFieldModels != null){
            return this.formFieldModels.size();
        }else{
            return 0;
        }
    }

    @Override
    public String saveDraftKey() {
        // The cast assumes the host is a ReportCreateActivity. The key is per report, so report 42
        // gives reportCreateDraft42 and drafts of different reports stay apart. Null is returned
        // when no activity can be reached.
        ReportCreateActivity activity = (ReportCreateActivity) this.resolveActivity();
        if(activity !=null ){
            return "reportCreateDraft" + activity.getReportId();
        }
        return null;
    }

    @Override
    public long sectionBottomHeightAtPosition(int i) {
        // Only the second-to-last item gets extra bottom spacing: with 5 fields, i == 3 returns 20
        // and every other index returns 0. Fewer than 2 fields always give 0.
        if(this.formFieldModels.size() >= 2)  {
            if(i == this.formFieldModels.size() - 2) {return 20;}
        }
        return 0;
    }

    public void setFieldModels(List<FormFieldModel> formFieldModels) {
        // The list is assigned before the inherited refresh calls, so any position lookups they
        // make see the new fields.
        this.formFieldModels = formFieldModels;
        setupDefaultValues(fetchDefaultValues());
        clearCache();
        reloadFormView();
    }

    @Override
    public void setupFormViewFooterFieldType(FormFooterView footerView) {
        // Only the first footer passed in is styled and kept; later calls leave the stored footer
        // untouched. Padding is 10dp converted to pixels, while the minimum height of 130 is
        // passed as raw pixels.
        if(this.footerView == null){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            footerView.setLayoutParams(layoutParams);
            int padding = SizeUtils.dp2px(footerView.getContext(),10.0f);
            footerView.setOrientation(LinearLayout.VERTICAL);
            footerView.setPadding(padding, padding, padding, padding);
            footerView.setMinimumHeight(130);
            this.footerView = footerView;
        }
    }

    @Override
    public void setupHeaderLayout(LinearLayout headerLayout) {
        super.setupHeaderLayout(headerLayout);
        // With attachToRoot set to true, inflate returns headerLayout itself, so the findViewById
        // calls below search the whole header.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.form_header_hint_view, headerLayout, true);
        final ImageView closedView = (ImageView) headerView.findViewById(R.id.iv_closed);
        final TextView contentTxt = (TextView) headerView.findViewById(R.id.tv_content_txt);
        final View bottomLineView = headerView.findViewById(R.id.view_line);
        // The hint starts visible; HintCloseClickListener hides the icon, the text and also the
        // divider line.
        closedView.setVisibility(View.VISIBLE);
        contentTxt.setVisibility(View.VISIBLE);
        String companyName = getResources().getString(R.string.company_name_full);
        // Html.fromHtml applies the two font colors: a colored label, then grey text that includes
        // the full company name from resources.
        String content = "<font color=\"#55a7fe\">温馨提醒：</font>" +
                "<font color=\"#939395\">" + companyName + "的工作汇报是支持自定义设置的，如果当前模板不符合不满足你的使用需求，请联系管理员设置。";
        contentTxt.setText(Html.fromHtml(content));
        closedView.setOnClickListener(new HintCloseClickListener(this, closedView, contentTxt, bottomLineView));
    }
}
