/*
 * Form section fragment that shows one block of detail fields inside a larger screen. It keeps its
 * own model list, adds field types for customer and order selection, and can build a header with a
 * section title and an optional delete link that notifies a remove listener. onCreateView takes
 * the inner form root out of the base's overscroll container and returns only that, so the block
 * carries no scroll wrapper of its own. The two-argument constructors also give the fragment a
 * generated view id.
 */
package com.dalrinor.form.controller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.form.interfaces.FormDetailRemoveListener;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.field.FormDetailCustomerSelectField;
import com.dalrinor.form.view.field.FormDetailOrderSelectField;
import com.dalrinor.form.view.field.FormMultiLineTextField;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailsFormFragment extends FormTypeFragment {

    /**
     * Set through AppUtils.generateViewId only in the constructors that take arguments; the
     * no-argument constructor leaves it 0.
     */
    public int ID ;
    protected List<FormFieldModel> mFormModels = new ArrayList<>();
    private String title;
    private FormDetailRemoveListener removeListener;
    protected TextView mTitleText;
    private boolean canRemove = false;
    public boolean mShowSection = true;

    /**
     * Keeps the defaults: no delete link and the section header shown.
     */
    public DetailsFormFragment() {

    }
    /**
     * When the system recreates a fragment it uses the no-argument constructor, so the arguments
     * given here are lost and the defaults apply.
     */
    @SuppressLint("ValidFragment")
    public DetailsFormFragment(boolean canRemove){
        this.canRemove = canRemove;
        this.ID = AppUtils.generateViewId();
    }
    @SuppressLint("ValidFragment")
    public DetailsFormFragment(boolean showSection, boolean canRemove) {
        mShowSection = showSection;
        this.canRemove = canRemove;
        this.ID = AppUtils.generateViewId();
    }


    @Override
    protected void addFieldClass() {
        super.addFieldClass();
        addFieldClassForIdentifier(FormDetailCustomerSelectField.class,"select_customer");
        addFieldClassForIdentifier(FormDetailOrderSelectField.class,"select_order");

        if (!mEditable) {
            addFieldClassForIdentifier(FormMultiLineTextField.class,"text");
        }
    }

    /**
     * Left-aligned and vertically centred, with a margin of 30 raw pixels rather than dp and text
     * size 12 sp. It uses the title known at creation; setTitle updates it later through
     * mTitleText.
     */
    protected TextView createHeadTitleTextView(){
        TextView tv = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = 30;
        tv.setLayoutParams(layoutParams);
        tv.setTextColor(getResources().getColor(R.color.hint_color));
        tv.setText(title);
        tv.setTextSize(12);
        return tv;
    }

    public Map<String, Object> fetchAllValues() {
        return fetchCurrentValues();
    }

    @Override
    protected FormFieldModel formFieldModelAtPosition(int position) {
        return mFormModels.get(position);
    }

    @Override
    public int numberItemCount() {
        return mFormModels.size();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast relies on the base returning an OverScrollLayout. The form root must be removed
        // from it before being returned, because a view cannot have two parents.
        OverScrollLayout layout = (OverScrollLayout) super.onCreateView(inflater, container, savedInstanceState);
        View view = layout.findViewById(R.id.root_fragment_form);
        layout.removeView(view);
        return view;
    }

    /**
     * Unlike setFieldModels in CommonFormTypeFragment, this only stores the list and does not
     * reload the form.
     */
    public void setFormModels(List<FormFieldModel> formModels) {
        this.mFormModels = formModels;
    }

    public void setRemoveListener(FormDetailRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    /**
     * Stores the title for a header built later and updates the header text at once if it already
     * exists.
     */
    @Override
    public void setTitle( String title) {
        this.title = title;
        if (mTitleText!=null) mTitleText.setText(title);
    }


    @Override
    public void setupHeaderLayout(LinearLayout mHeaderLayout) {
        super.setupHeaderLayout(mHeaderLayout);
        if (mShowSection){
            int headHeight = SizeUtils.dp2px(mContent, 35.0f);
            RelativeLayout headLayout = new RelativeLayout(getContext());
            headLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headHeight));
            TextView headTitle = createHeadTitleTextView();
            headLayout.addView(headTitle);
            mTitleText = headTitle;
            if (canRemove){
                TextView textView = new TextView(getContext());
                RelativeLayout.LayoutParams delParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                delParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                delParams.addRule(RelativeLayout.CENTER_VERTICAL);
                delParams.rightMargin = 30;
                textView.setLayoutParams(delParams);
                textView.setText("删除");
                textView.setTextColor(mContent.getResources().getColor(R.color.titlebar_bg_color));
                textView.setTextSize(11);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (removeListener!=null){
                            removeListener.onRemoved();
                        }
                    }
                });
                headLayout.addView(textView);
            }
            mHeaderLayout.addView(headLayout);
        }
    }

}
