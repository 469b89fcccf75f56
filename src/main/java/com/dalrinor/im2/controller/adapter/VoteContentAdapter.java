/*
 * Shows a fixed list of five selectable rows and tracks which row positions are toggled on. A tap
 * flips that position in the selected map, swaps the check box drawable at once, then asks the
 * list to redraw. On redraw, getView repaints every row's drawable from that map.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.dalrinor.R;

import java.util.HashMap;

public class VoteContentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw map used as a set of selected positions: keys are the boxed row indexes and values
     * repeat them.
     */
    private HashMap selected = new HashMap();

    public VoteContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_im_vote_content, null);
        }
        CheckBox checkView = view.findViewById(R.id.img_check);
        checkView.setButtonDrawable(selected.containsKey(i) ? R.drawable.yixuan : R.drawable.weixuan);
        // A fresh listener is set on every bind, so a recycled row view always reports the
        // position it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerClick(view, i);
            }
        });
        return view;
    }

    /**
     * 处理条目点击事件，切换选中标记
     */
    private void handlerClick(View v, int i) {
        CheckBox checkView = v.findViewById(R.id.img_check);
        if (selected.containsKey(i)) {
            // 移除原有Item的选中标记
            selected.remove(i);
            checkView.setButtonDrawable(R.drawable.weixuan);
        } else {
            // 添加新的Item的选中标记
            selected.put(i, i);
            checkView.setButtonDrawable(R.drawable.yixuan);
        }
        notifyDataSetChanged();
    }
}
