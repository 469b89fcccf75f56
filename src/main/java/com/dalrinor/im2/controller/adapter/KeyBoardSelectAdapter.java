/*
 * Shows expression packs as a row of keyboard menu icons. Each row uses the pack's in-memory
 * bitmap when there is one, otherwise it loads the cover through ImageLoadUtils. Its background
 * reflects the pack's checked flag. Clicks go through KeyBoardItemClickListener, built with the
 * row position, and the listener passed to setMenuClickListener is kept in menuClickListener.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.ExpressionPack;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.im2.utils.PushUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class KeyBoardSelectAdapter extends CommonAdapter<ExpressionPack> {
    public KeyBoardSelectAdapter(Context context, List<ExpressionPack> mDatas) {
        super(context, R.layout.item_kb_menu, mDatas);
    }
    @Override
    protected void convert(ViewHolder holder, ExpressionPack expressionPack, final int position) {
        ImageView menuIconImage = holder.getView(R.id.iv_kb_menu);
        // A ready bitmap is set directly; only without one is the cover turned into a file name
        // and loaded.
        if (expressionPack.getBitmap() != null) {
            menuIconImage.setImageBitmap(expressionPack.getBitmap());
        } else {
            String iconUrl = PushUtils.fileNameOf(expressionPack.getCover());
            ImageLoadUtils.display(this.mContext,iconUrl, menuIconImage);
        }
        // Both branches set the background, so a recycled row never keeps the previous pack's
        // highlight.
        if (expressionPack.isChecked()){
            holder.getConvertView().setBackgroundResource(R.color.toolbar_btn_select);
        }else {
            holder.getConvertView().setBackgroundResource(R.color.toolbar_btn_nomal);
        }
        // A new listener is made on each bind, capturing the position this row had when it was
        // bound.
        holder.getConvertView().setOnClickListener(new KeyBoardItemClickListener(this, position));
    }
    public void setMenuClickListener(OnKeyMenuItemClickListener onKeyMenuItemClickListener) {
        menuClickListener = onKeyMenuItemClickListener;
    }
    public interface OnKeyMenuItemClickListener {
        void onClickItem(int i);
    }
    /**
     * Stays null until setMenuClickListener is called.
     */
    OnKeyMenuItemClickListener menuClickListener;
}
