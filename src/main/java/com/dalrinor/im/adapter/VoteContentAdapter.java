/*
 * Shows a fixed list of five vote options, each with a check box, and lets the user tick any
 * number of them. The ticked row indexes live in the selected map. A tap toggles the index there
 * and rebinds, and getView picks the checked or unchecked drawable from the map.
 */
package com.dalrinor.im.adapter;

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
     * Keys are row indexes boxed to Integer; a key's presence means ticked, and the value just
     * repeats the key.
     */
    private HashMap selected = new HashMap();

    public VoteContentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always five rows; getItem has no backing item and returns null.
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
        final int itemId = i;
        CheckBox checkView = (CheckBox) view.findViewById(R.id.img_check);
        // The drawable is chosen from the map on every bind, so a recycled view never keeps
        // another row's tick.
        checkView.setButtonDrawable(selected.containsKey(itemId) ? R.drawable.yixuan : R.drawable.weixuan);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlerClick(view, itemId);
            }
        });
        return view;
    }

    private void handlerClick(View view, int itemId) {
        CheckBox checkView = (CheckBox) view.findViewById(R.id.img_check);
        // Example: tapping row 2 stores 2 and shows yixuan; tapping it again removes 2 and shows
        // weixuan. The drawable is set at once, then notifyDataSetChanged rebinds the visible rows
        // from the map.
        if (selected.containsKey(itemId)) {

            selected.remove(itemId);
            checkView.setButtonDrawable(R.drawable.weixuan);
        } else {

            selected.put(itemId, itemId);
            checkView.setButtonDrawable(R.drawable.yixuan);
        }
        this.notifyDataSetChanged();
    }
}
