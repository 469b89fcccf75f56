package com.telnozo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.widget.adapter.UpdateAdapter;

/**
 * A list adapter that, while shrink is set, shows only the first rows and a footer button that
 * unfolds the rest and folds them again.
 */
public abstract class BaseFootviewAdapter<T> extends UpdateAdapter<T> {

    private static final int SHRINK_COUNT = 3;

    public Context mContext;
    protected ListView mListView;
    public List<T> mAllObjects = new ArrayList<>();
    protected LayoutInflater inflater;
    protected Button btn_loadmore;
    protected boolean shrink;
    private int operate;
    private boolean expanded;
    private boolean footerAdded;

    public BaseFootviewAdapter(Context context, ListView listView) {
        this.mContext = context;
        this.mListView = listView;
        this.inflater = LayoutInflater.from(context);
        btn_loadmore = new Button(context);
        btn_loadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setFootText();
                notifyDataSetChanged();
            }
        });
    }

    public void setAdapterData(List<T> list) {
        mAllObjects = list != null ? list : new ArrayList<T>();
        setFootText();
        notifyDataSetChanged();
        mListView.requestLayout(); // measured again also when set off the window (a list view then hears no change)
    }

    public List<T> getAllItems() {
        return mAllObjects;
    }

    /** The operation the rows offer (such as download or delete), as a mode number. */
    public void setOperate(int operate) {
        this.operate = operate;
    }

    public int getOperate() {
        return operate;
    }

    /** Shows the footer button, with its text, only while there are rows folded away or to fold. */
    protected void setFootText() {
        boolean needFooter = shrink && mAllObjects.size() > SHRINK_COUNT;
        if (needFooter && !footerAdded) {
            mListView.addFooterView(btn_loadmore);
            footerAdded = true;
        } else if (!needFooter && footerAdded) {
            mListView.removeFooterView(btn_loadmore);
            footerAdded = false;
        }
        if (needFooter) {
            btn_loadmore.setText(expanded ? "收起" : "查看全部（" + mAllObjects.size() + "）");
        }
    }

    @Override
    public int getCount() {
        if (shrink && !expanded) return Math.min(mAllObjects.size(), SHRINK_COUNT);
        return mAllObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mAllObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
