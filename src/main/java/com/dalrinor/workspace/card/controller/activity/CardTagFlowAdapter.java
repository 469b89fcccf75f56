/*
 * Renders each TagBean of a flow layout as a TextView built in code, using the activity held by
 * MyCardResponseCallback as its context.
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

class CardTagFlowAdapter extends BaseFlowLayoutAdapter<TagBean> {

    final MyCardResponseCallback callback;

    /**
     * The list is passed untyped to the base adapter; its elements are expected to be TagBean
     * instances, since getView receives them as TagBean.
     */
    CardTagFlowAdapter(MyCardResponseCallback callback, List list) {
        super(list);
        this.callback = callback;
    }

    @Override
    public View getView(FlowLayout parent, int position,TagBean o) {

        TextView textView = new TextView(callback.activity);
        textView.setBackgroundResource(R.drawable.shape_button_sort_check);
        // Padding is 17dp left and right and 5dp top and bottom, converted to pixels for the
        // activity's display density.
        textView.setPadding(SizeUtils.dp2px(callback.activity,17.0F), SizeUtils.dp2px(callback.activity,5.0F),
                SizeUtils.dp2px(callback.activity,17.0F), SizeUtils.dp2px(callback.activity,5.0F));
        textView.setTextColor(Color.parseColor("#00A0FF"));
        textView.setText(o.getTag_name());
        return textView;
    }
}
