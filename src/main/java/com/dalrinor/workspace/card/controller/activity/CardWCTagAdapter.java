/*
 * Builds one styled TextView per tag for the flow layout on the WC detail screen.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.model.bean.TagBean;
import com.dalrinor.workspace.utils.flowlayout.BaseFlowLayoutAdapter;
import com.dalrinor.workspace.utils.flowlayout.FlowLayout;

import java.util.List;

class CardWCTagAdapter extends BaseFlowLayoutAdapter<TagBean> {

    final CardWCDetailActivity activity;

    CardWCTagAdapter(CardWCDetailActivity activity, List tags) {
        super(tags);
        this.activity = activity;
    }

    public View getView(FlowLayout layout, int position, TagBean tag) {
        TextView tagView = new TextView(activity);
        tagView.setText(tag.getTag_name());
        tagView.setTextColor(Color.parseColor("#4A4A4A"));
        tagView.setBackground(activity.getResources().getDrawable(R.drawable.tag_bg));
        // With no unit given, setTextSize takes 10 as scaled pixels.
        tagView.setTextSize(10.0F);
        int padding = SizeUtils.dp2px(activity, 2.0F);
        // Horizontal padding is twice the vertical padding. At a density where 2dp is 4px, a tag
        // gets 8px on the left and right and 4px on the top and bottom.
        tagView.setPadding(padding * 2, padding, padding * 2, padding);
        return tagView;
    }
}
