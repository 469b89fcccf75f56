/*
 * Shows a sort list mixing title rows and selectable item rows in one RecyclerView, choosing the
 * delegate per item by isTitle(). Title rows show the bean's value; item rows show the value with
 * a checked state and hand clicks to SortCheckClickListener with the item and its position.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.HRSortBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SortListAdapter extends MultiItemTypeAdapter<HRSortBean> {

    public SortListAdapter(Context context, List<HRSortBean> datas) {
        super(context, datas);
        addItemViewDelegate(new SortListAdapter.SortTitleDelegate());
        addItemViewDelegate(new SortListAdapter.SortItemDelegate());
        // items is the same list given to the base adapter, not a copy.
        items = datas;
    }

    List<HRSortBean> items ;


    /**
     * The delegates use the raw ItemViewDelegate type, so each casts the item to HRSortBean; any
     * other item type would throw.
     */
    private class SortTitleDelegate implements ItemViewDelegate {

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_sort_title;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            HRSortBean bean = (HRSortBean) item;
            return bean.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, Object t, int position) {
            HRSortBean bean = (HRSortBean) t;
            holder.setText(R.id.tv_sort_title, bean.getValue());
        }

    }

    class SortItemDelegate implements ItemViewDelegate {
        /**
         * Holds the enclosing adapter so code holding this delegate can reach it.
         */
        final SortListAdapter adapter = SortListAdapter.this;


        private SortItemDelegate() {
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_sort_item;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            HRSortBean bean = (HRSortBean) item;
            return !bean.isTitle();
        }

        @Override
        public void convert(ViewHolder holder, Object t, int position) {
            HRSortBean bean = (HRSortBean) t;
            holder.setText(R.id.tv_sort_item, bean.getValue());
            // The checked state is set on both branches so a recycled row never keeps an old
            // check.
            if (bean.isCheck()) {
                holder.setChecked(R.id.tv_sort_item, true);
            } else {
                holder.setChecked(R.id.tv_sort_item, false);
            }
            final int pos = position;
            final Object i = t;
            holder.getConvertView().setOnClickListener(new SortCheckClickListener(this, i, pos));
        }

    }
}
