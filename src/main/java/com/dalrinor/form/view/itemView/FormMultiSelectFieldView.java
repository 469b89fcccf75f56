/*
 * Shows a horizontal row of check boxes, one per option, and tracks which option ids are ticked.
 * setupBottomLayout creates the RecyclerView and adapter, so it must run before setOptionData,
 * setSelectData or getSelectData. The adapter's data list holds the options, while selectList
 * holds the chosen item ids. setSelectData and taps change selectList in place, and
 * selectDidChange is told after each tap.
 */
package com.dalrinor.form.view.itemView;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.model.FormRadioFieldModel;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FormMultiSelectFieldView extends BaseFormFieldView {

    // 已选
    private List<String> selectList = new ArrayList<>();
    private MultiSelectAdapter adapter;
    /**
     * Set at the end of setupBottomLayout and null before then.
     */
    public RecyclerView recyclerView;

    /**
     * Invoked with the tapped check box after selectList has been updated.
     */
    public View.OnClickListener selectDidChange;

    public FormMultiSelectFieldView(Activity context, FormFragment fragment) {
        super(context, fragment);
    }

    /**
     * Returns the live selection list, not a copy, so a caller holding it sees later taps.
     */
    public List<String> getSelectData(){
        return adapter.getSelectData();
    };

    public void setOptionData(List<FormRadioFieldModel> data) {

        adapter.setOptionData(data);
    }

    public void setSelectData(List<String> data) {
        adapter.setSelectData(data);
    }


    @Override
    public void setupBottomLayout(LinearLayout parentLayout) {
        super.setupBottomLayout(parentLayout);

        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with an empty option list, which setOptionData fills.
        adapter = new MultiSelectAdapter(mContext, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        parentLayout.addView(recyclerView);
        this.recyclerView = recyclerView;
    }


    private class MultiSelectAdapter extends CommonAdapter<FormRadioFieldModel> {

        private MultiSelectAdapter(Context context, List<FormRadioFieldModel> datas) {
            super(context, R.layout.item_multiselect_field, datas);
        }

        private List<String> getSelectData() {
            return selectList;
        }

        private void setOptionData(List<FormRadioFieldModel> data) {
            // A null argument clears every option and leaves selectList as it was.
            mDatas.clear();
            if (data != null) {
                mDatas.addAll(data);
            }
            notifyDataSetChanged();
        }

        /**
         * data must not be null, because addAll throws on a null argument.
         */
        private void setSelectData(List<String> data) {
            selectList.clear();
            selectList.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        protected void convert(final ViewHolder holder, final FormRadioFieldModel option, int i) {
            holder.setText(R.id.cb_sort, option.mTitle);
            // An option is ticked when its mItemId is in selectList. Selected ids that match no
            // option are kept but not shown.
            holder.setChecked(R.id.cb_sort, selectList != null && selectList.size() > 0 && selectList.contains(option.mItemId));
            // mActionEditable from the base view decides whether the user can toggle the boxes.
            holder.getView(R.id.cb_sort).setEnabled(mActionEditable);

            holder.setOnClickListener(R.id.cb_sort, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time this listener runs, the check box has already toggled, so its
                    // new state decides whether the id is removed or added.
                    if (!((CheckBox) holder.getView(R.id.cb_sort)).isChecked()) {
                        selectList.remove(option.mItemId);
                    } else {
                        selectList.add(option.mItemId);
                    }

                    if (selectDidChange != null) {
                        selectDidChange.onClick(v);
                    }
                }
            });
        }
    }
}
