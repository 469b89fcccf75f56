/*
 * Builds one flow-layout tile per tag on the tag editing screen. An entry whose id is -1 is drawn
 * as the add tile, with blue text and its own background, and a tap on it goes to the activity's
 * add listener. Every other entry shows its name with a delete icon wired to the activity's remove
 * handler.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.workspace.card.model.bean.TagBean;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class TagFlowAdapter extends BaseFlowLayoutAdapter<TagBean> {
    private final CardWCTagActivity activity;

    TagFlowAdapter(CardWCTagActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int pos, TagBean s) {
        // A fresh view is inflated with no parent on each call, so no views are reused between
        // positions.
        View view = activity.getLayoutInflater().inflate(R.layout.item_card_user_tag, null);
        LinearLayout lly = view.findViewById(R.id.lly_tag);
        ImageView ivAdd = view.findViewById(R.id.iv_tag_add);
        ImageView ivDelete = view.findViewById(R.id.iv_delete_tag);
        TextView tvName = view.findViewById(R.id.tv_tag_name);
        tvName.setText(s.getTag_name());
        // This check reads the activity's tags at pos rather than the adapter item s. The two
        // lists must agree on order for the tile type to match the label.
        if (activity.tags.get(pos).getId() == -1) {
            ivDelete.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#00A0FF"));
            lly.setBackground(activity.getResources().getDrawable(R.drawable.tag_bg_2));
            lly.setOnClickListener(activity.addClickListener);
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#4A4A4A"));
            activity.bindRemoveListener(ivDelete, s);
        }
        return view;
    }
}
