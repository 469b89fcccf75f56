/*
 * Builds a candidate list from two item view delegates: a search-box row and a swipeable candidate
 * row. MultiItemTypeAdapter picks the delegate for each item through its isForViewType.
 * CandidateSearchDelegate claims items whose id is 0.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;

import com.dalrinor.hr.model.bean.CandidateResponse;
import com.dalrinor.view.swipemenu.ItemTouchListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 候选人列表适配器
 */

public class CandidateListAdapter extends MultiItemTypeAdapter<CandidateResponse.ListBean> {

    /**
     * Kept public so callers can reach the search delegate and its searchEditText after
     * construction.
     */
    public CandidateSearchDelegate searchDelegate;

    public CandidateListAdapter(Context context, List<CandidateResponse.ListBean> datas, int type,
                                ItemTouchListener itemTouchListener, CandidateSearchDelegate.OnSearchCommit listener) {
        super(context, datas);
        // The search delegate is created here with the commit listener so it can report search
        // submissions.
        searchDelegate = new CandidateSearchDelegate(context, listener);
        addItemViewDelegate(searchDelegate);
        // type and itemTouchListener are passed straight to the swipe delegate for the normal
        // candidate rows.
        addItemViewDelegate(new CandidateSwipeDelegate(context, type, itemTouchListener));
    }
}
