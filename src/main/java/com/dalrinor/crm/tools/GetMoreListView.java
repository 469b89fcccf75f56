/*
 * A ListView that asks a GetMoreListener for the next page once the user scrolls to the last row,
 * showing a footer view while loading. canLoadMore is set to false as soon as a request fires, so
 * the caller must call loadMoreComplete(true) after each page arrives to allow the next request,
 * or false when nothing is left.
 */
package com.dalrinor.crm.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalrinor.R;
import com.telnozo.utils.log;

/**
 * @function 获取更多的ListView
 */
public class GetMoreListView extends ListView {
    private View footView;
    private GetMoreListener getMoreListener;
    /**
     * Starts false, so no request fires until loadMoreComplete(true) has been called.
     */
    private boolean canLoadMore;
    private int PAGE_COUNT = 50;


    public GetMoreListView(Context context) {
        super(context);
        init(context);
    }

    public GetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GetMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void loadMoreComplete(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setPageCount(int count) {
        PAGE_COUNT = count;
    }

    public void setGetMoreListener(GetMoreListener getMoreListener) {
        this.getMoreListener = getMoreListener;
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        footView = LayoutInflater.from(context).inflate(R.layout.getmore_list_view_foot, null);
        footView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        addFooterView(footView);
        footView.setVisibility(GONE);
        footView.setPadding(0, -footView.getHeight(), 0, 0);

        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (getAdapter() != null) {
                    int position = getLastVisiblePosition();
                    // While the footer is attached getAdapter counts it, so with 50 items the
                    // count is 51 and the check passes at last visible position 50; position 0 is
                    // excluded so a list showing only its first row does not fire.
                    boolean isfoot = canLoadMore && position != 0 && position == getAdapter().getCount() - 1;
                    if (isfoot) {
                        log.w(" last position ==> " + position);
                        footView.setVisibility(VISIBLE);
                        footView.setPadding(0, 0, 0, 0);
                        if (getMoreListener != null) {
                            getMoreListener.onGetMore();
                        }
                        // Cleared right away because onScroll keeps firing while the last row
                        // stays in view, which would otherwise request the same page many times.
                        canLoadMore = false;
                    }
                }
            }
        });
    }

    public void setFootViewVisible() {
        if (footView != null) {
            // Removing before adding keeps a single footer at the end of the list.
            removeFooterView(footView);
            addFooterView(footView);
            footView.setVisibility(VISIBLE);
            footView.setPadding(0, 0, 0, 0);
        }
    }

    public void setFootViewGone() {
        if (footView != null) {
            footView.setVisibility(GONE);
            removeFooterView(footView);
        }
    }


    /**
     * Unlike setFootViewGone this keeps the footer attached, so the last-row check still counts
     * it.
     */
    public void setFootViewUnVisible() {
        footView.setVisibility(GONE);
        footView.setPadding(0, -footView.getHeight(), 0, 0);
    }

    public interface GetMoreListener {
        void onGetMore();
    }
}
