/*
 * Binds each KittyShrinkBean row of the city menu: its name, a check mark for the selected entry,
 * an arrow that shows whether the row is expanded, and leaf styling. Row taps and arrow taps get
 * separate listeners, and both call back into the owning CityMenuType.
 */
package com.dalrinor.workspace.third.kittys.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.third.kittys.model.bean.KittyShrinkBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class CityMenuAdapter extends CommonAdapter<KittyShrinkBean> {
    final CityMenuType menu;

    /**
     * The key under which this menu's choice is saved and read through CityMenuType.
     */
    final String selectedId;

    CityMenuAdapter(CityMenuType cityMenuType, Context context, int layoutId, List<KittyShrinkBean> items, String selectedId) {
        super(context, layoutId, items);
        this.menu = cityMenuType;
        this.selectedId = selectedId;
    }

    @Override
    protected void convert(ViewHolder holder, final KittyShrinkBean shrinkBean, int i) {

        holder.setText(R.id.tv_tab_text, shrinkBean.getName());
        holder.setTextColor(R.id.tv_tab_text, holder.getConvertView().getContext().getResources().getColor(R.color.black));
        ImageView imageView = (ImageView) holder.getView(R.id.iv_tab_image);
        // Views are recycled, so the mark is hidden first and shown again only when this row
        // matches.
        imageView.setVisibility(View.INVISIBLE);
        // Example: if "110000" is saved under selectedId, only the row with that id is checked; if
        // nothing is saved, the -1 row is checked instead.
        Object values = menu.getValueForKey(selectedId);
        if (values != null) {
            if (values.equals(shrinkBean.getId())) {
                imageView.setVisibility(View.VISIBLE);
            }
        } else {
            if (shrinkBean.getId().equals("-1")) {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        holder.getConvertView().setOnClickListener(new ItemClickListener(this, shrinkBean));
        // A row counts as expanded while its id is in expandedItems, which CityMenuType updates on
        // each arrow tap.
        KittyShrinkBean expandItem = menu.expandedItems.get(shrinkBean.getId());
        ImageView arrowImg = (ImageView) holder.getView(R.id.iv_right_arrow);
        if (expandItem != null) {
            arrowImg.setImageResource(R.drawable.hr_arrow_up);
        } else {
            arrowImg.setImageResource(R.drawable.hr_arrow_down);
        }

        // Background and padding are reset for every row, so a recycled view does not keep a
        // leaf's styling.
        holder.getConvertView().setBackgroundColor(holder.getConvertView().getContext().getResources().getColor(R.color.white));
        holder.getView(R.id.tv_tab_text).setPadding(0, 0, 0, 0);
        if (shrinkBean.getChilds() != null && shrinkBean.getChilds().size() > 0) {
            arrowImg.setVisibility(View.VISIBLE);
        } else {
            arrowImg.setVisibility(View.GONE);
            // leaf items are indented and drawn on a different background
            if (!shrinkBean.getId().equals("-1")) {
                holder.getConvertView().setBackgroundColor(holder.getConvertView().getContext().getResources().getColor(R.color.new_title_bar_bg_color));
                holder.getView(R.id.tv_tab_text).setPadding(SizeUtils.dp2px(holder.getConvertView().getContext(), 10.0F), 0, 0, 0);
            }
        }

        arrowImg.setOnClickListener(new ArrowClickListener(this, shrinkBean));
    }
}
