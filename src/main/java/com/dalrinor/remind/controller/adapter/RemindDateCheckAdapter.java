/*
 * Binds RemindDateBean items to one TextView per row and marks each as checked or not. The
 * constructor fixes one of two styles for the adapter's whole life: a checked or unchecked icon
 * left of the text, or a filled background with white text for checked rows and a transparent
 * background with dark gray text otherwise. convert reads isCheck on every bind, so changing a
 * bean and notifying the adapter restyles its row.
 */
package com.dalrinor.remind.controller.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.remind.model.bean.RemindDateBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RemindDateCheckAdapter extends CommonAdapter<RemindDateBean> {

    /**
     * Chosen once in the constructor; only the drawables of the chosen style are loaded, and the
     * other pair stays null.
     */
    private boolean useCompoundDrawables;
    private Drawable unselectedDrawable;
    private Drawable selectedDrawable;
    private Drawable selectedBackground;
    private Drawable unselectedBackground;


    public RemindDateCheckAdapter(Context context, int layoutId, boolean useCompoundDrawables, List<RemindDateBean> datas) {
        super(context, layoutId, datas);
        this.useCompoundDrawables = useCompoundDrawables;
        if (useCompoundDrawables) {
            unselectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.unselecked);
            // setCompoundDrawables draws nothing without bounds, so each icon gets its intrinsic
            // size here; the same two Drawable instances are then shared by every row.
            unselectedDrawable.setBounds(0, 0, unselectedDrawable.getIntrinsicWidth(), unselectedDrawable.getIntrinsicHeight());
            selectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.selecked);
            selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());
        } else  {
            // This branch loads with the constructor's context argument while the icon branch uses
            // mContext.
            selectedBackground = ContextCompat.getDrawable(context, R.drawable.shape_datepick_singleselect);
            unselectedBackground = ContextCompat.getDrawable(context, R.drawable.transparent);
        }
    }

    @Override
    protected void convert(ViewHolder holder, RemindDateBean bean, int position) {
        if (useCompoundDrawables) {
            TextView dateText = holder.getView(R.id.name);
            dateText.setText(bean.getName());
            // Both branches set the icon, so a recycled view from a checked item does not keep the
            // old mark.
            if (bean.isCheck()) {
                dateText.setCompoundDrawables(selectedDrawable, null, null, null);
            } else {
                dateText.setCompoundDrawables(unselectedDrawable, null, null, null);
            }
        } else {
            TextView dateText = holder.getView(R.id.name);
            dateText.setText(bean.getName());
            // Background and text color are both set in each branch, so a recycled view never
            // keeps the previous item's look.
            if (bean.isCheck()) {
                dateText.setBackground(selectedBackground);
                dateText.setTextColor(Color.WHITE);
            } else {
                dateText.setBackground(unselectedBackground);
                dateText.setTextColor(ContextCompat.getColor(mContext, R.color.text_dark_gray));
            }
        }
    }
}
