package com.dalrinor.core.utils;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.dalrinor.utils.HighlightUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class BaseItemViewType {

    protected Context context;
    public MultiItemTypeAdapter mMultiItemTypeAdapter;
    public OnItemViewClickListener onItemClickListener;
    public OnItemChildViewClickListener onItemChildViewClickListener;
    public OnItemViewLongClickListener onItemLongClickListener;

    public void setMultiItemTypeAdapter(MultiItemTypeAdapter multiItemTypeAdapter) {
        this.mMultiItemTypeAdapter = multiItemTypeAdapter;
    }

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
        this.onItemChildViewClickListener = onItemChildViewClickListener;
    }

    public void setOnItemLongClickListener(OnItemViewLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 匹配文字
     */
    protected SpannableString matcherString(Context context, int colorId, String string, String searchText) {
        return HighlightUtils.highlightKeywords(context.getResources().getColor(colorId),
                string, new String[]{searchText.toLowerCase(), searchText.toUpperCase()});
    }

    public interface OnItemViewClickListener<T> {
        void OnItemViewClick(T data, int position);
    }

    public interface OnItemChildViewClickListener<T> {
        void OnItemChildViewClick(View view, T data, int position);
    }

    public interface OnItemViewLongClickListener<T> {
        void OnItemViewLongClick(T data, int position);
    }
}
