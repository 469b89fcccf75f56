/*
 * Form row that shows card background styles as a five-column grid of thumbnails, each with a
 * checkbox, and lets one be chosen. setupBottomLayout builds the grid and fills it through
 * initData, which reads the child styles from the hosting CardEditFragment and marks the one
 * matching nowCheckId. A tap in SelectAdapter moves the check, records the tapped style's id in
 * nowCheckId and then calls selectDidChange. The owner reads the choice with getSelectData and can
 * push one in with setSelectData.
 */
package com.dalrinor.workspace.card.form.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.workspace.card.controller.fragment.CardEditFragment;
import com.dalrinor.workspace.card.form.model.FormCardBackgroundFieldModel;
import com.dalrinor.workspace.card.model.http.response.CardStyleResponse;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FormCardBackgroudFieldView extends BaseFormFieldView {

    /**
     * The same instance is handed to the adapter, so clearing and refilling it in initData changes
     * what the adapter shows without a new adapter.
     */
    private List<FormCardBackgroundFieldModel> list;
    public RecyclerView recyclerView;
    private SelectAdapter adapter;
    /**
     * Id of the checked style; starts at 1, so initData checks the style with id 1 by default.
     */
    private int nowCheckId = 1;
    /**
     * Set by the owning field and invoked after each tap, once nowCheckId already holds the new
     * id, so getSelectData called inside it returns the new choice.
     */
    public View.OnClickListener selectDidChange;
    private Context context;


    public FormCardBackgroudFieldView(Activity context, FormFragment formFragment) {
        super(context, formFragment);
        this.context = context;
    }

    /**
     * Rebuilds list from scratch, and the casts require the form fragment to be a
     * CardEditFragment. With no child styles the list ends up empty, and if no style has an id
     * equal to nowCheckId, nothing is checked.
     */
    private List<FormCardBackgroundFieldModel> initData() {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        for (int i = 0; i < ((CardEditFragment) mFormFragment).getChildStyles().size(); i++) {
            FormCardBackgroundFieldModel model = new FormCardBackgroundFieldModel();
            model.setId(((CardEditFragment) mFormFragment).getChildStyles().get(i).getId());
            // Id-based check: the style whose id equals nowCheckId is marked.
            if (model.getId() == nowCheckId) {
                model.setCheck(true);
            }
            model.setDraw(((CardEditFragment) mFormFragment).getChildStyles().get(i).getImg());
            list.add(model);
        }
        return list;
    }



    public int getSelectData() {
        return nowCheckId;
    }

    /**
     * The argument is stored as the checked id, not as a list index: setSelectData(3) checks the
     * style whose id is 3. The adapter must already exist, so setupBottomLayout has to run first.
     */
    public void setSelectData(int position) {
        this.nowCheckId = position;
        initData();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setupBottomLayout(LinearLayout bottomLayout) {

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setPadding(SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 10), SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 10));
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Five thumbnails per row: for example, eight styles fill one row of five and a second row
        // of three.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        adapter = new SelectAdapter(mContext, initData());
        recyclerView.setAdapter(adapter);
        bottomLayout.addView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private class SelectAdapter extends CommonAdapter<FormCardBackgroundFieldModel> {

        private SelectAdapter(Context context, List<FormCardBackgroundFieldModel> data) {
            super(context, R.layout.item_card_background_field, data);
        }

        @Override
        protected void convert(ViewHolder holder, final FormCardBackgroundFieldModel item, final int position) {
            // draw is used as the image source, and context is the Activity saved in the
            // constructor.
            ImageUtils.display(context, (ImageView) holder.getView(R.id.view_bg), item.getDraw());
            holder.setChecked(R.id.cb_sort, item.isCheck());

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: clear all, then mark the tapped item
                    for (int i = 0; i < getDatas().size(); i++) {
                        getDatas().get(i).setCheck(false);
                    }
                    getDatas().get(position).setCheck(true);
                    notifyDataSetChanged();
                    nowCheckId = getDatas().get(position).getId();
                    if (selectDidChange != null)
                        selectDidChange.onClick(v);
                }
            });
        }

    }
}
