package com.dalrinor.workspace.utils.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout. The adapter keeps the list it was given, so a caller
 * that changes that list calls notifyDataChanged to rebuild the tags.
 */
public abstract class BaseFlowLayoutAdapter<T> {

    private final List<T> datas;
    private TagFlowLayout layout;

    public BaseFlowLayoutAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public BaseFlowLayoutAdapter(T[] datas) {
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
