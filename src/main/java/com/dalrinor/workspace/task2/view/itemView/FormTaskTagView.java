/*
 * Shows a field's task tags as colored labels in a flow layout. setupTextView adds a TagFlowLayout
 * to the given container and binds an adapter to mTaskTags. setupTagData later refills that list
 * and notifies the adapter. setupTextView must therefore run first; until then the list and the
 * layout are null and setupTagData throws.
 */
package com.dalrinor.workspace.task2.view.itemView;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.FormTxtFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.task2.model.db.bean.DBTaskTag;
import com.dalrinor.workspace.task2.view.TagLabelTextView;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FormTaskTagView extends FormTxtFieldView {

    private TagFlowLayout mFlowLayout;
    /**
     * The adapter was built on this exact list, so setupTagData clears and refills it instead of
     * assigning a new one.
     */
    private List<DBTaskTag> mTaskTags;

    public FormTaskTagView(Activity activity, FormFragment formFragment) {
        super(activity, formFragment);
    }

    private TextView createTagFlowItem(DBTaskTag taskTag) {
        TagLabelTextView labelTextView = new TagLabelTextView(mContext);
        labelTextView.setGravity(Gravity.CENTER_VERTICAL);
        labelTextView.setTitle(taskTag.getName(), taskTag.getColor());
        labelTextView.setTextColor(getResources().getColor(R.color.text_dark_gray));
        // The single-argument setTextSize uses sp units, so labels are 10sp.
        labelTextView.setTextSize(10);
        int padding = SizeUtils.dp2px(mContext, 2);
        // Padding of 2dp gives 6dp left and right and 2dp top and bottom.
        labelTextView.setPadding(padding * 3, padding, padding * 3, padding);
        return labelTextView;
    }

    public void setupTagData(List<DBTaskTag> tagList) {
        // Passing null clears all labels.
        mTaskTags.clear();
        if (tagList != null) {
            mTaskTags.addAll(tagList);
        }
        // The adapter from setupTextView reads mTaskTags, so the notify makes the layout rebuild
        // its labels from the new contents.
        mFlowLayout.getAdapter().notifyDataChanged();
    }

    @Override
    public void setupTextView(LinearLayout superView) {
        TagFlowLayout tagFlowLayout = new TagFlowLayout(mContext);
        superView.addView(tagFlowLayout);
        mTaskTags = new ArrayList<>();
        BaseFlowLayoutAdapter<DBTaskTag> flowLayoutAdapter = new BaseFlowLayoutAdapter<DBTaskTag>(mTaskTags) {
            @Override
            public View getView(FlowLayout parent, int position, DBTaskTag t) {
                return createTagFlowItem(t);
            }
        };
        tagFlowLayout.setAdapter(flowLayoutAdapter);
        mFlowLayout = tagFlowLayout;
    }
}
