/*
 * Renders customer tabs in a RecyclerView; each tab has a colored circular background, an icon, a
 * caption and an underline, all taken from a TabModel. A checked tab gets a 48dp icon, the checked
 * text color and a visible underline, while an unchecked one gets 40dp and a hidden underline.
 * Each tab's width is set when its holder is created, as a fraction of the screen width.
 */
package com.dalrinor.crm2.sale.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.DimensionUtils;

import com.dalrinor.R;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.core.views.CircleImageView;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CRMCustomerTabAdapter extends CommonAdapter<TabModel> {

    private Context mContext;
    private int checkedIconSize = 0;
    private int uncheckedIconSize = 0;

    public CRMCustomerTabAdapter(Context context, List<TabModel> list) {
        super(context, R.layout.item_crm_customer_tab, list);
        mContext = context;
        // Both sizes are converted to pixels once here, so convert only has to pick one.
        checkedIconSize = DimensionUtils.dpToPx(mContext, 48.0F);
        uncheckedIconSize = DimensionUtils.dpToPx(mContext, 40.0F);
    }

    @Override
    protected void convert(ViewHolder holder, TabModel tabModel, int position) {
        View tab_line_style = holder.getView(R.id.crm_line_style);
        ImageView tab_image = (ImageView) holder.getView(R.id.iv_tab_image);
        CircleImageView tab_bg = (CircleImageView) holder.getView(R.id.iv_tab_bg);
        TextView tab_des = (TextView) holder.getView(R.id.tv_tab_des);
        boolean isChecked = tabModel.isChecked();
        int size = isChecked ? checkedIconSize : uncheckedIconSize;
        // Every tab except the "日志" one shows its count in parentheses; a title T with count 3
        // gives "T(3)".
        if (!"日志".equals(tabModel.getTabDes())) {
            tab_des.setText(tabModel.getTabDes() + "(" + tabModel.getCount() + ")");
        } else {
            tab_des.setText(tabModel.getTabDes());
        }
        tab_des.setTextColor(ContextCompat.getColor(mContext, isChecked ? R.color.crm_customer_tab_checked : R.color.crm_customer_tab_default));
        ViewGroup.LayoutParams layoutParams = tab_bg.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        tab_bg.setLayoutParams(layoutParams);
        // getExtra must hold a color string that Color.parseColor accepts, such as "#FF8800", or
        // it throws IllegalArgumentException; the same color fills the circle and the underline.
        tab_bg.setImageDrawable(new ColorDrawable(Color.parseColor(tabModel.getExtra())));
        ViewGroup.LayoutParams imageParams = tab_image.getLayoutParams();
        imageParams.height = size;
        imageParams.width = size;
        tab_image.setLayoutParams(imageParams);
        tab_image.setImageResource(tabModel.getTabResource());
        tab_line_style.setBackgroundColor(Color.parseColor(tabModel.getExtra()));
        tab_line_style.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        RelativeLayout tabRootView = holder.getView(R.id.layout_tab);
        // Multiplying before dividing keeps precision: a 1080 px wide screen gives 1080*2/9 = 240
        // px per tab, so four and a half tabs fit across.
        int width = (ScreenUtils.getScreenWidth(mContext) * 2) / 9;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        tabRootView.setLayoutParams(params);
        return holder;
    }
}
