/*
 * Form row that shows tags in a wrapping flow layout, with a trailing add entry while there is
 * room. setupBottomLayout creates the flow layout over the shared list. setNewData refills that
 * list and appends the add entry, and initTextItem draws each item, telling the add entry apart
 * from real tags by its label text. Taps on the add entry call onAddListener, and taps on a tag's
 * delete icon call onDeleteListener with that tag and its position. Both listeners must be set
 * before such taps happen.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.model.bean.TagBean;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;
import com.dalrinor.workspace.utils.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FormCardTagFieldView extends BaseFormFieldView {
    public TagFlowLayout tagFlowLayout;
    /**
     * Holds the real tags followed by the add entry when present, so its size can be one more than
     * the tag count; getList returns this same list.
     */
    private List<TagBean> list;
    public OnAddListener onAddListener;
    public OnDeleteListener onDeleteListener;

    public List<TagBean> getList() {
        return list;
    }

    public interface OnAddListener {
        void onAdd();
    }
    public interface OnDeleteListener{
        void onDelete(TagBean tagBean,int position);
    }

    public FormCardTagFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
    }

    /**
     * setupBottomLayout must run first. For example, four tags give five items ending in the add
     * entry, while five or more tags give no add entry.
     */
    public void setNewData(List<TagBean> strings) {
        list.clear();
        list.addAll(strings);
        // Append the "add tag" entry while fewer than five items are shown
        if (list.size() < 5) {
            TagBean tagBean = new TagBean();
            tagBean.setTag_name("添加标签 +");
            list.add(tagBean);
        }
        tagFlowLayout.getAdapter().notifyDataChanged();
    }

    private View initTextItem(final List list, final int index, final TagBean str) {
        View view = mContext.getLayoutInflater().inflate(R.layout.item_tag_field, null);
        TextView textView = (TextView) view.findViewById(R.id.cb_sort);
        ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        textView.setText(str.getTag_name());
        // The add entry is recognised by its label alone, so a real tag whose name equals that
        // label is drawn and handled as the add entry.
        final boolean isAdd = str.getTag_name().equals("添加标签 +");
        if(isAdd){
            iv_delete.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#00A0FF"));
            textView.setBackgroundResource(R.drawable.shape_button_sort_check);
        }else{
            iv_delete.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#1d1d25"));
            textView.setBackgroundResource(R.drawable.shape_button_sort_uncheck);
        }

        // Taps on a real tag do nothing; only the add entry reacts.
        view.setOnClickListener(view1 -> {
                if (isAdd) {
                    onAddListener.onAdd();
                }
        });
        // The delete icon is hidden on the add entry, so deletions come from real tags, and index
        // is the item's position in list.
        iv_delete.setOnClickListener(view1 -> {
            onDeleteListener.onDelete(str,index);
        });

        return view;
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {
        TagFlowLayout tagFlowLayout = new TagFlowLayout(mContext);
        tagFlowLayout.setBackgroundColor(Color.WHITE);
        tagFlowLayout.setPadding(SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 15));
        tagFlowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (list == null) {
            list = new ArrayList<>();
        }
        tagFlowLayout.setAdapter(new BaseFlowLayoutAdapter<TagBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, TagBean o) {
                return initTextItem(list, position, o);
            }
        });
        bottomLayout.addView(tagFlowLayout);
        this.tagFlowLayout = tagFlowLayout;
    }
}
