/*
 * Shows a three-column grid of card styles below a form field and keeps one of them selected by
 * id. initData turns the hosting fragment's style list into check-box models and marks the one
 * whose id equals nowCheckId. setupBottomLayout builds the grid and its adapter around that list.
 * A tap on an item's check box moves the check to that item, stores its id and calls
 * selectDidChange, while setSelectData sets the id from code and redraws. setupBottomLayout must
 * run before setSelectData, because it creates the adapter that setSelectData refreshes.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.controller.fragment.CardEditFragment;
import com.dalrinor.workspace.card.form.model.FormCardThemeFieldModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FormCardThemeFieldView extends BaseFormFieldView {

    /**
     * Same list object the adapter was built with, so refilling it in place is what the grid shows
     * after a refresh.
     */
    private List<FormCardThemeFieldModel> list;

    private SelectAdapter adapter;

    /**
     * Null until setupBottomLayout has run; it is assigned only after the grid has been added to
     * the layout.
     */
    public RecyclerView recyclerView;

    /**
     * Id of the selected style, not its grid position. It starts at 1, and if no style carries the
     * current id, initData leaves every item unchecked.
     */
    private int nowCheckId = 1;

    /**
     * Called only after a tap changes the selection, with the tapped check box as its argument;
     * setSelectData does not call it, and it may be null.
     */
    public View.OnClickListener selectDidChange;

    public int getSelectData() {
        return nowCheckId;
    }

    /**
     * Example: with style ids 4, 7 and 9, setSelectData(7) checks the second item and clears the
     * others.
     */
    public void setSelectData(int data) {
        nowCheckId = data;
        initData();
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list instance rather than replacing it, so the adapter built on
     * it sees the new items on notifyDataSetChanged. Assumes mFormFragment is a CardEditFragment.
     * A null style list leaves the grid empty. Ids are the styles' own ids, which
     * CardEditFragment.updateChildStyles matches.
     */
    protected List<FormCardThemeFieldModel> initData(){
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        if (((CardEditFragment)mFormFragment).getCardStyles() != null) {
            for (int i = 0; i < ((CardEditFragment)mFormFragment).getCardStyles().size(); i++) {
                FormCardThemeFieldModel bean = new FormCardThemeFieldModel();
                bean.setUrl(((CardEditFragment)mFormFragment).getCardStyles().get(i).getImg());
                bean.setmTitle("样式" + (i+1));
                // Every style whose id matches gets checked, so duplicate ids in the style list
                // would show several checked items.
                if (((CardEditFragment)mFormFragment).getCardStyles().get(i).getId() == nowCheckId) {
                    bean.setCheck(true);
                }
                bean.setId(((CardEditFragment)mFormFragment).getCardStyles().get(i).getId());
                list.add(bean);
            }
        }
        return list;
    }

    public FormCardThemeFieldView(Activity activity, FormFragment fragment) {
        super(activity, fragment);
    }


    @Override
    public void setupBottomLayout(LinearLayout linearLayout) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setPadding(SizeUtils.dp2px(mContext,15), SizeUtils.dp2px(mContext,10), SizeUtils.dp2px(mContext,15), SizeUtils.dp2px(mContext,10));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(layoutManager);
        // initData runs here, so the fragment's style list must already be loaded when the field
        // is laid out; later changes appear only through setSelectData.
        this.adapter = new SelectAdapter(mContext, initData());
        recyclerView.setAdapter(adapter);
        linearLayout.addView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private class SelectAdapter extends CommonAdapter<FormCardThemeFieldModel> {

        private SelectAdapter(Context context, List<FormCardThemeFieldModel> datas) {
            super(context, R.layout.item_card_theme_field, datas);
        }

        /**
         * Items with a positive drawable resource id show that drawable as background, and all
         * others load their url into the image view. The check state comes from the model flag,
         * not from nowCheckId.
         */
        @Override
        protected void convert(ViewHolder holder, final FormCardThemeFieldModel model, final int position) {
            holder.setText(R.id.tv_theme, model.getmTitle());
            if (model.getDraw() > 0) {
                Drawable drawable = getResources().getDrawable(model.getDraw());
                holder.getView(R.id.iv_theme).setBackground(drawable);
            } else {
                ImageView imageView = holder.getView(R.id.iv_theme);
                ImageUtils.display(mContext, imageView, model.getUrl());

            }
            holder.setChecked(R.id.cb_sort,model.isCheck());
            holder.setOnClickListener(R.id.cb_sort, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecking every model before checking the tapped one keeps at most one item
                    // checked.
                    for (int i=0;i<getDatas().size();i++) {
                        getDatas().get(i).setCheck(false);
                    }
                    getDatas().get(position).setCheck(true);
                    notifyDataSetChanged();
                    // position is the one bound when this row was last converted; the
                    // notifyDataSetChanged above rebinds every row with fresh listeners.
                    nowCheckId = getDatas().get(position).getId();
                    if (selectDidChange != null) {
                        selectDidChange.onClick(v);
                    }
                }
            });
        }
    }

}
