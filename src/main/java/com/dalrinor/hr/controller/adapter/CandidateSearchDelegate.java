/*
 * Renders the search-box row of the candidate list into view_search_layout for any item whose id
 * is 0. Each bind sets the hint and the search IME action, and attaches a key listener built with
 * this delegate and the row's holder. The OnSearchCommit callback supplied at construction is what
 * receives submitted searches.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.CandidateResponse;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CandidateSearchDelegate implements ItemViewDelegate {
    /**
     * Reassigned on every bind, so it always points to the most recently bound search box.
     */
    public SearchEditText searchEditText;

    private Context context;
    /**
     * Package-private, so listener classes in this package can call it when a search is submitted.
     */
    OnSearchCommit commitCallback;

    public CandidateSearchDelegate(Context context, OnSearchCommit listener) {
        this.context = context;
        this.commitCallback = listener;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        searchEditText = ((SearchEditText) holder.getView(R.id.conversation_session_search));
        searchEditText.setHint("输入候选人姓名搜索");
        searchEditText.setOnKeyListener(new SearchKeyListener(this, holder));
        // Makes the soft keyboard's action key a search key for this field.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public boolean isForViewType(Object bean, int position) {
        // Every item is cast to CandidateResponse.ListBean, and an id of 0 marks the placeholder
        // item that stands for the search row.
        return ((CandidateResponse.ListBean) bean).getId() == 0L;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_search_layout;
    }

    public interface OnSearchCommit {
        void onCommit(String searchText, View v);
    }
}
