/*
 * A RecyclerView adapter that lays out a FormFragment's fields, with an optional header row first
 * and an optional footer row last, each present only when the fragment returns a class for it.
 * outPosition maps adapter positions to field indices, and viewPositionForOut maps them back. View
 * types are handed out lazily per field identifier, and the view class is remembered for each one.
 * onCreateViewHolder uses that class to build the right view, and onBindViewHolder lets the
 * fragment fill it.
 */
package com.dalrinor.form.controller.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.form.controller.fragment.FormFragment;
import com.dalrinor.form.utils.FormUtils;
import com.dalrinor.form.view.itemView.itemBaseView.BaseFormFieldView;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;

import java.util.HashMap;

public class FormAdapter extends RecyclerView.Adapter {

    private FormFragment mContext;

    /**
     * Maps each identifier to its view class; it is filled together with mIdentifiers.
     */
    private HashMap<String, Class> mItemTypes = new HashMap<>();
    /**
     * Maps each identifier to its view type; types are 0, 1, 2 and so on, in order of first use.
     */
    private HashMap<String, Integer> mIdentifiers = new HashMap<>();

    /**
     * Private, so every adapter has a fragment.
     */
    private FormAdapter() {

    }

    public FormAdapter(FormFragment context) {
        mContext = context;
    }

    /**
     * Adapter position to field index: with a header, position 3 is field 2.
     */
    public int outPosition(int position) {
        if (hasHeaderView()) {
            return position - 1;
        }
        return position;
    }

    public int viewPositionForOut(int position) {
        if (hasHeaderView()) {
            return position + 1;
        }
        return position;
    }

    /**
     * Returns the field index range from the first visible row to the last completely visible one.
     * A footer at the end is dropped by one step. When the header is the first visible row, first
     * stays 0 and last drops by one more: header, five fields and footer all visible (positions 0
     * to 6) give 0 and 4. Otherwise both ends go through outPosition.
     */
    public Integer[] getVisibilityViewPosition(LinearLayoutManager layoutManager) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        //判断有没有 头尾布局条目
        boolean isHeaderPosition = isHeaderViewPosition(firstPosition);
        if (isFooterViewPosition(lastPosition)) {
            lastPosition--;
        }
        if (isHeaderPosition) {
            lastPosition--;
        } else {
            firstPosition = outPosition(firstPosition);
            lastPosition = outPosition(lastPosition);
        }
        return new Integer[]{firstPosition, lastPosition};
    }

    private int fetchAllCount() {
        //获取含有 header & footer 数据的总条数
        boolean header = hasHeaderView();
        boolean footer = hasFooterView();
        int allCount = 0;
        if (header) {
            allCount += 1;
        }
        if (footer) {
            allCount += 1;
        }
        allCount += mContext.numberItemCount();
        return allCount;
    }

    /**
     * A new identifier gets the current map size as its type, so the first is 0 and the next 1; a
     * known identifier keeps its type and its first class.
     */
    private int fetchItemViewTypeForFieldClass(Class fieldViewClass, String identifier) {
        Integer typeValue = mIdentifiers.get(identifier);
        if (typeValue == null) {
            typeValue = mIdentifiers.size();
            mIdentifiers.put(identifier, typeValue);
            mItemTypes.put(identifier, fieldViewClass);
        }
        return typeValue;
    }

    /**
     * Reverse lookup by scanning mIdentifiers; returns null if no identifier has this type.
     */
    private Class fetchViewClassForType(int itemType) {
        for (String key : mIdentifiers.keySet()) {
            if (mIdentifiers.get(key).equals(itemType)) {
                return mItemTypes.get(key);
            }
        }
        return null;
    }

    /**
     * 该位置是否为header条目
     */
    private boolean isHeaderViewPosition(int position) {
        return position == 0 && hasHeaderView();
    }

    private boolean hasHeaderView() {
        return mContext.fetchFormHeaderClass() != null;
    }

    /**
     * 该位置是否为footer条目
     */
    private boolean isFooterViewPosition(int position) {
        // The footer is the last position, count - 1.
        return position + 1 == fetchAllCount() && hasFooterView();
    }

    private boolean hasFooterView() {
        return mContext.fetchFormFooterClass() != null;
    }

    /**
     * Forgets all type assignments; types start again from 0 on the next getItemViewType calls.
     */
    public void clearCache() {
        mIdentifiers.clear();
        mItemTypes.clear();
    }


    @Override
    public int getItemCount() {
        return fetchAllCount();
    }

    @Override
    public int getItemViewType(int position) {
        //加了 headerView & footerView
        if (isHeaderViewPosition(position)) {
            // The header and footer use the reserved identifiers "form_header" and "form_footer"
            // in the same maps as the field identifiers.
            return fetchItemViewTypeForFieldClass(mContext.fetchFormHeaderClass(), "form_header");
        } else if (isFooterViewPosition(position)) {
            return fetchItemViewTypeForFieldClass(mContext.fetchFormFooterClass(), "form_footer");
        } else {
            int out = outPosition(position);
            Class fieldClass = mContext.fetchFormFieldClassAtPosition(out);
            Class fieldViewClass = FormUtils.formFieldItemViewClass(fieldClass);
            String identifier = mContext.fetchFieldIdentifierAtPosition(out);
            if (fieldViewClass != null) {
                return fetchItemViewTypeForFieldClass(fieldViewClass, identifier);
            }
        }
        // Reached when the field's class has no item view class; onCreateViewHolder then resolves
        // 0 to whichever identifier was given type 0.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (isHeaderViewPosition(i)) {
            //绑定header条目数据
            FormHeaderView headerView = (FormHeaderView) holder.itemView;
            mContext.setupFormViewHeaderFieldType(headerView);
        } else if (isFooterViewPosition(i)) {
            //绑定footer条目数据
            FormFooterView footerView = (FormFooterView) holder.itemView;
            mContext.setupFormViewFooterFieldType(footerView);
        } else {
            //取出来的是下标
            int out = outPosition(i);
            String identifier = mContext.fetchFieldIdentifierAtPosition(out);
            BaseFormFieldView baseFormFieldView = (BaseFormFieldView) holder.itemView;
            // The editable flag and identifier are set on the view before the fragment's setup
            // call, so they are in place during it.
            baseFormFieldView.mEditable = mContext.mEditable;
            baseFormFieldView.mIdentifier = identifier;
            //绑定除去 headerView & footerView 的布局数据
            mContext.setupHolderViewForPosition(baseFormFieldView, out);
            // 添加 section bottom height
            baseFormFieldView.setupSectionBottomHeight(mContext.sectionBottomHeightAtPosition(out));
            // 添加header
            baseFormFieldView.addSectionHeaderView(mContext.sectionHeaderViewAtPosition(out));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view class is found from the type, then created through FormUtils with the
        // fragment's activity and the fragment.
        Class viewClass = fetchViewClassForType(i);
        View view = FormUtils.formFieldItemViewInstance(viewClass, mContext.getActivity(), mContext);
        return new FieldHoldView(view);
    }

    private class FieldHoldView extends RecyclerView.ViewHolder {


        private FieldHoldView(View itemView) {
            super(itemView);
        }
    }
}
