/*
 * Renders the search row of the resume list. Any item whose id is 0 is shown as a search field
 * that gets a hint, a search action on the keyboard, and a key listener built with this delegate
 * and the holder.
 */
package com.dalrinor.hr.controller.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dalrinor.R;
import com.dalrinor.hr.model.bean.ResumeListResponse;
import com.dalrinor.view.SearchEditText;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ResumeSearchDelegate implements ItemViewDelegate {

    private Context context;
    /**
     * Takes the keyword and a view through onCommit; it is package-visible, so the key listener in
     * this package can reach it.
     */
    OnSearchCommit searchCommit;

    public interface OnSearchCommit {
        public void onCommit(String keyword, View view);
    }

    public ResumeSearchDelegate(Context context, OnSearchCommit searchCommit) {
        this.context = context;
        this.searchCommit = searchCommit;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_search_layout;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // The cast assumes every item is a ListBean, so a bean with id 0 becomes the search row
        // instead of a resume entry.
        return ((ResumeListResponse.ListBean) item).getId() == 0;
    }

    @Override
    public void convert(ViewHolder holder, Object listBean, int position) {
        ((SearchEditText) holder.getView(R.id.conversation_session_search)).setHint("输入姓名或职位名称搜索");
        ((SearchEditText) holder.getView(R.id.conversation_session_search)).setOnKeyListener(new ResumeSearchKeyListener(this, holder));
        ((SearchEditText) holder.getView(R.id.conversation_session_search)).setImeOptions(EditorInfo.IME_ACTION_SEARCH); //回车变搜索键
    }
}
